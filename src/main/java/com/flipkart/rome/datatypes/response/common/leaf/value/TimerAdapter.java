/*
 * Reads and writes TimerBannerData as a JSON object: strings, an integer text size, two long time
 * values, three styled text parts and an image. The styled parts ("prefix", "suffix",
 * "expiryMessage") share one delegate, looked up through TitleTextTypeAdapter's token and typed
 * CountData; "image" uses the one for ImageTypeAdapter's token. Unlike the other fields,
 * timeRemaining and endTime are read with GsonAdapters.LongAdapter, which is given the field's
 * current value, and are written with no null branch. "type" is the only required key.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.CountData;
import app.model4.Page;
import app.model4.TimerBannerData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;

public final class TimerAdapter extends TypeAdapter<TimerBannerData> {
    /**
     * Public so other adapters can look up this model's adapter with
     * gson.getAdapter(TimerAdapter.typeToken).
     */
    public final static TypeToken<TimerBannerData> typeToken = TypeToken.get(TimerBannerData.class);

    public TimerAdapter(Gson gson) {
        // Despite its name, styleAdapter handles the prefix, suffix and expiryMessage values, all
        // of type CountData.
        styleAdapter = gson.getAdapter(TitleTextTypeAdapter.typeToken);
        imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    private final TypeAdapter<CountData> styleAdapter;
    private final TypeAdapter<Page> imageAdapter;

    @Override
    public TimerBannerData read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        // A JSON null yields null, and any non-object value is skipped whole and yields null.
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        /** begin type checking **/
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            TimerBannerData instance = new TimerBannerData();
            while (in.hasNext()) {
                // Keys may come in any order and repeated keys overwrite. Unknown keys are
                // consumed by skipValue so the next nextName call stays aligned.
                switch (in.nextName()) {
                    case "type":
                        instance.type = TypeAdapters.STRING.read(in);
                        break;
                    case "bgColor":
                        instance.bgColor = TypeAdapters.STRING.read(in);
                        break;
                    case "textColor":
                        instance.textColor = TypeAdapters.STRING.read(in);
                        break;
                    case "textSize":
                        instance.textSize = GsonAdapters.IntegerAdapter.read(in);
                        break;
                    case "timeRemaining":
                        // LongAdapter.read receives the field's current value as a second
                        // argument, in addition to the reader. The same call pattern is used for
                        // endTime.
                        instance.timeRemaining = GsonAdapters.LongAdapter.read(in, instance.timeRemaining);
                        break;
                    case "endTime":
                        instance.endTime = GsonAdapters.LongAdapter.read(in, instance.endTime);
                        break;
                    case "timerArrangement":
                        instance.timerArrangement = TypeAdapters.STRING.read(in);
                        break;
                    case "prefix":
                        instance.prefix = styleAdapter.read(in);
                        break;
                    case "suffix":
                        instance.suffix = styleAdapter.read(in);
                        break;
                    case "expiryMessage":
                        instance.expiryMessage = styleAdapter.read(in);
                        break;
                    case "image":
                        instance.image = imageAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            // The required check waits until the object is closed. For example, {"endTime":5} is
            // read completely and then throws "type cannot be null".
            if (null == instance.type) {
                throw new IOException("type cannot be null");
            }
            return instance;
        }
    }

    @Override
    @SuppressWarnings("Duplicates")
    public void write(JsonWriter out, TimerBannerData instance) throws IOException {
        if (null == instance) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Same rule as read: a null type throws after the "type" name has already been emitted,
        // leaving the writer mid-object.
        out.name("type");
        if (null != instance.type) {
            TypeAdapters.STRING.write(out, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("bgColor");
        if (null != instance.bgColor) {
            TypeAdapters.STRING.write(out, instance.bgColor);
        } else {
            out.nullValue();
        }
        out.name("textColor");
        if (null != instance.textColor) {
            TypeAdapters.STRING.write(out, instance.textColor);
        } else {
            out.nullValue();
        }
        out.name("textSize");
        if (null != instance.textSize) {
            GsonAdapters.IntegerAdapter.write(out, instance.textSize);
        } else {
            out.nullValue();
        }
        out.name("timeRemaining");
        // The two time values go straight to out.value with no null branch, so these keys are
        // written whenever an instance is written.
        out.value(instance.timeRemaining);
        out.name("endTime");
        out.value(instance.endTime);
        out.name("timerArrangement");
        if (null != instance.timerArrangement) {
            TypeAdapters.STRING.write(out, instance.timerArrangement);
        } else {
            out.nullValue();
        }
        out.name("prefix");
        // The three styled parts use one delegate in the same order as read. Each null part
        // becomes nullValue, which may drop the key when null serialization is off.
        if (null != instance.prefix) {
            styleAdapter.write(out, instance.prefix);
        } else {
            out.nullValue();
        }
        out.name("suffix");
        if (null != instance.suffix) {
            styleAdapter.write(out, instance.suffix);
        } else {
            out.nullValue();
        }
        out.name("expiryMessage");
        if (null != instance.expiryMessage) {
            styleAdapter.write(out, instance.expiryMessage);
        } else {
            out.nullValue();
        }
        out.name("image");
        if (null != instance.image) {
            imageAdapter.write(out, instance.image);
        } else {
            out.nullValue();
        }
        // Every name above is followed by exactly one value or a thrown exception, so the object
        // closes balanced on success.
        out.endObject();
    }

}
