/*
 * Serializes Watermark to and from JSON, where url is required and width, height, margin and
 * position may be missing. read parses the object one member at a time. Integers go to
 * CommonAdapters.IntAdapter, strings go to Gson's string adapter, and the nested margin object
 * goes to the WatermarkInsets adapter that Gson supplied at construction. After the whole object
 * is read, read rejects the result if url never got a value. write follows the same steps in a
 * fixed key order and fails when url is null.
 */
package com.flipkart.rome.datatypes.response.video.playbackcontext.watermark;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import watermark.Watermark;
import watermark.WatermarkInsets;

public final class WatermarkAdapter extends TypeAdapter<Watermark> {
    public static final TypeToken<Watermark> typeToken = TypeToken.get(Watermark.class);
    /**
     * Resolved once through Gson in the constructor, so margin uses whichever adapter that Gson
     * instance returns for the WatermarkInsets type token.
     */
    private final TypeAdapter<WatermarkInsets> insetsAdapter;

    public WatermarkAdapter(Gson gson) {
        insetsAdapter = gson.getAdapter(WatermarkInsetsAdapter.typeToken);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Watermark read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A value that is not an object is skipped and gives null, so a bad watermark shape does
        // not stop the parse of the JSON around it.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Watermark pojo_ = new Watermark();
        while (in.hasNext()) {
            String key = in.nextName();
            switch (key) {
                case "url":
                    pojo_.url = TypeAdapters.STRING.read(in);
                    break;
                case "width":
                    // The field's current value is passed along with the reader, so width and
                    // height go through the same IntAdapter call path as the inset edges.
                    pojo_.width = CommonAdapters.IntAdapter.read(in, pojo_.width);
                    break;
                case "height":
                    pojo_.height = CommonAdapters.IntAdapter.read(in, pojo_.height);
                    break;
                case "margin":
                    pojo_.margin = insetsAdapter.read(in);
                    break;
                case "position":
                    pojo_.position = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // This check runs only after the object is fully consumed, so a missing url key and
        // "url":null both fail here. For example, {"width":10} throws.
        if (null == pojo_.url) {
            throw new IOException("url cannot be null");
        }
        return pojo_;
    }

    @Override
    public void write(JsonWriter out, Watermark pojo) throws IOException {
        if (pojo == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("url");
        String url_ = pojo.url;
        // The throw happens after beginObject and the url name have already been written, so the
        // writer is left in the middle of an object.
        if (null == url_) {
            throw new IOException("url cannot be null");
        } else {
            TypeAdapters.STRING.write(out, url_);
        }
        out.name("width");
        out.value(pojo.width);
        out.name("height");
        out.value(pojo.height);
        out.name("margin");
        WatermarkInsets margin_ = pojo.margin;
        // A null margin or position is written as JSON null, and read turns that back into a null
        // field.
        if (margin_ != null) {
            insetsAdapter.write(out, margin_);
        } else {
            out.nullValue();
        }
        out.name("position");
        String position_ = pojo.position;
        if (position_ != null) {
            TypeAdapters.STRING.write(out, position_);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
