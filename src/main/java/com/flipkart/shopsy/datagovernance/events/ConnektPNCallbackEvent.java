/*
 * Holds one push-notification callback record. The constructor fixes its type to "PN", stamps the
 * creation time as a string and stores the context, event, message, cargo and account values.
 */
package com.flipkart.shopsy.datagovernance.events;

import android.text.TextUtils;

import com.flipkart.shopsy.utils.TimerFormatter;

public class ConnektPNCallbackEvent {
    private final String type;
    private String timestamp, contextId, eventType, messageId, cargo;
    private String accountId;

    public ConnektPNCallbackEvent(String contextId, String eventType, String messageId, String cargo, String accountId) {
        this.type = "PN";
        this.contextId = contextId;
        this.eventType = eventType;
        this.messageId = messageId;
        this.cargo = cargo;
        this.timestamp = String.valueOf(TimerFormatter.getTimestampForDG());
        // Empty and null account ids both end up as null, so a blank id is stored the same way as
        // a missing one.
        this.accountId = TextUtils.isEmpty(accountId) ? null : accountId;
    }
}
