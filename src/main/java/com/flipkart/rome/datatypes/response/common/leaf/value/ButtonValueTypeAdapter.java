/*
 * Converts between JSON objects and EnabledRecord for Gson, field by field, without reflection.
 * The constructor fetches the nested adapters from the Gson instance once. Read and write then
 * pass each nested value to those adapters and use Gson's built-in string and boolean adapters for
 * scalars. Reading is lenient: a JSON null or any non-object yields null, unknown keys are
 * skipped, and missing keys leave fields unset. A record without a type is still rejected. Writing
 * emits every key in one fixed order, with JSON null for unset fields.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.product.model.ProductContentData;
import app.ui.EnabledRecord;
import app.ui.ImageComponent;
import app.ui.MediaValue;
import wrapper.ValueWrapper;

import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ButtonValueTypeAdapter extends TypeAdapter<EnabledRecord> {

    /**
     * Shared by the image and iconRight keys, so both are encoded the same way.
     */
    private final TypeAdapter<ImageComponent> imageAdapter;
    private final TypeAdapter<ProductContentData> formattedTitleAdapter;
    private final TypeAdapter<ValueWrapper<ImageComponent>> secondaryActionAdapter;
    /**
     * Serves both primaryMedia and secondaryMedia.
     */
    private final TypeAdapter<MediaValue> mediaAdapter;

    // The token is resolved when the class loads; the result is not kept.
    static {
        TypeToken.get(EnabledRecord.class);
    }

    /**
     * Looks up the nested adapters once so that read and write need no lookup per call; the Gson
     * passed in decides which adapter each token maps to.
     */
    public ButtonValueTypeAdapter(Gson gsonContext) {
        // Builds the parameterized type ValueWrapper<ImageComponent>, which a class literal cannot
        // express, so Gson returns the adapter for that exact generic type.
        TypeToken secondaryActionToken = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);

        this.imageAdapter = gsonContext.getAdapter(ImageValueAdapter.imageValueTypeToken);
        this.formattedTitleAdapter = gsonContext.getAdapter(ProductGroupAdapter.typeToken);
        this.secondaryActionAdapter = gsonContext.getAdapter(secondaryActionToken);
        this.mediaAdapter = gsonContext.getAdapter(VideoPlayerTypeAdapter.typeToken);
    }

    /**
     * Builds a record from the next JSON value and consumes exactly that value in every case, so
     * the reader stays aligned for the caller. Example:
     * {"type":"primary","expanded":true,"extra":[1]} gives type primary and enabled true, and the
     * extra array is skipped.
     */
    @Override
    public EnabledRecord read(JsonReader in) throws IOException {

        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        EnabledRecord r;

        // A string, number, boolean or array here is consumed and discarded instead of failing, so
        // a malformed button reads as null.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();

        r = new EnabledRecord();

        // Keys may arrive in any order; a repeated key is read again and its last value wins.
        while (in.hasNext()) {
            String nextName = in.nextName();
            switch (nextName) {
                case "type":
                    r.type = TypeAdapters.STRING.read(in);
                    break;
                case "image":
                    r.image = imageAdapter.read(in);
                    break;
                case "subTitle":
                    r.subTitle = TypeAdapters.STRING.read(in);
                    break;
                case "title":
                    r.title = TypeAdapters.STRING.read(in);
                    break;
                case "actualTitle":
                    r.actualTitle = TypeAdapters.STRING.read(in);
                    break;
                case "disabledTitle":
                    r.disabledTitle = TypeAdapters.STRING.read(in);
                    break;
                case "buttonViewType":
                    r.buttonViewType = TypeAdapters.STRING.read(in);
                    break;
                case "disabled":
                    r.disabled = TypeAdapters.BOOLEAN.read(in);
                    break;
                case "buttonColor":
                    r.buttonColor = TypeAdapters.STRING.read(in);
                    break;
                case "buttonTextColor":
                    r.buttonTextColor = TypeAdapters.STRING.read(in);
                    break;
                case "borderColor":
                    r.borderColor = TypeAdapters.STRING.read(in);
                    break;
                case "borderRadius":
                    r.borderRadius = CommonAdapters.integerAdapter.read(in);
                    break;
                case "iconRight":
                    r.iconRight = imageAdapter.read(in);
                    break;
                case "formattedTitle":
                    r.formattedTitle = formattedTitleAdapter.read(in);
                    break;
                case "secondaryAction":
                    r.secondaryAction = secondaryActionAdapter.read(in);
                    break;
                case "primaryMedia":
                    r.primaryMedia = mediaAdapter.read(in);
                    break;
                case "secondaryMedia":
                    r.secondaryMedia = mediaAdapter.read(in);
                    break;
                case "subtitleTextColor":
                    r.subtitleTextColor = TypeAdapters.STRING.read(in);
                    break;
                // The JSON key expanded fills the enabled field, and write maps it back under the
                // same key.
                case "expanded":
                    r.enabled = TypeAdapters.BOOLEAN.read(in);
                    break;
                // Skipping the value of an unknown key keeps the reader positioned at the next
                // name.
                default:
                    in.skipValue();
            }
        }

        in.endObject();

        // Checked only after the whole object is consumed. A type given as JSON null also ends
        // here, because Gson's string adapter returns null for it.
        if (null == r.type) throw new IOException("type cannot be null");

        return r;

    }

    /**
     * Writes all 19 keys even when their values are unset, in this fixed order, whatever order
     * they were read in.
     */
    @Override
    public void write(JsonWriter out, EnabledRecord value) throws IOException {

        if (null == value) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        // The object and the type name are already emitted when this throws, so the writer is left
        // mid-object.
        if (null == value.type) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out, value.type);
        out.name("image");
        // Unset fields are written as explicit JSON null instead of being left out; each nested
        // value goes through the same adapter that read uses for its key.
        if (null == value.image) out.nullValue();
        else imageAdapter.write(out, value.image);
        out.name("subTitle");
        if (null == value.subTitle) out.nullValue();
        else TypeAdapters.STRING.write(out, value.subTitle);
        out.name("title");
        if (null == value.title) out.nullValue();
        else TypeAdapters.STRING.write(out, value.title);
        out.name("actualTitle");
        if (null == value.actualTitle) out.nullValue();
        else TypeAdapters.STRING.write(out, value.actualTitle);
        out.name("disabledTitle");
        if (null == value.disabledTitle) out.nullValue();
        else TypeAdapters.STRING.write(out, value.disabledTitle);
        out.name("buttonViewType");
        if (null == value.buttonViewType) out.nullValue();
        else TypeAdapters.STRING.write(out, value.buttonViewType);
        out.name("disabled");
        if (null == value.disabled) out.nullValue();
        else TypeAdapters.BOOLEAN.write(out, value.disabled);
        out.name("buttonColor");
        if (null == value.buttonColor) out.nullValue();
        else TypeAdapters.STRING.write(out, value.buttonColor);
        out.name("buttonTextColor");
        if (null == value.buttonTextColor) out.nullValue();
        else TypeAdapters.STRING.write(out, value.buttonTextColor);
        out.name("borderColor");
        if (null == value.borderColor) out.nullValue();
        else TypeAdapters.STRING.write(out, value.borderColor);
        out.name("borderRadius");
        if (null == value.borderRadius) out.nullValue();
        else CommonAdapters.integerAdapter.write(out, value.borderRadius);
        out.name("iconRight");
        if (null == value.iconRight) out.nullValue();
        else imageAdapter.write(out, value.iconRight);
        out.name("formattedTitle");
        if (null == value.formattedTitle) out.nullValue();
        else formattedTitleAdapter.write(out, value.formattedTitle);
        out.name("secondaryAction");
        if (null == value.secondaryAction) out.nullValue();
        else secondaryActionAdapter.write(out, value.secondaryAction);
        out.name("primaryMedia");
        if (null == value.primaryMedia) out.nullValue();
        else mediaAdapter.write(out, value.primaryMedia);
        out.name("secondaryMedia");
        if (null == value.secondaryMedia) out.nullValue();
        else mediaAdapter.write(out, value.secondaryMedia);
        out.name("subtitleTextColor");
        if (null == value.subtitleTextColor) out.nullValue();
        else TypeAdapters.STRING.write(out, value.subtitleTextColor);
        out.name("expanded");
        // The enabled field is written under expanded, mirroring read.
        if (null == value.enabled) out.nullValue();
        else TypeAdapters.BOOLEAN.write(out, value.enabled);
        out.endObject();

    }
}
