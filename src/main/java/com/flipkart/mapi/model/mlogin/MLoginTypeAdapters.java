package com.flipkart.mapi.model.mlogin;

import com.flipkart.mapi.model.mlogin.MLoginType;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class MLoginTypeAdapters {

    public static final TypeToken<MLoginType> adapter = TypeToken.get(MLoginType.class);

    private MLoginTypeAdapters() {
    }
}
