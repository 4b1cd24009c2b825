/*
 * Converts WatermarkInsets, four integer edges named left, right, top and bottom, to and from a
 * JSON object. read hands each edge to CommonAdapters.IntAdapter together with the edge's current
 * value and skips members it does not recognise. write emits all four edges in a fixed order. No
 * nested types are involved, so the constructor takes nothing from Gson.
 */
package com.flipkart.rome.datatypes.response.video.playbackcontext.watermark;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import watermark.WatermarkInsets;

public final class WatermarkInsetsAdapter extends TypeAdapter<WatermarkInsets> {
    public static final TypeToken<WatermarkInsets> typeToken = TypeToken.get(WatermarkInsets.class);

    public WatermarkInsetsAdapter(Gson gson) {
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public WatermarkInsets read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A value that is not an object is consumed and yields null, so a parent such as
        // WatermarkAdapter gets a null margin instead of an exception.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        WatermarkInsets pojo_ = new WatermarkInsets();
        // An edge that is absent is never assigned and keeps the value the WatermarkInsets
        // constructor gave it. Unknown keys are skipped.
        while (in.hasNext()) {
            String key = in.nextName();
            switch (key) {
                case "left":
                    pojo_.left = CommonAdapters.IntAdapter.read(in, pojo_.left);
                    break;
                case "right":
                    pojo_.right = CommonAdapters.IntAdapter.read(in, pojo_.right);
                    break;
                case "top":
                    pojo_.top = CommonAdapters.IntAdapter.read(in, pojo_.top);
                    break;
                case "bottom":
                    pojo_.bottom = CommonAdapters.IntAdapter.read(in, pojo_.bottom);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return pojo_;
    }

    @Override
    public void write(JsonWriter out, WatermarkInsets pojo) throws IOException {
        if (pojo == null) {
            out.nullValue();
            return;
        }
        // Edges are written in the order left, right, top, bottom whatever the input order was, so
        // {"top":1,"left":2} is written back with left first. Nothing is null-checked because each
        // edge is written directly as a value.
        out.beginObject();
        out.name("left");
        out.value(pojo.left);
        out.name("right");
        out.value(pojo.right);
        out.name("top");
        out.value(pojo.top);
        out.name("bottom");
        out.value(pojo.bottom);
        out.endObject();
    }
}
