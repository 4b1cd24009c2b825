/*
 * Reads and writes a Button2 from a JSON video card in which type, videoId and primaryImage are
 * required, stored in type, text and textColor. The other keys map as follows: playIcon to
 * backgroundColor, timer to action, gradient to icon, borderRadius to radius, viewType to link and
 * additionalVideoCount to elevation. The constructor fetches three nested adapters from Gson once.
 * These are an ImageComponent adapter shared by primaryImage and playIcon, a TimerData adapter,
 * and an IconRef adapter for the gradient. read skips unknown keys, returns null for JSON null or
 * non-object input, and validates the required fields after the closing brace. write validates
 * each one just before writing it and writes JSON null for every absent optional field.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import adapters.CommonAdapters;

import app.model12.Button2;
import app.ui.ImageComponent;
import app.ui.TimerData;

import media.IconRef;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TimerValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.video.BleedingGradientAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class VideoCardAdapter extends TypeAdapter<Button2> {

    /**
     * Public token through which other adapters can request the Button2 adapter from Gson.
     */
    public static final TypeToken<Button2> typeToken = TypeToken.get(Button2.class);

    /**
     * One ImageComponent adapter serves both image keys, so primaryImage and playIcon are read and
     * written in the same nested format.
     */
    private final TypeAdapter<ImageComponent> primaryImageAdapter;

    private final TypeAdapter<TimerData> timerAdapter;

    private final TypeAdapter<IconRef> gradientAdapter;

    public VideoCardAdapter(Gson ctx) {
        // All three lookups happen during construction, so the Gson instance must be able to
        // supply adapters for ImageComponent, TimerData and IconRef before a VideoCardAdapter can
        // be built.
        primaryImageAdapter = ctx.getAdapter(ImageValueAdapter.imageValueTypeToken);
        timerAdapter = ctx.getAdapter(TimerValueAdapter.typeToken);
        gradientAdapter = ctx.getAdapter(BleedingGradientAdapter.TYPE_TOKEN);
    }

    @Override
    public Button2 read(JsonReader in) throws IOException {
        final JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final Button2 res = new Button2();
        while (in.hasNext()) {
            final String keyName = in.nextName();
            switch (keyName) {
                case "type": {
                    res.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "videoId": {
                    res.text = TypeAdapters.STRING.read(in);
                    break;
                }
                case "primaryImage": {
                    res.textColor = primaryImageAdapter.read(in);
                    break;
                }
                case "playIcon": {
                    // playIcon reuses primaryImageAdapter, but unlike primaryImage it is optional
                    // and may stay null without failing the read.
                    res.backgroundColor = primaryImageAdapter.read(in);
                    break;
                }
                case "timer": {
                    res.action = timerAdapter.read(in);
                    break;
                }
                case "gradient": {
                    res.icon = gradientAdapter.read(in);
                    break;
                }
                case "borderRadius": {
                    // borderRadius and additionalVideoCount are read with IntegerAdapter.read and
                    // take whatever that call returns; no default value is passed in.
                    res.radius = CommonAdapters.IntegerAdapter.read(in);
                    break;
                }
                case "viewType": {
                    res.link = TypeAdapters.STRING.read(in);
                    break;
                }
                case "additionalVideoCount": {
                    res.elevation = CommonAdapters.IntegerAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        if (res.type == null) {
            throw new IOException("type cannot be null");
        }
        // The checks run in the order type, videoId, primaryImage. An object missing both videoId
        // and primaryImage reports only videoId, and a card that has a playIcon but no
        // primaryImage still fails.
        if (res.text == null) {
            throw new IOException("videoId cannot be null");
        }
        if (res.textColor == null) {
            throw new IOException("primaryImage cannot be null");
        }
        return res;
    }

    @Override
    public void write(JsonWriter out, Button2 value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }

        // The output always carries all nine keys in a fixed order, with borderRadius written
        // before gradient, whatever order they arrived in on read.
        out.beginObject();
        out.name("type");
        final String typeTypeValue = value.type;
        if (typeTypeValue == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, typeTypeValue);
        out.name("videoId");
        final String videoIdTypeValue = value.text;
        // videoId and primaryImage are checked only after earlier keys have been written, so a
        // failure here leaves a partly written object behind the exception.
        if (videoIdTypeValue == null) {
            throw new IOException("videoId cannot be null");
        }
        TypeAdapters.STRING.write(out, videoIdTypeValue);
        out.name("primaryImage");
        final ImageComponent primaryImageTypeValue = value.textColor;
        if (primaryImageTypeValue == null) {
            throw new IOException("primaryImage cannot be null");
        }
        primaryImageAdapter.write(out, primaryImageTypeValue);
        out.name("playIcon");
        final ImageComponent playIconImageTypeValue = value.backgroundColor;
        if (playIconImageTypeValue != null) {
            primaryImageAdapter.write(out, playIconImageTypeValue);
        } else {
            out.nullValue();
        }
        out.name("timer");
        final TimerData timerTypeValue = value.action;
        if (timerTypeValue != null) {
            timerAdapter.write(out, timerTypeValue);
        } else {
            out.nullValue();
        }
        out.name("borderRadius");
        final Integer radiusTypeValue = value.radius;
        if (radiusTypeValue != null) {
            CommonAdapters.IntegerAdapter.write(out, radiusTypeValue);
        } else {
            out.nullValue();
        }
        out.name("gradient");
        final IconRef gradientTypeValue = value.icon;
        if (gradientTypeValue != null) {
            gradientAdapter.write(out, gradientTypeValue);
        } else {
            out.nullValue();
        }
        out.name("viewType");
        final String viewTypeValue = value.link;
        if (viewTypeValue != null) {
            TypeAdapters.STRING.write(out, viewTypeValue);
        } else {
            out.nullValue();
        }
        out.name("additionalVideoCount");
        // elevation holds additionalVideoCount, matching the mapping used on read, and is written
        // as JSON null when absent.
        final Integer countTypeValue = value.elevation;
        if (countTypeValue != null) {
            CommonAdapters.IntegerAdapter.write(out, countTypeValue);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
