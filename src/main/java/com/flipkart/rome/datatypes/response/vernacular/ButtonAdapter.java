/*
 * Converts language.ButtonItem to and from a JSON object for Gson, field by field, in both
 * directions. The constructor looks up delegate adapters from the given Gson once, and read and
 * write send each nested value through them. Strings, booleans and integers go through Gson's
 * built-in TypeAdapters or through CommonAdapters. Reading accepts non-object input and unknown
 * keys but requires a non-null type; writing emits every field with type first and fails when type
 * is missing. The delegates are final and set only in the constructor, so one instance can serve
 * many calls.
 */
package com.flipkart.rome.datatypes.response.vernacular;

import app.ui.ImageComponent;
import app.ui.MediaValue;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.product.model.ProductContentData;

import wrapper.ValueWrapper;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.VideoPlayerTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ButtonAdapter extends TypeAdapter<language.ButtonItem> {

    /**
     * Delegate for plain ImageComponent values, obtained through ImageValueAdapter's token; image,
     * iconRight and addToCartTeenyIcon share it on both read and write.
     */
    private final TypeAdapter<ImageComponent> imageAdapter;

    /**
     * Delegate resolved from ProductGroupAdapter's token, used only for formattedTitle.
     */
    private final TypeAdapter<ProductContentData> formattedTitleAdapter;

    /**
     * Unlike imageAdapter, this handles images wrapped in ValueWrapper, and it serves only
     * secondaryAction.
     */
    private final TypeAdapter<ValueWrapper<ImageComponent>> secondaryActionAdapter;

    /**
     * One delegate serves both primaryMedia and secondaryMedia, resolved through
     * VideoPlayerTypeAdapter's token.
     */
    private final TypeAdapter<MediaValue> mediaAdapter;

    static {
        TypeToken.get(language.ButtonItem.class);
    }

    /**
     * Each getAdapter call asks the given Gson for an adapter by token once, here, and never again
     * later. imageType is a raw TypeToken for ValueWrapper<ImageComponent>, so the returned
     * adapter can be stored in the typed field without a cast.
     */
    public ButtonAdapter(Gson context) {
        TypeToken imageType = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
        this.imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        this.formattedTitleAdapter = context.getAdapter(ProductGroupAdapter.typeToken);
        this.secondaryActionAdapter = context.getAdapter(imageType);
        this.mediaAdapter = context.getAdapter(VideoPlayerTypeAdapter.typeToken);
    }

    @Override
    public language.ButtonItem read(JsonReader in) throws IOException {
        // Peeking first chooses a path without consuming anything. JSON null yields null. Any
        // other non-object value, such as a string or an array, is skipped whole and also yields
        // null, which leaves the reader positioned after that value instead of failing.
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        language.ButtonItem _instance = new language.ButtonItem();
        // Keys may arrive in any order, and unknown keys fall to the default branch. If a key
        // repeats, the later value overwrites the earlier one. Example:
        // {"type":"primary","extra":1} ends with type "primary" and extra ignored.
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {

                case "type": {
                    // TypeAdapters.STRING also accepts a JSON number or boolean and keeps its
                    // text, so "type": 5 is stored as "5". A JSON null stores null here, which
                    // then trips the check after the loop.
                    _instance.type = TypeAdapters.STRING.read(in);
                    break;
                }

                case "image": {
                    _instance.image = imageAdapter.read(in);
                    break;
                }

                case "subTitle": {
                    _instance.subTitle = TypeAdapters.STRING.read(in);
                    break;
                }

                case "title": {
                    _instance.title = TypeAdapters.STRING.read(in);
                    break;
                }

                case "actualTitle": {
                    _instance.actualTitle = TypeAdapters.STRING.read(in);
                    break;
                }

                case "disabledTitle": {
                    _instance.disabledTitle = TypeAdapters.STRING.read(in);
                    break;
                }

                case "buttonViewType": {
                    _instance.buttonViewType = TypeAdapters.STRING.read(in);
                    break;
                }

                // disabled is read and written through TypeAdapters.BOOLEAN; keep both directions on the
                // same adapter.
                case "disabled": {
                    _instance.disabled = TypeAdapters.BOOLEAN.read(in);
                    break;
                }

                case "buttonColor": {
                    _instance.buttonColor = TypeAdapters.STRING.read(in);
                    break;
                }

                case "buttonTextColor": {
                    _instance.buttonTextColor = TypeAdapters.STRING.read(in);
                    break;
                }

                case "borderColor": {
                    _instance.borderColor = TypeAdapters.STRING.read(in);
                    break;
                }

                case "borderRadius": {
                    // borderRadius is the only integer field, and it goes through CommonAdapters
                    // rather than Gson's built-in adapter on both read and write.
                    _instance.borderRadius = CommonAdapters.IntegerAdapter.read(in);
                    break;
                }

                case "iconRight": {
                    _instance.iconRight = imageAdapter.read(in);
                    break;
                }

                case "formattedTitle": {
                    _instance.formattedTitle = this.formattedTitleAdapter.read(in);
                    break;
                }

                case "secondaryAction": {
                    _instance.secondaryAction = this.secondaryActionAdapter.read(in);
                    break;
                }
                case "primaryMedia" : {
                    _instance.primaryMedia = this.mediaAdapter.read(in);
                    break;
                }
                case "secondaryMedia" : {
                    _instance.secondaryMedia = this.mediaAdapter.read(in);
                    break;
                }
                case "subtitleTextColor": {
                    _instance.subtitleTextColor = TypeAdapters.STRING.read(in);
                    break;
                }
                case "enabled": {
                    // enabled and selected go through CommonAdapters.BooleanAdapter, which is
                    // handed the field's current value as well as the reader. disabled, by
                    // contrast, is read with TypeAdapters.BOOLEAN.
                    _instance.enabled = CommonAdapters.BooleanAdapter.read(in, _instance.enabled);
                    break;
                }

                case "actionType": {
                    _instance.actionType = TypeAdapters.STRING.read(in);
                    break;
                }

                case "text":{
                    _instance.text = TypeAdapters.STRING.read(in);
                    break;
                }

                case "state":{
                    _instance.state = TypeAdapters.STRING.read(in);
                    break;
                }

                case "addToCartTeenyIcon":{
                    _instance.addToCartTeenyIcon = imageAdapter.read(in);
                    break;
                }

                case  "imageIcon":{
                    _instance.imageIcon = TypeAdapters.STRING.read(in);
                    break;
                }

                case  "selected":{
                    _instance.selected = CommonAdapters.BooleanAdapter.read(in, _instance.selected);
                    break;
                }

                // Skipping the value of an unrecognised key keeps the reader aligned on the next
                // name; without it, the next nextName call would land on a value.
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        // type is checked only after endObject, so the whole object is consumed before the
        // exception. An object such as {"title":"Buy"} with no type is rejected rather than
        // returned half-filled.
        in.endObject();
        if (_instance.type == null) {
            throw new IOException("type cannot be null");
        }
        return _instance;
    }

    @Override
    public void write(JsonWriter out, language.ButtonItem value) throws IOException {
        // A null item becomes JSON null, mirroring read, which returns null for JSON null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // type is written first and is required. When it is null, the exception is thrown after
        // beginObject and this name have already gone to the writer, so out holds an unfinished
        // object.
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }

        // Every other field is written under its name even when null, using nullValue. Whether
        // those null pairs appear in the output depends on the writer's serializeNulls setting,
        // because JsonWriter drops a pending name followed by null when that setting is off.
        out.name("image");
        if (value.image != null) {
            imageAdapter.write(out, value.image);
        } else {
            out.nullValue();
        }

        out.name("subTitle");
        if (value.subTitle != null) {
            TypeAdapters.STRING.write(out, value.subTitle);
        } else {
            out.nullValue();
        }

        out.name("title");
        if (value.title != null) {
            TypeAdapters.STRING.write(out, value.title);
        } else {
            out.nullValue();
        }

        out.name("actualTitle");
        if (value.actualTitle != null) {
            TypeAdapters.STRING.write(out, value.actualTitle);
        } else {
            out.nullValue();
        }

        out.name("disabledTitle");
        if (value.disabledTitle != null) {
            TypeAdapters.STRING.write(out, value.disabledTitle);
        } else {
            out.nullValue();
        }

        out.name("buttonViewType");
        if (value.buttonViewType != null) {
            TypeAdapters.STRING.write(out, value.buttonViewType);
        } else {
            out.nullValue();
        }

        out.name("disabled");
        if (value.disabled != null) {
            TypeAdapters.BOOLEAN.write(out, value.disabled);
        } else {
            out.nullValue();
        }

        out.name("buttonColor");
        if (value.buttonColor != null) {
            TypeAdapters.STRING.write(out, value.buttonColor);
        } else {
            out.nullValue();
        }

        out.name("buttonTextColor");
        if (value.buttonTextColor != null) {
            TypeAdapters.STRING.write(out, value.buttonTextColor);
        } else {
            out.nullValue();
        }

        out.name("borderColor");
        if (value.borderColor != null) {
            TypeAdapters.STRING.write(out, value.borderColor);
        } else {
            out.nullValue();
        }

        out.name("borderRadius");
        if (value.borderRadius != null) {
            CommonAdapters.IntegerAdapter.write(out, value.borderRadius);
        } else {
            out.nullValue();
        }

        out.name("iconRight");
        if (value.iconRight != null) {
            imageAdapter.write(out, value.iconRight);
        } else {
            out.nullValue();
        }

        out.name("formattedTitle");
        if (value.formattedTitle != null) {
            formattedTitleAdapter.write(out, value.formattedTitle);
        } else {
            out.nullValue();
        }

        out.name("secondaryAction");
        if (value.secondaryAction != null) {
            this.secondaryActionAdapter.write(out, value.secondaryAction);
        } else {
            out.nullValue();
        }
        // Both media fields reuse mediaAdapter, so a change to that delegate affects them
        // together.
        out.name("primaryMedia");
        if (value.primaryMedia != null) {
            this.mediaAdapter.write(out, value.primaryMedia);
        } else {
            out.nullValue();
        }
        out.name("secondaryMedia");
        if (value.secondaryMedia != null) {
            this.mediaAdapter.write(out, value.secondaryMedia);
        } else {
            out.nullValue();
        }
        out.name("subtitleTextColor");
        if (value.subtitleTextColor != null) {
            TypeAdapters.STRING.write(out, value.subtitleTextColor);
        } else {
            out.nullValue();
        }
        // enabled has no null branch and is passed straight to out.value, unlike the fields around
        // it.
        out.name("enabled");
        out.value(value.enabled);
        out.name("actionType");
        if (value.actionType != null) {
            TypeAdapters.STRING.write(out, value.actionType);
        } else {
            out.nullValue();
        }

        out.name("text");
        if (value.text != null) {
            TypeAdapters.STRING.write(out, value.text);
        } else {
            out.nullValue();
        }
        out.name("state");
        if (value.state != null) {
            TypeAdapters.STRING.write(out, value.state);
        } else {
            out.nullValue();
        }

        out.name("addToCartTeenyIcon");
        if (value.addToCartTeenyIcon != null) {
            imageAdapter.write(out, value.addToCartTeenyIcon);
        } else {
            out.nullValue();
        }
        out.name("imageIcon");
        if (value.imageIcon != null) {
            TypeAdapters.STRING.write(out, value.imageIcon);
        } else {
            out.nullValue();
        }
        // selected, like enabled, is written directly with out.value and has no null branch.
        out.name("selected");
        out.value(value.selected);
        // The write order differs from the case order in read. read matches keys by name, so the
        // two orders need not agree.
        out.endObject();
    }
}
