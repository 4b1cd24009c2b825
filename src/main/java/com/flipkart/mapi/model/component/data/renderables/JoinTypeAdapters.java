package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class JoinTypeAdapters {

    public static final TypeToken<JoinType> JOIN_TYPE = TypeToken.get(JoinType.class);

    private JoinTypeAdapters() {
    }
}
