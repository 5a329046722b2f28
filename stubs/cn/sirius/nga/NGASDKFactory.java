/*
 * Stand-in for Ali's NGA ad SDK (not rebuilt here): hands out the one SDK object.
 */
package cn.sirius.nga;

public class NGASDKFactory {

    private static final NGASDK NGA_SDK = new NGASDK();

    public static NGASDK getNGASDK() {
        return NGA_SDK;
    }
}
