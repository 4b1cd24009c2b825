/*
 * Tells Gson to use UserStateAdapter for the exact class UserState. For any other requested type,
 * create returns null, which Gson treats as this factory not handling that type.
 */
package com.flipkart.rome.datatypes.request.user.state.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import staterequest.UserState;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson,
                                     TypeToken<T> typeToken) {
        if (typeToken.getRawType() == UserState.class) {
            return (TypeAdapter<T>) new UserStateAdapter(gson);
        }
        return null;
    }
}
