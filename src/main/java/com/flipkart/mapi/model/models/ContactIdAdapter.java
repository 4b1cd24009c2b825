/*
 * Gson adapter that reads and writes a ContactIdHolder as a JSON object with one contactId string
 * field. Reading returns null for JSON null or for any non-object value, and it ignores unknown
 * keys. Writing always emits the contactId key, as JSON null when the field is unset.
 */
package com.flipkart.mapi.model.models;

import apimodels.ContactIdHolder;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ContactIdAdapter extends TypeAdapter<ContactIdHolder> {

    static {
        TypeToken.get(ContactIdHolder.class);
    }

    public ContactIdAdapter(Gson context) {
    }

    @Override
    public ContactIdHolder read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object value such as a string or an array is consumed whole and yields null, so
        // the reader ends up positioned at the next value instead of failing.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ContactIdHolder contactIdHolder = new ContactIdHolder();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "contactId":
                    contactIdHolder.contactId = TypeAdapters.STRING.read(in);
                    break;
                // Unknown keys are skipped, so extra fields in the payload do not break parsing.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return contactIdHolder;
    }

    @Override
    public void write(JsonWriter writer, ContactIdHolder contactIdHolder) throws IOException {
        if (contactIdHolder == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("contactId");
        String contactId = contactIdHolder.contactId;
        if (contactId != null) {
            TypeAdapters.STRING.write(writer, contactId);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
