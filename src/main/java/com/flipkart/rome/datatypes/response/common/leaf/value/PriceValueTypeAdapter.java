/*
 * Converts between JSON objects and TargetRecord for Gson. The JSON keys differ from the field
 * names: image fills target, text fills kind and amount fills weight, and write maps them back
 * under the same keys. A type string is required in both directions; the other fields may be
 * absent and are written as JSON null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.ImageComponent;
import app.ui.TargetRecord;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PriceValueTypeAdapter extends TypeAdapter<TargetRecord> {

    private final TypeAdapter<ImageComponent> imageAdapter;

    /**
     * Public token for TargetRecord, for looking up its adapter through Gson.getAdapter.
     */
    public static final TypeToken<TargetRecord> typeToken = TypeToken.get(TargetRecord.class);

    /**
     * Fetches the image adapter once from the given Gson.
     */
    public PriceValueTypeAdapter(Gson gsonContext) {

        this.imageAdapter = gsonContext.getAdapter(ImageValueAdapter.imageValueTypeToken);

    }

    @Override
    public TargetRecord read(JsonReader in) throws IOException {

        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        TargetRecord r;

        // A non-object value is consumed and read as null instead of raising an error.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();

        r = new TargetRecord();

        while (in.hasNext()) {
            String nextName = in.nextName();
            switch (nextName) {
                case "type":
                    r.type = TypeAdapters.STRING.read(in);
                    break;
                case "image":
                    r.target = imageAdapter.read(in);
                    break;
                case "text":
                    r.kind = TypeAdapters.STRING.read(in);
                    break;
                case "amount":
                    // The amount key is read through the shared double adapter into the weight
                    // field.
                    r.weight = CommonAdapters.doubleAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }

        in.endObject();

        // Runs after the object is fully consumed. Example: {"text":"x","amount":2.5} fails here,
        // while {"type":"t"} returns a record with the other three fields unset.
        if (null == r.type) throw new IOException("type cannot be null");
        return r;

    }

    @Override
    public void write(JsonWriter out, TargetRecord value) throws IOException {

        if (null == value) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        // Throws after the object and the type name are already emitted, leaving the writer
        // mid-object.
        if (null == value.type) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out, value.type);
        out.name("image");
        if (null == value.target) out.nullValue();
        else imageAdapter.write(out, value.target);
        out.name("text");
        if (null == value.kind) out.nullValue();
        else TypeAdapters.STRING.write(out, value.kind);
        out.name("amount");
        if (null == value.weight) out.nullValue();
        else CommonAdapters.doubleAdapter.write(out, value.weight);
        out.endObject();

    }
}
