/*
 * Lets Gson handle ItemModel with UpdateIdentityAdapter. create compares the raw type by identity,
 * so only ItemModel itself matches, and it returns null for every other type so that Gson moves on
 * to its other factories.
 */
package com.flipkart.rome.datatypes.request.user.updateIdentity.v6;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import app.item2.ItemModel;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson,
                                     TypeToken<T> typeToken) {
        if (typeToken.getRawType() == ItemModel.class) {
            return (TypeAdapter<T>) new UpdateIdentityAdapter(gson);
        }
        return null;
    }
}
