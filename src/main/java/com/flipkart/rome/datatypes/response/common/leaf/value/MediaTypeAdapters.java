package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.MediaValue;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class MediaTypeAdapters {

    public static final TypeToken<MediaValue> mediaAdapter = TypeToken.get(MediaValue.class);

    private MediaTypeAdapters() {
    }
}
