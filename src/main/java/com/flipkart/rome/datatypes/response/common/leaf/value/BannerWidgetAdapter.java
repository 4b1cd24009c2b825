/*
 * Converts banner data between JSON objects and BannerData2 instances for Gson, reading fields by
 * name and writing them in a fixed order. Nested video objects go to the adapter Gson returns for
 * VideoDataAdapter.typeToken, and the action button goes to an adapter for ValueWrapper of
 * ButtonData. Both adapters are fetched once in the constructor and reused for every read and
 * write. The type and video fields are required in both directions: read throws IOException after
 * the whole object is consumed if either is missing, and write throws when it reaches either one
 * unset.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.BannerData2;
import app.model4.ButtonData;
import app.model4.VideoData;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class BannerWidgetAdapter extends TypeAdapter<BannerData2> {
    private final TypeAdapter<VideoData> videoAdapter;
    private final TypeAdapter<ValueWrapper<ButtonData>> actionButtonAdapter;

    static {
        TypeToken.get(BannerData2.class);
    }

    public BannerWidgetAdapter(Gson gson) {
        videoAdapter = gson.getAdapter(VideoDataAdapter.typeToken);
        // getParameterized returns a wildcard-typed token, so the raw cast is what lets the
        // resolved adapter be stored in the ValueWrapper<ButtonData> field; the compiler does not
        // check this conversion.
        actionButtonAdapter = gson.getAdapter((TypeToken) TypeToken.getParameterized(ValueWrapper.class, ButtonData.class));
    }

    @Override
    public BannerData2 read(JsonReader in) throws IOException {
        // A JSON null gives a null banner. Any other non-object value, such as an array or a
        // string, is skipped whole and also gives null, so the caller cannot tell the two cases
        // apart.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        BannerData2 bannerData2 = new BannerData2();

        // Each recognised name overwrites its field, so with a duplicate key the last value wins;
        // unknown names are skipped, so extra properties do not fail the parse.
        while (in.hasNext()) {
            String next = in.nextName();

            switch (next) {
                case "type": {
                    bannerData2.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "video": {
                    bannerData2.video = videoAdapter.read(in);
                    break;
                }
                case "actionButton": {
                    bannerData2.actionButton = actionButtonAdapter.read(in);
                    break;
                }
                case "title": {
                    bannerData2.title = TypeAdapters.STRING.read(in);
                    break;
                }
                case "subTitle": {
                    bannerData2.subTitle = TypeAdapters.STRING.read(in);
                    break;
                }
                case "backgroundColor": {
                    bannerData2.backgroundColor = TypeAdapters.STRING.read(in);
                    break;
                }
                case "textColor": {
                    bannerData2.textColor = TypeAdapters.STRING.read(in);
                    break;
                }

                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();

        // Required fields are checked only after endObject, so a missing key, an explicit JSON
        // null, and a value the video adapter turns into null all fail the same way. The checks
        // run in order, so an object missing both fields reports type.
        if (bannerData2.type == null) {
            throw new java.io.IOException("type cannot be null");
        }

        if (bannerData2.video == null) {
            throw new java.io.IOException("video cannot be null");
        }


        return bannerData2;
    }

    @Override
    public void write(JsonWriter out, BannerData2 bannerData2) throws IOException {
        if (bannerData2 == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Each name is written before its value is checked, so a missing type or video throws with
        // the name already emitted and the object still open on the writer.
        out.name("type");


        String __type__1 = bannerData2.type;
        if (__type__1 == null) {
            throw new java.io.IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, __type__1);


        out.name("video");


        VideoData __video__2 = bannerData2.video;
        if (__video__2 == null) {
            throw new java.io.IOException("video cannot be null");
        }
        videoAdapter.write(out, __video__2);


        // Optional fields are written as an explicit null when unset; whether the name and the
        // null reach the output depends on the writer's serializeNulls setting.
        out.name("actionButton");


        ValueWrapper<ButtonData> __actionButton__3 = bannerData2.actionButton;
        if (__actionButton__3 != null) {
            actionButtonAdapter.write(out, __actionButton__3);
        } else {
            out.nullValue();

        }

        out.name("title");


        String __title__4 = bannerData2.title;
        if (__title__4 != null) {
            TypeAdapters.STRING.write(out, __title__4);
        } else {
            out.nullValue();
        }

        out.name("subTitle");


        String __subTitle__5 = bannerData2.subTitle;
        if (__subTitle__5 != null) {
            TypeAdapters.STRING.write(out, __subTitle__5);
        } else {
            out.nullValue();
        }

        out.name("backgroundColor");


        String __backgroundColor__6 = bannerData2.backgroundColor;
        if (__backgroundColor__6 != null) {
            TypeAdapters.STRING.write(out, __backgroundColor__6);
        } else {
            out.nullValue();

        }

        out.name("textColor");


        String __text__7 = bannerData2.textColor;
        if (__text__7 != null) {
            TypeAdapters.STRING.write(out, __text__7);
        } else {
            out.nullValue();
        }


        out.endObject();

    }
}
