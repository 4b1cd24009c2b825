/*
 * Converts BuyButton to and from JSON, storing the JSON key buttonText in the field buyLabel.
 * titleValue and subTitleValue both go through one Text adapter, which the constructor fetches
 * from the given Gson through ImageTextTypeAdapter.TYPE_TOKEN. type and buttonText are required:
 * read checks them after consuming the object, and write throws when it reaches either one
 * missing.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.BuyButton;
import app.model4.Text;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TitleButtonTypeAdapter extends TypeAdapter<BuyButton> {
    // Resolves the model's type token when the class loads.
    static {
        com.google.gson.reflect.TypeToken.get(BuyButton.class);
    }
    
    /**
     * Shared by titleValue and subTitleValue, which both hold Text.
     */
    private final TypeAdapter<Text> titleAdapter;

    public TitleButtonTypeAdapter(Gson gson) {
        titleAdapter = gson.getAdapter(ImageTextTypeAdapter.TYPE_TOKEN) ;
    }

    @Override
    public BuyButton read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        switch(token) {
            case BEGIN_OBJECT:
                in.beginObject();
                BuyButton bb = new BuyButton();
                while(in.hasNext()) {
                    String name = in.nextName();
                    // Keys are matched exactly, unknown ones are skipped and a repeated key keeps
                    // its last value.
                    switch(name) {
                        case "type":
                            bb.type = TypeAdapters.STRING.read(in);
                            break;
                        case "titleValue":
                            bb.titleValue = titleAdapter.read(in);
                            break;
                        case "subTitleValue":
                            bb.subTitleValue = titleAdapter.read(in);
                            break;
                        case "buttonText":
                            // The key and the field differ here, and error messages use the JSON
                            // name buttonText.
                            bb.buyLabel = TypeAdapters.STRING.read(in);
                            break;
                        case "buttonBgColor":
                            bb.buttonBgColor = TypeAdapters.STRING.read(in);
                            break;
                        default:
                            in.skipValue();
                    }
                }
                in.endObject();
                // type is checked before buttonText, so an object missing both reports only type.
                // titleValue, subTitleValue and buttonBgColor may stay null.
                if (bb.type == null) {
                    throw new IOException("type cannot be null");
                } else if (bb.buyLabel == null) {
                    throw new IOException("buttonText cannot be null");
                }
                return bb;
            default:
                // Non-object tokens are skipped and read returns null.
                in.skipValue();
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, BuyButton value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // A null type throws right after the object opens, before any other field is written.
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("titleValue");
        if (value.titleValue != null) {
            titleAdapter.write(out, value.titleValue);
        } else {
            out.nullValue();
        }
        out.name("subTitleValue");
        if (value.subTitleValue != null) {
            titleAdapter.write(out, value.subTitleValue);
        } else {
            out.nullValue();
        }
        out.name("buttonText");
        // buttonText is written after the optional title fields, so a missing buyLabel throws with
        // those fields already in the output.
        if (value.buyLabel != null) {
            TypeAdapters.STRING.write(out, value.buyLabel);
        } else {
            throw new IOException("buttonText cannot be null");
        }
        out.name("buttonBgColor");
        if (value.buttonBgColor != null) {
            TypeAdapters.STRING.write(out, value.buttonBgColor);
        } else {
            // With serializeNulls off on the writer, the name and this null are both dropped.
            out.nullValue();
        }
        out.endObject();
    }
}
