package com.jh.adapters;

/**
 * The DBT API platforms: the mediation layer's platId and the API id that the DBT API ads SDK
 * takes for it.
 */
public class DBTApiAdapterConfig {

    /**
     * Rows are {platId, apiId}. The search is linear and the first matching row wins.
     */
    private static final int[][] DBT_API_IDS = {
            {521, 1},
            {523, 2},
            {527, 3},
    };

    /**
     * Returns {platId, apiId}; a platId the table lacks gets API id 0.
     */
    public static int[] getDbtApiIds(int platId) {
        for (int[] ids : DBT_API_IDS) {
            if (ids[0] == platId) {
                // A new array on each call, so a caller can change it without touching the table.
                return new int[]{ids[0], ids[1]};
            }
        }
        // For example, 523 gives {523, 2} and 600 gives {600, 0}.
        return new int[]{platId, 0};
    }
}
