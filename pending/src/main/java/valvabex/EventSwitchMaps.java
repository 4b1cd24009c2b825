/*
 * Holds two lookup tables that turn an ad event type or ad error type into a small case number for
 * switch statements, indexing each table by the enum constant's ordinal. Both tables are filled
 * once when the class is first loaded. After that, callers only read them. Each listed constant
 * gets its own number, counting up from 1 in the order assigned. Any constant left out keeps the
 * array default of 0, which no case label matches.
 */
package valvabex;

import adenums.AdErrorType;
import adenums.AdEventType;

/**
 * Ordinal-to-case lookup tables for switches over ad event and ad error types.
 */
public final class EventSwitchMaps {
    /**
     * Sized from the enum's current constant count, so every ordinal is a valid index even for
     * event types that get no case number.
     */
    public static final int[] $SwitchMap$app$ads$AdEventType = new int[AdEventType.values().length];
    /**
     * Assigned in the static block, right after the event table is filled.
     */
    public static final int[] $SwitchMap$app$ads$AdErrorType;

    static {
        // Event numbers run from 1 for ALL_AD_COMPLETED to 12 for PROGRESS; a switch case written
        // for one of these numbers must stay paired with the same constant.
        $SwitchMap$app$ads$AdEventType[AdEventType.ALL_AD_COMPLETED.ordinal()] = 1;
        $SwitchMap$app$ads$AdEventType[AdEventType.CLICKED.ordinal()] = 2;
        $SwitchMap$app$ads$AdEventType[AdEventType.COMPLETED.ordinal()] = 3;
        $SwitchMap$app$ads$AdEventType[AdEventType.CONTENT_PAUSE_REQUESTED.ordinal()] = 4;
        $SwitchMap$app$ads$AdEventType[AdEventType.CONTENT_RESUME_REQUESTED.ordinal()] = 5;
        $SwitchMap$app$ads$AdEventType[AdEventType.PAUSED.ordinal()] = 6;
        $SwitchMap$app$ads$AdEventType[AdEventType.RESUMED.ordinal()] = 7;
        $SwitchMap$app$ads$AdEventType[AdEventType.SKIPPED.ordinal()] = 8;
        $SwitchMap$app$ads$AdEventType[AdEventType.STARTED.ordinal()] = 9;
        $SwitchMap$app$ads$AdEventType[AdEventType.TAPPED.ordinal()] = 10;
        $SwitchMap$app$ads$AdEventType[AdEventType.LOADED.ordinal()] = 11;
        $SwitchMap$app$ads$AdEventType[AdEventType.PROGRESS.ordinal()] = 12;
        // Error numbers run separately from 1 to 8, so an error number and an event number with
        // the same value are unrelated.
        $SwitchMap$app$ads$AdErrorType = new int[AdErrorType.values().length];
        $SwitchMap$app$ads$AdErrorType[AdErrorType.INTERNAL_ERROR.ordinal()] = 1;
        $SwitchMap$app$ads$AdErrorType[AdErrorType.AD_ERROR.ordinal()] = 2;
        $SwitchMap$app$ads$AdErrorType[AdErrorType.VAST_XML_PARSING_ERROR.ordinal()] = 3;
        $SwitchMap$app$ads$AdErrorType[AdErrorType.VAST_SCHEMA_VALIDATION_ERROR.ordinal()] = 4;
        $SwitchMap$app$ads$AdErrorType[AdErrorType.UNKNOWN_ERROR.ordinal()] = 5;
        $SwitchMap$app$ads$AdErrorType[AdErrorType.EMPTY_VAST_RESPONSE.ordinal()] = 6;
        $SwitchMap$app$ads$AdErrorType[AdErrorType.AD_REQUEST_NETWORK_FAILURE.ordinal()] = 7;
        $SwitchMap$app$ads$AdErrorType[AdErrorType.NO_MEDIA_URL.ordinal()] = 8;
    }
}
