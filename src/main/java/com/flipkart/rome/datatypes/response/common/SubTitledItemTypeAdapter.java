/*
 * Converts ListContainer to a JSON object with four keys: type (field type), id (field title),
 * title (field items) and subTitle (field footer). Both lists hold ValueWrapper<CalloutData>
 * elements and share one list adapter, built around the element adapter the Gson instance returns
 * for that parameterized type. type, id and title are required. write throws when any of their
 * fields is null, and read throws after the object is consumed if any is still null. subTitle may
 * be absent.
 */
package com.flipkart.rome.datatypes.response.common;

import adapters.CommonAdapters;
import app.cart.model.ListContainer;
import app.ui.CalloutData;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class SubTitledItemTypeAdapter extends TypeAdapter<ListContainer> {

    private final TypeAdapter<ValueWrapper<CalloutData>> elementAdapter;
    private final TypeAdapter<List<ValueWrapper<CalloutData>>> elementListAdapter;

    static {
        // The type token is created eagerly but not kept.
        TypeToken.get(ListContainer.class);
    }

    /**
     * getParameterized yields a token with no static element type, so the adapter it returns is
     * cast to the wrapper type; the annotation silences that unchecked cast.
     */
    @SuppressWarnings("unchecked")
    public SubTitledItemTypeAdapter(Gson gsonContext) {
        elementAdapter = (TypeAdapter<ValueWrapper<CalloutData>>) gsonContext.getAdapter(TypeToken.getParameterized(ValueWrapper.class, CalloutData.class));
        elementListAdapter = new CommonAdapters.ListAdapter<>(elementAdapter,
                new CommonAdapters.ArrayListFactory<ValueWrapper<CalloutData>>());
    }

    @Override
    public void write(JsonWriter out, ListContainer value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String type = value.type;
        if (type != null) {
            TypeAdapters.STRING.write(out, type);
        } else {
            // Each required check fails after its own name and any earlier keys are written,
            // leaving a partial object in the writer. For example, a null items field throws with
            // type and id already emitted.
            throw new IOException("type cannot be null");
        }
        out.name("id");
        String id = value.title;
        if (id != null) {
            TypeAdapters.STRING.write(out, id);
        } else {
            throw new IOException("id cannot be null");
        }
        out.name("title");
        List<ValueWrapper<CalloutData>> title = value.items;
        if (title != null) {
            elementListAdapter.write(out, title);
        } else {
            throw new IOException("title cannot be null");
        }
        out.name("subTitle");
        List<ValueWrapper<CalloutData>> subTitle = value.footer;
        if (subTitle != null) {
            elementListAdapter.write(out, subTitle);
        } else {
            out.nullValue();
        }


        out.endObject();
    }

    @Override
    public ListContainer read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        ListContainer instance;
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        instance = new ListContainer();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "id":
                    instance.title = TypeAdapters.STRING.read(in);
                    break;
                case "title":
                    instance.items = elementListAdapter.read(in);
                    break;
                case "subTitle":
                    instance.footer = elementListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The checks run in this order, so when several fields are missing the message names the
        // first one: type, then id, then title. An explicit JSON null for any of them also fails.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        if (instance.title == null) {
            throw new IOException("id cannot be null");
        }
        if (instance.items == null) {
            throw new IOException("title cannot be null");
        }
        return instance;
    }
}
