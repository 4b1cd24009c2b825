/*
 * Enumerates five entry channels: direct, notification, deep linking, deferred deep linking and
 * direct shortcut.
 */
package com.flipkart.shopsy.analytics;

public enum EntryChannel {
    Direct,
    Notification,
    DeepLinking,
    DeferredDeepLinking,
    Direct_ShortCut
}
