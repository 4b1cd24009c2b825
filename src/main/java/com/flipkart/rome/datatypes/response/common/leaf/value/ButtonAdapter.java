/*
 * Converts a Button to and from a JSON object for Gson, with one key per field. The constructor
 * fetches the nested adapters from the supplied Gson once. write and read then send each field
 * through the same adapter, so a field written by one is read back by the other. Strings, booleans
 * and the border radius go through the shared TypeAdapters and CommonAdapters helpers. Images, the
 * formatted title, the wrapped secondary action and both media slots use the adapters held in
 * fields. type is the one required value: write refuses a Button without it, and read rejects an
 * object that never set it.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.catalog.ItemCollection;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.FormattedTextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import model.Button;
import app.model4.MediaModel;
import app.model4.Page;
import wrapper.ValueWrapper;

public final class ButtonAdapter extends TypeAdapter<Button> {
    /**
     * Shared by image and iconRight, so both fields are encoded the same way.
     */
    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<ItemCollection> formattedTitleAdapter;
    /**
     * Handles the ValueWrapper around a Page rather than a bare Page, so secondaryAction keeps
     * whatever wrapping that adapter applies.
     */
    private final TypeAdapter<ValueWrapper<Page>> secondaryActionAdapter;
    /**
     * Shared by primaryMedia and secondaryMedia.
     */
    private final TypeAdapter<MediaModel> mediaAdapter;

    static {
        TypeToken.get(Button.class);
    }

    @SuppressWarnings("unchecked")
    public ButtonAdapter(Gson gson) {
        // getParameterized returns a wildcard TypeToken, so this cast, with the unchecked warning
        // suppressed above, gives the adapter its generic ValueWrapper<Page> type.
        TypeToken<ValueWrapper<Page>> secondaryActionType =
                (TypeToken<ValueWrapper<Page>>) TypeToken.getParameterized(ValueWrapper.class, Page.class);
        // Adapters are looked up once per ButtonAdapter rather than on every call; getAdapter
        // returns whatever adapter this Gson instance resolves for each token, including custom
        // registered ones.
        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        this.formattedTitleAdapter = gson.getAdapter(FormattedTextTypeAdapter.typeToken);
        this.secondaryActionAdapter = gson.getAdapter(secondaryActionType);
        this.mediaAdapter =  gson.getAdapter(MediaAdapters.TYPE_TOKEN);
    }

    @Override
    public void write(JsonWriter out, Button value) throws IOException {
        // A null Button becomes JSON null rather than an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        // Keys are written in this fixed order, and an absent optional field is written as an
        // explicit null. With a JsonWriter whose serializeNulls setting is off, Gson drops those
        // null entries, so the keys present in the output depend on the writer.
        out.beginObject();
        out.name("type");
        // type is mandatory; a null type aborts the whole write with an IOException instead of
        // emitting a Button without it.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, value.type);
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
        // disabled is a boxed Boolean, so null stays distinct from false and is written as null.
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
        // borderRadius goes through CommonAdapters.IntegerAdapter rather than a TypeAdapters
        // helper, so its number handling follows that adapter.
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
            secondaryActionAdapter.write(out, value.secondaryAction);
        } else {
            out.nullValue();
        }
        out.name("primaryMedia");
        if (value.primaryMedia != null) {
            mediaAdapter.write(out, value.primaryMedia);
        } else {
            out.nullValue();
        }
        out.name("secondaryMedia");
        if (value.secondaryMedia != null) {
            mediaAdapter.write(out, value.secondaryMedia);
        } else {
            out.nullValue();
        }
        out.name("subtitleTextColor");
        if (value.subtitleTextColor != null) {
            TypeAdapters.STRING.write(out, value.subtitleTextColor);
        } else {
            out.nullValue();
        }
        out.name("expanded");
        if (value.expanded != null) {
            TypeAdapters.BOOLEAN.write(out, value.expanded);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
    @Override
    public Button read(JsonReader in) throws IOException {
        // JSON null yields a null Button, and the token is consumed so the reader stays in step
        // with the enclosing structure.
        if(JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        // Any other non-object value, such as a string or an array, is skipped whole and also
        // yields null, so a misshapen button does not fail the surrounding parse. For example,
        // "button": "abc" gives null with no exception.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();

        // Fields keep their constructor defaults unless a matching key appears. A key that repeats
        // overwrites the earlier value, so the last one wins.
        Button value = new Button();

        while (in.hasNext()) {
            // Matching is exact and case-sensitive: "subtitle" with a lower-case t does not match
            // "subTitle" and falls through to the default branch.
            String name = in.nextName();
            switch (name) {
                case "type": {
                    // TypeAdapters.STRING reads a JSON null as null, so "type": null counts as
                    // missing and is rejected after the loop.
                    value.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "image": {
                    value.image = imageAdapter.read(in);
                    break;
                }
                case "subTitle": {
                    value.subTitle = TypeAdapters.STRING.read(in);
                    break;
                }
                case "title": {
                    value.title = TypeAdapters.STRING.read(in);
                    break;
                }
                case "actualTitle": {
                    value.actualTitle = TypeAdapters.STRING.read(in);
                    break;
                }
                case "disabledTitle": {
                    value.disabledTitle = TypeAdapters.STRING.read(in);
                    break;
                }
                case "buttonViewType": {
                    value.buttonViewType = TypeAdapters.STRING.read(in);
                    break;
                }
                case "disabled": {
                    value.disabled = TypeAdapters.BOOLEAN.read(in);
                    break;
                }
                case "buttonColor": {
                    value.buttonColor = TypeAdapters.STRING.read(in);
                    break;
                }
                case "buttonTextColor": {
                    value.buttonTextColor = TypeAdapters.STRING.read(in);
                    break;
                }
                case "borderColor": {
                    value.borderColor = TypeAdapters.STRING.read(in);
                    break;
                }
                case "borderRadius": {
                    value.borderRadius = CommonAdapters.IntegerAdapter.read(in);
                    break;
                }
                case "iconRight": {
                    value.iconRight = imageAdapter.read(in);
                    break;
                }
                case "formattedTitle":{
                    value.formattedTitle = formattedTitleAdapter.read(in);
                    break;
                }
                case "secondaryAction": {
                    value.secondaryAction = secondaryActionAdapter.read(in);
                    break;
                }
                case "primaryMedia": {
                    value.primaryMedia = mediaAdapter.read(in);
                    break;
                }
                case "secondaryMedia": {
                    value.secondaryMedia = mediaAdapter.read(in);
                    break;
                }
                case "subtitleTextColor": {
                    value.subtitleTextColor = TypeAdapters.STRING.read(in);
                    break;
                }
                case "expanded": {
                    value.expanded = TypeAdapters.BOOLEAN.read(in);
                    break;
                }
                // Unknown keys are skipped value and all, so payloads carrying extra fields still
                // parse.
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        // Checked only after the whole object has been consumed, because type may arrive after any
        // other key. A payload without type, or with type null, throws here even when every other
        // field was valid.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }

        return value;
    }
}
