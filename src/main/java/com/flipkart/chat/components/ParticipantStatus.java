/*
 * Participant states, each carrying an integer code from 1 to 8 in declaration order, with two
 * lookups from a code back to a state.
 */
package com.flipkart.chat.components;

public enum ParticipantStatus {
    ACCEPTED(1),
    PENDING(2),
    REJECTED(3),
    BLOCKED(4),
    KICKED(5),
    LEFT(6),
    MUTED(7),
    INACTIVE(8);

    private int intVal;

    private ParticipantStatus(int value) {
        this.intVal = value;
    }

    /**
     * Scans every constant for a matching code, so it keeps working when constants are added. A
     * code with no match, such as 0 or 9, returns null.
     */
    public static ParticipantStatus create(int val) {
        for (ParticipantStatus status : values()) {
            if (status.getIntValue() == val) {
                return status;
            }
        }

        return null;
    }

    /**
     * Overloads the enum's built-in valueOf(String) with an int version. It gives the same answers
     * as create, including null for codes outside 1 to 8, but its switch must be extended by hand
     * for each new constant.
     */
    public static ParticipantStatus valueOf(int val) {
        ParticipantStatus participantStatus;

        switch (val) {
            case 1:
                participantStatus = ACCEPTED;
                break;
            case 2:
                participantStatus = PENDING;
                break;
            case 3:
                participantStatus = REJECTED;
                break;
            case 4:
                participantStatus = BLOCKED;
                break;
            case 5:
                participantStatus = KICKED;
                break;
            case 6:
                participantStatus = LEFT;
                break;
            case 7:
                participantStatus = MUTED;
                break;
            case 8:
                participantStatus = INACTIVE;
                break;
            default:
                participantStatus = null;
                break;
        }

        return participantStatus;
    }

    public int getIntValue() {
        return this.intVal;
    }
}
