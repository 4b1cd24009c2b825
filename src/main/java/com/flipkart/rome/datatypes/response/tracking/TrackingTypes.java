package com.flipkart.rome.datatypes.response.tracking;

import com.google.gson.reflect.TypeToken;
import tracking.EventTracking;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class TrackingTypes {

    public static final TypeToken<EventTracking> EVENT_TRACKING = TypeToken.get(EventTracking.class);

    private TrackingTypes() {
    }
}
