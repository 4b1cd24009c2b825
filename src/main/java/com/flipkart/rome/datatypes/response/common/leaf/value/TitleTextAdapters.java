package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.TitleText;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class TitleTextAdapters {

    public static final TypeToken<TitleText> typeToken = TypeToken.get(TitleText.class);

    private TitleTextAdapters() {
    }
}
