/*
 * Maps a flat JSON object of layout options to and from WidgetStyle, one field per key. It uses
 * Gson's built-in string and boolean adapters and the CommonAdapters number and boolean helpers.
 * No adapter is taken from the Gson instance, so the constructor argument goes unused and the
 * adapter holds no state. Reading matches keys by name, so input order is free. Writing emits
 * every key in its own fixed order, which differs from the read order.
 */
package com.flipkart.mapi.model.component.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.widget7.WidgetStyle;
import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class WidgetLayoutAdapter extends TypeAdapter<WidgetStyle> {

    public static final TypeToken<WidgetStyle> TYPE_TOKEN = TypeToken.get(WidgetStyle.class);

    public WidgetLayoutAdapter(Gson gson) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public WidgetStyle read(JsonReader reader) throws IOException {

        JsonToken token = reader.peek();

        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        // A non-object value, such as a bare string, is skipped and yields null rather than a
        // partly filled WidgetStyle.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        // Fields whose keys are absent keep whatever new WidgetStyle assigned, because the loop
        // only touches keys it meets.
        WidgetStyle instance = new WidgetStyle();

        while (reader.hasNext()) {
            String jsonTag = reader.nextName();

            switch (jsonTag) {
                case "hideHeaderSeparator": {

                    // TypeAdapters.BOOLEAN returns null for a JSON null and also accepts a string
                    // such as "true", so this field can end up null.
                    instance.hideHeaderSeparator = TypeAdapters.BOOLEAN.read(reader);
                    break;

                }
                case "contentWidth": {

                    // contentWidth, contentCornerRadius, autoSwipeContentDuration and
                    // interContentSpacing all go through the one-argument IntegerAdapter.read,
                    // which takes no fallback, unlike the float and boolean helpers below.
                    instance.contentWidth = CommonAdapters.IntegerAdapter.read(reader);
                    break;

                }
                case "contentCornerRadius": {

                    instance.contentCornerRadius = CommonAdapters.IntegerAdapter.read(reader);
                    break;

                }
                case "stopBleedingColor": {

                    instance.stopBleedingColor = TypeAdapters.STRING.read(reader);
                    break;

                }
                case "gradientAngle": {

                    // The two-argument helpers receive the field's current value as a second
                    // argument alongside the reader; that value is the one the WidgetStyle
                    // constructor left.
                    instance.gradientAngle = CommonAdapters.FloatAdapter.read(reader, instance.gradientAngle);
                    break;

                }
                case "bleedingColor": {

                    instance.bleedingColor = TypeAdapters.STRING.read(reader);
                    break;

                }
                case "contentCollectionPadding": {

                    instance.contentCollectionPadding = TypeAdapters.STRING.read(reader);
                    break;

                }
                case "skin": {

                    instance.skin = TypeAdapters.STRING.read(reader);
                    break;

                }
                case "displayViewAll": {
                    instance.displayViewAll = CommonAdapters.BooleanAdapter.read(reader, instance.displayViewAll);
                    break;

                }
                case "autoSwipeContentDuration": {

                    instance.autoSwipeContentDuration = CommonAdapters.IntegerAdapter.read(reader);
                    break;

                }
                case "interContentSpacing": {

                    instance.interContentSpacing = CommonAdapters.IntegerAdapter.read(reader);
                    break;

                }
                case "itemSeparator": {
                    instance.itemSeparator = CommonAdapters.BooleanAdapter.read(reader, instance.itemSeparator);
                    break;

                }
                case "viewType": {

                    instance.viewType = TypeAdapters.STRING.read(reader);
                    break;

                }
                // Unrecognised keys are skipped whole, including nested objects or arrays, so
                // extra keys in the input are ignored.
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        return instance;

    }

    @Override
    public void write(JsonWriter writer, WidgetStyle value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // itemSeparator, displayViewAll and gradientAngle are passed straight to writer.value
        // without a null check. The other fields branch to nullValue when empty.
        writer.name("itemSeparator");
        writer.value(value.itemSeparator);

        writer.name("bleedingColor");
        String bleedingColorValue = value.bleedingColor;
        if (bleedingColorValue != null) {

            TypeAdapters.STRING.write(writer, bleedingColorValue);

        } else {
            // A null field is still written as the name plus nullValue; with serializeNulls off,
            // JsonWriter drops both, so the key is absent from the output.
            writer.nullValue();
        }

        writer.name("displayViewAll");
        writer.value(value.displayViewAll);

        writer.name("viewType");
        String viewTypeValue = value.viewType;
        if (viewTypeValue != null) {

            TypeAdapters.STRING.write(writer, viewTypeValue);

        } else {
            writer.nullValue();
        }

        writer.name("stopBleedingColor");
        String stopBleedingColorValue = value.stopBleedingColor;
        if (stopBleedingColorValue != null) {

            TypeAdapters.STRING.write(writer, stopBleedingColorValue);

        } else {
            writer.nullValue();
        }

        writer.name("gradientAngle");
        writer.value(value.gradientAngle);

        writer.name("skin");
        String skinValue = value.skin;
        if (skinValue != null) {

            TypeAdapters.STRING.write(writer, skinValue);

        } else {
            writer.nullValue();
        }

        writer.name("autoSwipeContentDuration");
        Integer autoSwipeContentDurationValue = value.autoSwipeContentDuration;
        if (autoSwipeContentDurationValue != null) {

            // The null check comes first, so IntegerAdapter.write only ever receives a non-null
            // Integer.
            CommonAdapters.IntegerAdapter.write(writer, autoSwipeContentDurationValue);

        } else {
            writer.nullValue();
        }

        writer.name("contentWidth");
        Integer contentWidthValue = value.contentWidth;
        if (contentWidthValue != null) {

            CommonAdapters.IntegerAdapter.write(writer, contentWidthValue);

        } else {
            writer.nullValue();
        }

        writer.name("contentCornerRadius");
        Integer contentCornerRadiusValue = value.contentCornerRadius;
        if (contentCornerRadiusValue != null) {

            CommonAdapters.IntegerAdapter.write(writer, contentCornerRadiusValue);

        } else {
            writer.nullValue();
        }

        writer.name("contentCollectionPadding");
        String contentCollectionPaddingValue = value.contentCollectionPadding;
        if (contentCollectionPaddingValue != null) {

            TypeAdapters.STRING.write(writer, contentCollectionPaddingValue);

        } else {
            writer.nullValue();
        }

        writer.name("interContentSpacing");
        Integer interContentSpacingValue = value.interContentSpacing;
        if (interContentSpacingValue != null) {

            CommonAdapters.IntegerAdapter.write(writer, interContentSpacingValue);

        } else {
            writer.nullValue();
        }

        writer.name("hideHeaderSeparator");
        Boolean hideHeaderSeparatorValue = value.hideHeaderSeparator;
        if (hideHeaderSeparatorValue != null) {

            TypeAdapters.BOOLEAN.write(writer, hideHeaderSeparatorValue);

        } else {
            writer.nullValue();
        }

        // The thirteen keys written above are exactly the thirteen that read recognises.
        writer.endObject();
    }
}
