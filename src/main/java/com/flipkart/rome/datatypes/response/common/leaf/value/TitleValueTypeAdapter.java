/*
 * Converts between JSON objects and RangeRecord for Gson. The image key fills parent, title fills
 * start, subtitle fills end and description fills limit. All three text values go through the one
 * adapter Gson returns for TextTypeAdapter's token. Both type and title are required on read and
 * on write; the other fields may be absent and are written as JSON null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.ui.RangeRecord;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TitleValueTypeAdapter extends TypeAdapter<RangeRecord> {

    private final TypeAdapter<ImageComponent> imageAdapter;
    private final TypeAdapter<CalloutData> titleAdapter;

    /**
     * Public token for RangeRecord, for looking up its adapter through Gson.getAdapter.
     */
    public static final TypeToken<RangeRecord> typeToken = TypeToken.get(RangeRecord.class);

    /**
     * Fetches both nested adapters once from the given Gson.
     */
    public TitleValueTypeAdapter(Gson gsonContext) {

        this.imageAdapter = gsonContext.getAdapter(ImageValueAdapter.imageValueTypeToken);
        this.titleAdapter = gsonContext.getAdapter(TextTypeAdapter.typeToken);

    }

    @Override
    public RangeRecord read(JsonReader in) throws IOException {

        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        RangeRecord r;

        // A non-object value is consumed and read as null instead of failing.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();

        r = new RangeRecord();

        // Keys may arrive in any order and unknown keys are skipped; a repeated key keeps its last
        // value.
        while (in.hasNext()) {
            String nextName = in.nextName();
            switch (nextName) {
                case "type":
                    r.type = TypeAdapters.STRING.read(in);
                    break;
                case "image":
                    r.parent = imageAdapter.read(in);
                    break;
                case "title":
                    r.start = titleAdapter.read(in);
                    break;
                case "subtitle":
                    r.end = titleAdapter.read(in);
                    break;
                case "description":
                    r.limit = titleAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }

        in.endObject();

        // Both checks run after the object is consumed, type first. Example:
        // {"type":"t","subtitle":{...}} passes the first check and fails with title cannot be
        // null.
        if (null == r.type) throw new IOException("type cannot be null");
        if (null == r.start) throw new IOException("title cannot be null");
        return r;

    }

    @Override
    public void write(JsonWriter out, RangeRecord value) throws IOException {

        if (null == value) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        if (null == value.type) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out, value.type);
        out.name("image");
        if (null == value.parent) out.nullValue();
        else imageAdapter.write(out, value.parent);
        out.name("title");
        // Like the type check, this throws after the key name is written, leaving the writer
        // mid-object.
        if (null == value.start) throw new IOException("title cannot be null");
        titleAdapter.write(out, value.start);
        out.name("subtitle");
        if (null == value.end) out.nullValue();
        else titleAdapter.write(out, value.end);
        out.name("description");
        if (null == value.limit) out.nullValue();
        else titleAdapter.write(out, value.limit);
        out.endObject();

    }
}
