/*
 * Participant states, each with a fixed int code from 1 to 8 that WireParticipant stores. Two
 * lookups map a code back to its state.
 */
package com.flipkart.argos.wire.v1;

public enum WireParticipantState {

    PENDING(1), ACCEPTED(2), REJECTED(3), BLOCKED(4), KICKED(5), LEFT(6), MUTED(7), INACTIVE(8);

    private int intVal;

    WireParticipantState(int intVal) {
        this.intVal = intVal;
    }

    public int getIntValue() {
        return this.intVal;
    }

    /**
     * Linear search over values(); an unknown code such as 0 or 9 returns null.
     */
    public static WireParticipantState create(int intVal) {
        for (WireParticipantState v : values())
            if (v.getIntValue() == intVal) return v;
        return null;
    }

    /**
     * Overloads the generated valueOf(String). Known codes give the same result as create, e.g. 3
     * gives REJECTED, but any other code falls back to INACTIVE instead of null.
     */
    public static WireParticipantState valueOf(int i) {
        switch (i) {
            case 1: return WireParticipantState.PENDING;
            case 2: return WireParticipantState.ACCEPTED;
            case 3: return WireParticipantState.REJECTED;
            case 4: return WireParticipantState.BLOCKED;
            case 5: return WireParticipantState.KICKED;
            case 6: return WireParticipantState.LEFT;
            case 7: return WireParticipantState.MUTED;
            case 8: return WireParticipantState.INACTIVE;
            default: return WireParticipantState.INACTIVE;
        }

    }
}
