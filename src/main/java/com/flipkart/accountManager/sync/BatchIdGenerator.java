/*
 * Hands out increasing batch IDs per account and stores the last one in the account's user data,
 * so each call continues from the stored value and the first ID ever issued is 10.
 */
package com.flipkart.accountManager.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class BatchIdGenerator {

    private Context context;
    private Account account;
    private final static int MIN_BATCH_ID = 10;

    public BatchIdGenerator(Context context, Account account) {
        this.context = context;
        this.account = account;
    }

    public String generateId() {
        String currentId = AccountManager.get(context).getUserData(account, "lastGeneratedId");
        int newId = MIN_BATCH_ID;
        if (currentId != null) {
            int clientIdNumber = Integer.valueOf(currentId);
            // Example: a stored "41" yields "42". A stored Integer.MAX_VALUE restarts at
            // MIN_BATCH_ID instead of overflowing to a negative number.
            if (clientIdNumber != Integer.MAX_VALUE) {
                newId = clientIdNumber + 1;
            }
        }
        String lastGenerated = String.valueOf(newId);
        AccountManager.get(context).setUserData(account, "lastGeneratedId", String.valueOf(newId));
        return lastGenerated;
    }
}
