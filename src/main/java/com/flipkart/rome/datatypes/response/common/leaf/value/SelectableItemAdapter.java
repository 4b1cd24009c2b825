/*
 * Converts SelectableItem to and from a JSON object with string fields type, id and name, a nested
 * icon and an isSelected flag. The icon is handled by the Page adapter that Gson returns for
 * ImageTypeAdapter.typeToken, fetched once in the constructor and used for both reading and
 * writing. Only type is required: a missing or null type makes read throw after the object is
 * consumed, and makes write throw once the type name is emitted.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.Page;
import app.model4.SelectableItem;

import java.io.IOException;

public final class SelectableItemAdapter extends TypeAdapter<SelectableItem> {
    private final TypeAdapter<Page> iconAdapter;

    static {
        TypeToken.get(SelectableItem.class);
    }

    public SelectableItemAdapter(Gson gson) {
        iconAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public SelectableItem read(JsonReader in) throws IOException {
        // A JSON null gives null. Any other non-object token is skipped whole and also gives null
        // rather than an error.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        SelectableItem selectableItem = new SelectableItem();

        while (in.hasNext()) {
            String next = in.nextName();

            // A repeated key overwrites its earlier value, and names not listed below are skipped.
            switch (next) {
                case "type": {
                    selectableItem.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "id": {
                    selectableItem.id = TypeAdapters.STRING.read(in);
                    break;
                }
                case "name": {
                    selectableItem.name = TypeAdapters.STRING.read(in);
                    break;
                }
                case "icon": {
                    selectableItem.icon = iconAdapter.read(in);
                    break;
                }
                case "isSelected": {
                    // The field's value before this key is handed to BooleanAdapter.read as a
                    // second argument; that is the value the constructor set, or the value from an
                    // earlier duplicate key.
                    selectableItem.isSelected  = GsonAdapters.BooleanAdapter.read(in,selectableItem.isSelected);
                    break;
                }

                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();

        // Only type is enforced; id, name and icon may come back null.
        if (selectableItem.type == null) {
            throw new java.io.IOException("type cannot be null");
        }


        return selectableItem;
    }

    @Override
    public void write(JsonWriter out, SelectableItem selectableItem) throws IOException {
        if (selectableItem == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("type");


        String __type__1 = selectableItem.type;
        if (__type__1 == null) {
            throw new java.io.IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, __type__1);


        out.name("id");


        String __id__2 = selectableItem.id;
        if (__id__2 != null) {
            TypeAdapters.STRING.write(out, __id__2);
        } else {
            out.nullValue();

        }

        out.name("name");


        String __name__3 = selectableItem.name;
        if (__name__3 != null) {
            TypeAdapters.STRING.write(out, __name__3);
        } else {
            out.nullValue();
        }

        // isSelected is written without a null branch. It comes before icon here although read
        // lists it after; the order does not matter to read because fields are matched by name.
        out.name("isSelected");
        out.value(selectableItem.isSelected);

        out.name("icon");


        Page __icon__5 = selectableItem.icon;
        if (__icon__5 != null) {
            iconAdapter.write(out, __icon__5);
        } else {
            out.nullValue();

        }

        out.endObject();

    }
}
