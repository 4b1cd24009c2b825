/*
 * Converts an ItemWrapper to and from a JSON object whose only known key, "data", holds a
 * ValueWrapper of CardWidget; an adapter supplied by Gson reads and writes that value. TYPE_TOKEN
 * lets other adapters ask Gson for this type.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import wrapper.ValueWrapper;
import app.model8.ItemWrapper;
import app.ui.CardWidget;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DataResponseAdapter extends TypeAdapter<ItemWrapper> {
    public static final TypeToken<ItemWrapper> TYPE_TOKEN = TypeToken.get(ItemWrapper.class);
    private final TypeAdapter<ValueWrapper<CardWidget>> dataAdapter;

    public DataResponseAdapter(Gson context) {
        // The token is built at run time for the parameterised type, so getAdapter returns a
        // wildcard-typed adapter and the cast is unchecked.
        this.dataAdapter = (TypeAdapter<ValueWrapper<CardWidget>>) context.getAdapter(TypeToken.getParameterized(ValueWrapper.class, CardWidget.class));
    }

    public ItemWrapper read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            ItemWrapper res = new ItemWrapper();

            while(in.hasNext()) {
                String name = in.nextName();
                switch(name) {
                    case "data":
                        res.content = this.dataAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }

            in.endObject();
            // No key is required: an object without "data" yields an ItemWrapper whose content is
            // never assigned here, and write then emits "data": null.
            return res;
        }
    }

    public void write(JsonWriter out, ItemWrapper msg) throws IOException {
        if (msg == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("data");
            if (msg.content != null) {
                this.dataAdapter.write(out, msg.content);
            } else {
                out.nullValue();
            }

            out.endObject();
        }
    }
}
