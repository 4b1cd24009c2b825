/*
 * Reads and writes a Label from a JSON object with a required type and optional id, isSelected,
 * icon, viewType and name keys; viewType is stored in text. The icon object is delegated to an
 * ImageComponent adapter that the constructor looks up once through ImageValueAdapter's token.
 * read ignores unknown keys, returns null for JSON null or a non-object token, and throws
 * IOException if type is missing after the object closes. write emits the keys in the order type,
 * id, name, isSelected, icon, viewType. It writes JSON null for any absent optional reference and
 * throws before writing a null type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import adapters.CommonAdapters;

import app.model12.Label;
import app.ui.ImageComponent;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SelectableChipAdapter extends TypeAdapter<Label> {

    static {
        TypeToken.get(Label.class);
    }

    private final TypeAdapter<ImageComponent> iconAdapter;

    public SelectableChipAdapter(Gson ctx) {
        // Looked up once, so every icon read and write reuses the same adapter instead of asking
        // Gson on each call.
        iconAdapter = ctx.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public Label read(JsonReader in) throws IOException {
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
        final Label res = new Label();
        while (in.hasNext()) {
            final String keyName = in.nextName();
            switch (keyName) {
                case "type": {
                    res.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "id": {
                    res.id = TypeAdapters.STRING.read(in);
                    break;
                }
                case "isSelected": {
                    // The current isSelected value is passed to readOrDefault as its default, so
                    // the starting point is whatever new Label() sets.
                    res.isSelected = CommonAdapters.BooleanAdapter.readOrDefault(in, res.isSelected);
                    break;
                }
                case "icon": {
                    res.icon = iconAdapter.read(in);
                    break;
                }
                case "viewType": {
                    // The JSON key viewType fills the text field, and write maps text back to
                    // viewType, so reading and writing agree.
                    res.text = TypeAdapters.STRING.read(in);
                    break;
                }
                case "name": {
                    res.name = TypeAdapters.STRING.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        // The check runs after endObject, so type may appear anywhere in the object; {"id":"a"}
        // fails here.
        if (res.type == null) {
            throw new IOException("type cannot be null");
        }
        return res;
    }

    @Override
    public void write(JsonWriter out, Label value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        final String typeTypeValue = value.type;
        if (typeTypeValue == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, typeTypeValue);
        out.name("id");
        final String idTypeValue = value.id;
        if (idTypeValue != null) {
            TypeAdapters.STRING.write(out, idTypeValue);
        } else {
            out.nullValue();
        }
        out.name("name");
        final String nameTypeValue = value.name;
        if (nameTypeValue != null) {
            TypeAdapters.STRING.write(out, nameTypeValue);
        } else {
            out.nullValue();
        }
        out.name("isSelected");
        // isSelected is written directly with out.value, with no null branch, unlike id, name,
        // icon and viewType.
        out.value(value.isSelected);
        out.name("icon");
        final ImageComponent iconTypeValue = value.icon;
        if (iconTypeValue != null) {
            iconAdapter.write(out, iconTypeValue);
        } else {
            out.nullValue();
        }
        out.name("viewType");
        final String ctaTypeValue = value.text;
        if (ctaTypeValue != null) {
            TypeAdapters.STRING.write(out, ctaTypeValue);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
