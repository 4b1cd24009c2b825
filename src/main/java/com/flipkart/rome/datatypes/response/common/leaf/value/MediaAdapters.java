package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.MediaModel;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class MediaAdapters {

    public static final TypeToken<MediaModel> mediaModelAdapter = TypeToken.get(MediaModel.class);
    public static final TypeToken<MediaModel> TYPE_TOKEN = TypeToken.get(MediaModel.class);

    private MediaAdapters() {
    }
}
