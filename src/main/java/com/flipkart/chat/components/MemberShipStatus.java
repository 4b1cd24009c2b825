/*
 * Two-state membership flag with an integer code for storage: MEMBER is 1 and NON_MEMBER is 0.
 */
package com.flipkart.chat.components;

public enum MemberShipStatus {
    MEMBER(1), NON_MEMBER(0);

    /**
     * Maps a stored code back to a constant; any code other than 0 or 1, such as 2, yields null.
     */
    public static MemberShipStatus from(int code) {
        MemberShipStatus status = null;

        switch (code) {
            case 0:
                status = MemberShipStatus.NON_MEMBER;
                break;

            case 1:
                status = MemberShipStatus.MEMBER;
                break;
        }

        return status;
    }

    private final int code;

    private MemberShipStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
