/*
 * Serializes ValidateAssociationRequest as a JSON object with two required strings, phone and
 * email. write emits phone and then email, and throws an IOException at the first null. read
 * accepts the keys in any order and skips others, then checks phone before email, so an object
 * missing both reports only the phone error.
 */
package com.flipkart.rome.datatypes.request.user.association.validate.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import association.ValidateAssociationRequest;

public final class ValidateAssociationTypeAdapter extends TypeAdapter<ValidateAssociationRequest> {
    private static final String PHONE = "phone";
    private static final String EMAIL = "email";

    public ValidateAssociationTypeAdapter(Gson gson) {
    }

    static {
        TypeToken.get(ValidateAssociationRequest.class);
    }

    @Override
    public void write(JsonWriter out, ValidateAssociationRequest value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Because the checks run after beginObject, a null email throws only after phone has been
        // written, which leaves an open object in the output.
        out.beginObject();
        out.name(PHONE);
        if (value.phone != null) {
            TypeAdapters.STRING.write(out, value.phone);
        } else {
            throw new IOException("phone cannot be null");
        }
        out.name(EMAIL);
        if (value.email != null) {
            TypeAdapters.STRING.write(out, value.email);
        } else {
            throw new IOException("email cannot be null");
        }
        out.endObject();
    }

    /**
     * Read an instance of {@code ValidateAssociationRequest} from {@code in}.
     */
    @Override
    public ValidateAssociationRequest read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ValidateAssociationRequest instance = new ValidateAssociationRequest();
        // The input key order does not matter, since each name is dispatched on its own. Unmatched
        // names are skipped so the reader stays aligned.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case (PHONE):
                    instance.phone = TypeAdapters.STRING.read(in);
                    break;
                case (EMAIL):
                    instance.email = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        if (instance.phone == null) {
            throw new IOException("phone cannot be null");
        }

        if (instance.email == null) {
            throw new IOException("email cannot be null");
        }
        return instance;
    }
}
