/*
 * Carries one pull result from the server: the deltas in the order they were added, the timestamp
 * at which the delta ends, and the account it belongs to. The list is created empty and is
 * returned without copying, so callers add to and read the same list.
 */
package com.flipkart.accountManager.network;

import android.accounts.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * DeltaResponse: Abstracts Delta response from server.
 */
public class DeltaResponse {
    private List<SyncDelta> deltaList;
    /**
     * Stays 0 until setEndTimestamp is called.
     */
    private long endTimestamp;

    private Account account;

    public DeltaResponse() {
        deltaList = new ArrayList<>();
    }

    public static DeltaResponse getDefaultDeltaResponse() {
        return new DeltaResponse();
    }

    public void addDelta(SyncDelta syncDelta) {
        deltaList.add(syncDelta);
    }

    public Account getAccount() {
        return account;
    }

    public List<SyncDelta> getDeltaList() {
        return deltaList;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }
}
