/*
 * Converts a Contact to and from a JSON object with Gson's streaming reader and writer, handling
 * only the string fields name and mobileNumber. Reading returns null for a JSON null or any
 * non-object value and skips unknown keys, then rejects the result if either field stayed unset.
 * Writing emits JSON null for a null Contact and refuses to write one lacking either field.
 */
package com.flipkart.mapi.model.shopsy;

import invite.Contact;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ContactTypeAdapter extends TypeAdapter<Contact> {
    // Public token for Contact, so callers can request this type from Gson without building a new
    // token.
    public static final TypeToken<Contact> typeToken = TypeToken.get(Contact.class);

    public ContactTypeAdapter(Gson context) {

    }

    @Override
    public Contact read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        // A non-object value such as a string or array is consumed with skipValue, which keeps the
        // reader on the next token, and null is returned instead of an error.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        Contact target = new Contact();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "name":
                    target.name = TypeAdapters.STRING.read(reader);
                    break;
                case "mobileNumber":
                    target.mobileNumber = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // These checks run after endObject, so the whole object is consumed before failing. A
        // missing key and an explicit JSON null both fail; e.g. {"name":"A"} throws "mobileNumber
        // cannot be null".
        if (target.name == null) throw new IOException("name cannot be null");
        if (target.mobileNumber == null) throw new IOException("mobileNumber cannot be null");
        return target;
    }

    @Override
    public void write(JsonWriter writer, Contact target) throws IOException {
        if (target == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("name");
        // The key has already been written when this throws, so a failure leaves partial output in
        // the writer.
        if (target.name == null) throw new IOException("name cannot be null");
        TypeAdapters.STRING.write(writer, target.name);
        writer.name("mobileNumber");
        if (target.mobileNumber == null) throw new IOException("mobileNumber cannot be null");
        TypeAdapters.STRING.write(writer, target.mobileNumber);
        writer.endObject();
    }
}
