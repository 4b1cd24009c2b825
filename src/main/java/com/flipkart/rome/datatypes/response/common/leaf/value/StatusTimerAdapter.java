/*
 * Maps BannerContent to and from JSON with a required type string, a required primaryImage, and
 * optional timer and statusInfo values. The three nested adapters come from Gson through the
 * tokens that ImageTypeAdapter, TimerAdapter and TitleCardAdapter expose. read checks both
 * required fields only after consuming the whole object. write checks each required field when it
 * reaches it, so a null primaryImage fails after type has already been written.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.BannerContent;
import app.model4.ImageTextBlock;
import app.model4.Page;
import app.model4.TimerBannerData;

import java.io.IOException;

public final class StatusTimerAdapter extends TypeAdapter<BannerContent> {
    static {
        TypeToken.get(BannerContent.class);
    }

    /**
     * The nested adapters are fetched once in the constructor, and each one handles exactly one
     * BannerContent field.
     */
    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<TimerBannerData> timerAdapter;
    private final TypeAdapter<ImageTextBlock> statusAdapter;

    public StatusTimerAdapter(Gson context) {
        imageAdapter = context.getAdapter(ImageTypeAdapter.typeToken);
        timerAdapter = context.getAdapter(TimerAdapter.typeToken);
        statusAdapter = context.getAdapter(TitleCardAdapter.typeToken);
    }

    @Override
    public BannerContent read(final JsonReader in) throws IOException {
        // A null token gives null. A non-object token is skipped and also gives null.
        final JsonToken peeked = in.peek();
        if(JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final BannerContent result = new BannerContent();
        while(in.hasNext()) {
            final String fieldName = in.nextName();
            switch(fieldName) {
                case "type" : {
                    result.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "primaryImage" : {
                    result.primaryImage = imageAdapter.read(in);
                    break;
                }
                case "timer" : {
                    result.timer = timerAdapter.read(in);
                    break;
                }
                case "statusInfo" : {
                    result.statusInfo = statusAdapter.read(in);
                    break;
                }
                // This default branch has no break, but it is the last branch, so control simply
                // leaves the switch.
                default : {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        // type is checked before primaryImage, so input missing both reports the type error.
        if(result.type == null) {
            throw new IOException("type cannot be null");
        }
        if(result.primaryImage == null) {
            throw new IOException("primaryImage cannot be null");
        }
        return result;
    }

    @Override
    public void write(final JsonWriter out, final BannerContent value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if(value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("primaryImage");
        if(value.primaryImage != null) {
            imageAdapter.write(out, value.primaryImage);
        } else {
            // Reached after "type" and the "primaryImage" name have gone to the writer, which
            // leaves the object unfinished.
            throw new IOException("primaryImage cannot be null");
        }
        out.name("timer");
        if(value.timer != null) {
            timerAdapter.write(out, value.timer);
        } else {
            // A missing timer or statusInfo is written as an explicit null.
            out.nullValue();
        }
        out.name("statusInfo");
        if(value.statusInfo != null) {
            statusAdapter.write(out, value.statusInfo);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
