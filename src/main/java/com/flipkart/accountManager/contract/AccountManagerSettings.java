/*
 * Holds global batch and sync-round sizes as mutable statics that start at 200 and 5000.
 */
package com.flipkart.accountManager.contract;

import android.content.Context;

import com.flipkart.accountManager.R;

public class AccountManagerSettings {
    private static final int DEFAULT_BATCH_SIZE = 200;
    public static int batchSize = DEFAULT_BATCH_SIZE;

    private static final int DEFAULT_SYNC_ROUND_SIZE = 5000;
    public static int syncRoundSize = DEFAULT_SYNC_ROUND_SIZE;

    /**
     * Overwrites both values with integer resources, so anything assigned before this call is
     * lost.
     */
    public static void initialize(Context context) {
        AccountManagerSettings.batchSize = context.getResources().getInteger(R.integer.batch_size);
        AccountManagerSettings.syncRoundSize = context.getResources().getInteger(R.integer.sync_round_size);
    }
}
