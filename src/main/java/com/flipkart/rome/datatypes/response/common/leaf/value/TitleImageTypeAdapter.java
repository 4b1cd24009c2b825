/*
 * Converts ButtonData2 to and from JSON. It handles six strings, one boolean and one Page image,
 * whose adapter is fetched once from Gson through ImageTypeAdapter.typeToken. read accepts the
 * keys in any order, skips unknown ones and requires only type. write emits type first and the
 * rest in a fixed order that differs from read's. It throws if type is null and writes nulls for
 * the other missing fields.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.ButtonData2;
import app.model4.Page;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TitleImageTypeAdapter extends TypeAdapter<ButtonData2> {
    /**
     * Public so other adapters can request this type's adapter from Gson by token.
     */
    public static final com.google.gson.reflect.TypeToken<ButtonData2> typeToken = com.google.gson.reflect.TypeToken.get(ButtonData2.class);
    
    /**
     * The image field is handled by the Page adapter registered for ImageTypeAdapter.typeToken,
     * also used by other adapters here.
     */
    private final TypeAdapter<Page> imageValueAdapter;

    public TitleImageTypeAdapter(Gson gson) {
        imageValueAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public ButtonData2 read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        switch(token) {
            case BEGIN_OBJECT:
                in.beginObject();
                ButtonData2 bd = new ButtonData2();
                // A repeated key overwrites the earlier value, so the last one wins.
                while(in.hasNext()) {
                    String name = in.nextName();
                    switch(name) {
                        case "actualTitle":
                            bd.actualTitle = TypeAdapters.STRING.read(in);
                            break;
                        case "subTitle":
                            bd.subTitle = TypeAdapters.STRING.read(in);
                            break;
                        case "title":
                            bd.title = TypeAdapters.STRING.read(in);
                            break;
                        case "type":
                            bd.type = TypeAdapters.STRING.read(in);
                            break;
                        case "image":
                            bd.image = imageValueAdapter.read(in);
                            break;
                        case "buttonViewType":
                            bd.buttonViewType = TypeAdapters.STRING.read(in);
                            break;
                        case "disabled":
                            // Gson's boolean adapter returns null for a JSON null and also parses
                            // a string, so "true" becomes true and any other string becomes false.
                            // The field therefore holds a Boolean that may be null.
                            bd.disabled = TypeAdapters.BOOLEAN.read(in);
                            break;
                        case "disabledTitle":
                            bd.disabledTitle = TypeAdapters.STRING.read(in);
                            break;
                        default:
                            in.skipValue();
                    }
                }
                in.endObject();
                // Only type is required; an absent key and "type": null both fail here.
                if (bd.type == null) {
                    throw new IOException("type cannot be null");
                }
                return bd;
            default:
                // Non-object tokens are skipped and read returns null.
                in.skipValue();
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, ButtonData2 value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // type is written first, so when it is null the exception comes right after the object
        // opens, before any other field.
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        // Output order is type, image, subTitle, title, actualTitle, disabledTitle,
        // buttonViewType, disabled. Readers that match by key are unaffected, since read takes any
        // order.
        out.name("image");
        if (value.image != null) {
            imageValueAdapter.write(out, value.image);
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
            // The null check is needed because disabled is a Boolean object, and a null is written
            // as a JSON null rather than false.
            TypeAdapters.BOOLEAN.write(out, value.disabled);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
