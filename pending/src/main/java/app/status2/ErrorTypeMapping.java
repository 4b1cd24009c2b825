/*
 * Builds a lookup table from ErrorType ordinals to the case numbers 1 through 9, filled once when
 * the class first loads.
 */
package app.status2;

import app.update.ErrorType;

/**
 * Maps each ErrorType ordinal to a 1-based index.
 */
public final class ErrorTypeMapping {

    /**
     * Sized by the enum's length, so any ErrorType not assigned below reads as 0.
     */
    public static final int[] SWITCH_MAP = new int[ErrorType.values().length];

    static {
        // For example, SERVER_CONFIG's slot holds 1 and DIRECTORY's holds 9.
        SWITCH_MAP[ErrorType.SERVER_CONFIG.ordinal()] = 1;
        SWITCH_MAP[ErrorType.SERVER_CHECKSUM.ordinal()] = 2;
        SWITCH_MAP[ErrorType.LOCAL_CHECKSUM.ordinal()] = 3;
        SWITCH_MAP[ErrorType.INVALID_BUNDLE.ordinal()] = 4;
        SWITCH_MAP[ErrorType.INVALID_URL.ordinal()] = 5;
        SWITCH_MAP[ErrorType.PATCH.ordinal()] = 6;
        SWITCH_MAP[ErrorType.DOWNLOAD.ordinal()] = 7;
        SWITCH_MAP[ErrorType.STORAGE.ordinal()] = 8;
        SWITCH_MAP[ErrorType.DIRECTORY.ordinal()] = 9;
    }
}
