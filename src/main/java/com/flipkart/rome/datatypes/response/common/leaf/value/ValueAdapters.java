package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.ImageComponent;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class ValueAdapters {

    public static final TypeToken<ImageComponent> TYPE_TOKEN = TypeToken.get(ImageComponent.class);
    public static final TypeToken<ImageComponent> imageAdapter = TypeToken.get(ImageComponent.class);
    public static final TypeToken<ImageComponent> imageComponentType = TypeToken.get(ImageComponent.class);

    private ValueAdapters() {
    }
}
