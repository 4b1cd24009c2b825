/*
 * Two-valued presence flag for a visitor: ONLINE or OFFLINE.
 */
package com.flipkart.uag.chat.model.enums;

public enum OnlineStatus {
    ONLINE,
    OFFLINE;

}
