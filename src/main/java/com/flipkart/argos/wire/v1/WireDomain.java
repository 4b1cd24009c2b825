/*
 * Fixed set of five participant domains, stored in WireParticipant's wireDomain field.
 */
package com.flipkart.argos.wire.v1;

public enum WireDomain {
    BUYER, SELLER, BOT, CUSTOMER_SUPPORT, ASSISTANT
}
