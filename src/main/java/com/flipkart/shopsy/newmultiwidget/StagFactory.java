package com.flipkart.shopsy.newmultiwidget;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Supplies the generated type adapter for {@code BottomSheetConfig}.
 */
public final class StagFactory implements TypeAdapterFactory {

    /**
     * Returns the adapter for the given type, or null when this factory does not handle it.
     *
     * @param gson the Gson instance containing this {@code TypeAdapterFactory}
     * @param type the type token for this Type adapter
     * @return the corresponding {@code TypeAdapter}
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only an exact BottomSheetConfig match is handled. Any other type, subclasses included,
        // gets null, so Gson asks its remaining factories.
        if (type.getRawType() == BottomSheetConfig.class) {
            return (TypeAdapter<T>) new BottomSheetConfigTypeAdapter(gson);
        }
        return null;
    }
}
