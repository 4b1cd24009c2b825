package com.flipkart.rome.datatypes.response.common;

import content.MeasurementGuidelines;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of other packages ask Gson for the adapter of MeasurementGuidelines.
 */
public final class MeasurementAdapters {

    public static final TypeToken<MeasurementGuidelines> MEASUREMENT_GUIDELINES = TypeToken.get(MeasurementGuidelines.class);

    private MeasurementAdapters() {
    }
}
