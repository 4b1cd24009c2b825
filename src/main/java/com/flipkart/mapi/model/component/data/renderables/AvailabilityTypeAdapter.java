/*
 * Converts Availability to and from a JSON object, streaming field by field with Gson's reader and
 * writer. Reading fills a new object from the keys it knows and skips any other key. A value that
 * is not an object is skipped and yields null, and an object with no type is rejected. Writing
 * puts type first and then writes every other field, and it fails the same way when type is null.
 * The Gson context passed to the constructor is not used.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AvailabilityTypeAdapter extends TypeAdapter<Availability> {
    static {
        TypeToken.get(Availability.class);
    }

    public AvailabilityTypeAdapter(final Gson context) {
    }

    @Override
    public Availability read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (peek == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        // Any value that is not an object, such as a string, number or array, is consumed whole so
        // the reader ends up past it, and null is returned instead of an error.
        if (peek != JsonToken.BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        Availability availability = new Availability();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "available":
                    // The field's current value, false on a new object, is passed to the boolean
                    // helper as its second argument.
                    availability.available = CommonAdapters.BooleanAdapter.read(in,availability.available);
                    break;
            case "type":
              availability.type = TypeAdapters.STRING.read(in);
              break;
            case "show":
              availability.show = CommonAdapters.BooleanAdapter.read(in, availability.show);
              break;
            case "sentiment":
              availability.sentiment = TypeAdapters.STRING.read(in);
              break;
            case "text":
              availability.text = TypeAdapters.STRING.read(in);
              break;
            default:
                    in.skipValue();
            }
        }
        in.endObject();
        // The check runs only after endObject, so the whole object is consumed before it is
        // rejected. For example, with {"text":"In stock"} the text is stored, the object is
        // closed, and then the missing type throws IOException.
        if(availability.type == null)
            throw new IOException("type cannot be null");
        return availability;
    }

    @Override
    public void write(JsonWriter out, final Availability availability) throws IOException {
        if (availability == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        String type = availability.type;
        // The opening brace and the type key are already written when this throws, so the output
        // is left holding a partial object.
        if(type == null) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out,type);
        out.name("available");
        out.value(availability.available);
        out.name("show");
        out.value(availability.show);
        out.name("sentiment");
        // Null sentiment or text strings are written as explicit JSON nulls, so all five keys are
        // present in every object written.
        TypeAdapters.STRING.write(out, availability.sentiment);
        out.name("text");
        TypeAdapters.STRING.write(out, availability.text);

        out.endObject();
    }
}
