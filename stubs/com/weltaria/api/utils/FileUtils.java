/*
 * Stand-in for the DBT API ads SDK (not rebuilt here): where the SDK keeps its files.
 */
package com.weltaria.api.utils;

import java.io.File;

public class FileUtils {

    /** The SDK's local file folder, under the app's temporary files. */
    public static String getLocatDirPath() {
        return new File(System.getProperty("java.io.tmpdir"), "dbtapi").getPath();
    }
}
