/*
 * Eight states a chat participant can hold, from pending through removal.
 */
package com.flipkart.uag.chat.model.enums;

public enum ParticipantState {
    ACCEPTED,
    PENDING,
    REJECTED,
    BLOCKED,
    MUTED,
    LEFT,
    KICKED,
    INACTIVE;
}
