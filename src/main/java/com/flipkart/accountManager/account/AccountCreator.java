/*
 * Finds an Android account by user name under the account type read from the app's string
 * resources, optionally creating it and marking it syncable for the given authority.
 */
package com.flipkart.accountManager.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;

import com.flipkart.accountManager.R;

public class AccountCreator {

    /**
     * Linear scan of the accounts of this type; names must match exactly, and null means no match.
     */
    private Account getAccount(AccountManager accountManager, String username, String accountType) {
        Account[] accounts = accountManager.getAccountsByType(accountType);
        for (Account account : accounts) {
            if (username.equals(account.name)) {
                return account;
            }
        }

        return null;
    }

    public void setIsSyncable(Account account, String authority) {
        ContentResolver.setIsSyncable(account, authority, 1);
    }

    public Account getAccount(Context context, String username, String authority, boolean isCreate) {
        String accountType = context.getResources().getString(R.string.account_type);
        AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account account = getAccount(accountManager, username, accountType);
        boolean result;

        // An account that already exists is returned as found, with its syncable flag untouched;
        // only a newly added account is made syncable.
        if (account == null && isCreate) {
            account = new Account(username, accountType);
            result = accountManager.addAccountExplicitly(account, null, null);
            if (result) {
                ContentResolver.setIsSyncable(account, authority, 1);
            } else {
                // addAccountExplicitly returned false, so the caller gets null, the same as when
                // no account exists.
                account = null;
            }
        }

        return account;
    }
}
