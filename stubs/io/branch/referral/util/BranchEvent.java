// Stand-in for the Branch SDK's BranchEvent: builds the event; logging sends nothing (no Branch server here).
package io.branch.referral.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.branch.indexing.BranchUniversalObject;

public class BranchEvent {
    private final String eventName;
    private final HashMap<String, String> customData = new HashMap<>();
    private final List<BranchUniversalObject> contentItems = new ArrayList<>();
    private String customerEventAlias;
    private String transactionID;
    private CurrencyType currency;
    private double revenue;

    public BranchEvent(BRANCH_STANDARD_EVENT event) {
        this(event.name());
    }

    public BranchEvent(String eventName) {
        this.eventName = eventName;
    }

    public BranchEvent addContentItems(BranchUniversalObject... items) {
        contentItems.addAll(Arrays.asList(items));
        return this;
    }

    public BranchEvent addContentItems(List<BranchUniversalObject> items) {
        contentItems.addAll(items);
        return this;
    }

    public BranchEvent addCustomDataProperty(String key, String value) {
        customData.put(key, value);
        return this;
    }

    public BranchEvent setCustomerEventAlias(String alias) {
        customerEventAlias = alias;
        return this;
    }

    public BranchEvent setTransactionID(String transactionID) {
        this.transactionID = transactionID;
        return this;
    }

    public BranchEvent setCurrency(CurrencyType currency) {
        this.currency = currency;
        return this;
    }

    public BranchEvent setRevenue(double revenue) {
        this.revenue = revenue;
        return this;
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * Always false in this stub, and nothing is sent; in the Branch SDK this queues the event for
     * the Branch server and returns whether it was queued.
     */
    public boolean logEvent(Context context) {
        return false;
    }
}
