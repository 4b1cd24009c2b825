/*
 * Lists four chat kinds; Gson encodes each by its constant name.
 */
package com.flipkart.argos.wire.v1.visitor;

public enum WireChatType {
    UNICAST,
    MULTICAST,
    SELLER,
    CUSTOMER_SUPPORT;
}
