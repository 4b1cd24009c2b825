package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import Lg.f_2;
import Lg.w_2;
import Pg.a_2;
import Pg.b_2;
import Pg.c_2;
import app.model4.GenericHolder;

/**
 * Holds a shared-data key plus a fallback of type T. Only "type" is required.
 */
public final class SharedDataValueTypeAdapter<T> extends w_2<GenericHolder<T>> {

    private final w_2<T> valueAdapter;

    /**
     * types[0] is the fallback type T, and calling with no types throws
     * ArrayIndexOutOfBoundsException.
     */
    public SharedDataValueTypeAdapter(f_2 gson, Type... types) {
        this.valueAdapter = gson.n(TypeToken.get(types[0]));
    }

    @Override
    public GenericHolder<T> read(a_2 in) throws IOException {

        b_2 peek = in.peek();
        if(b_2.NULL == peek) {
            in.nextNull();
            return null;
        }
        if(b_2.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        GenericHolder sharedDataValue = new GenericHolder<>();

        while(in.hasNext()) {
            switch (in.nextName()) {
                case "type" : {
                    String type = TypeAdapters.STRING.read(in);
                    sharedDataValue.type = type;
                    break;
                }
                case "sharedDataKey" : {
                    String sharedDataKey = TypeAdapters.STRING.read(in);
                    sharedDataValue.sharedDataKey = sharedDataKey;
                    break;
                }
                // The JSON key "fallbackValue" maps to the field value, and write emits value
                // under the same key.
                case "fallbackValue" : {
                    T fallbackValue = valueAdapter.read(in);
                    sharedDataValue.value = fallbackValue;
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // sharedDataKey and the fallback may both be missing. Only type is checked, and only after
        // the object, so key order is free.
        if (sharedDataValue.type == null)
            throw new IOException("type cannot be null");

        return sharedDataValue;
    }

    @Override
    public void write(c_2 out, GenericHolder<T> sharedDataValue) throws IOException {

        if (sharedDataValue == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (sharedDataValue.type == null) 
            throw new IOException("type cannot be null");
        
        TypeAdapters.STRING.write(out, sharedDataValue.type);
        out.name("sharedDataKey");
        // Optional values are written as explicit nulls rather than omitted.
        if ((sharedDataValue.sharedDataKey) != null) {
            TypeAdapters.STRING.write(out, sharedDataValue.sharedDataKey);
        }
        else {
            out.nullValue();
        }
        out.name("fallbackValue");
        if ((sharedDataValue.value) != null) {
            valueAdapter.write(out, sharedDataValue.value);
        }
        else {
            out.nullValue();
        }
        out.endObject();
    }
}
