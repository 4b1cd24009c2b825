/*
 * Converts SectionGroup to and from a JSON object with title (field title), description (field
 * subtitle) and richContentList (field widgets). Each widget is handled by the adapter the Gson
 * instance returns for BaseWidgetData. That adapter is wrapped in a CommonAdapters.ListAdapter
 * with an ArrayListFactory, and the same list adapter serves both write and read. Every key is
 * optional in both directions.
 */
package com.flipkart.rome.datatypes.response.common;

import adapters.CommonAdapters;
import app.cart.model.BaseWidgetData;
import app.cart.model.SectionGroup;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class RichContentTypeAdapter extends TypeAdapter<SectionGroup> {

    private final TypeAdapter<BaseWidgetData> richContentAdapter;
    private final TypeAdapter<List<BaseWidgetData>> richContentListAdapter;

    public RichContentTypeAdapter(Gson gsonContext) {
        // Resolved once in the constructor; the list adapter below reuses this instance for each
        // element.
        richContentAdapter = gsonContext.getAdapter(TypeToken.get(BaseWidgetData.class));
        richContentListAdapter = new CommonAdapters.ListAdapter<>(richContentAdapter,
                new CommonAdapters.ArrayListFactory<BaseWidgetData>());
    }

    public static final com.google.gson.reflect.TypeToken<SectionGroup> typeToken = com.google.gson.reflect.TypeToken.get(SectionGroup.class);

    @Override
    public void write(JsonWriter out, SectionGroup value) throws IOException {
        // A null SectionGroup becomes a bare JSON null. Otherwise all three names are written, and
        // null fields are passed to nullValue, whose output depends on the writer's serializeNulls
        // setting.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title");
        String title = value.title;
        if (title != null) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }
        out.name("description");
        String description = value.subtitle;
        if (description != null) {
            TypeAdapters.STRING.write(out, description);
        } else {
            out.nullValue();
        }
        out.name("richContentList");
        List<BaseWidgetData> items = value.widgets;
        if (items != null) {
            richContentListAdapter.write(out, items);
        } else {
            out.nullValue();
        }


        out.endObject();
    }

    @Override
    public SectionGroup read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        SectionGroup instance;
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        instance = new SectionGroup();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "title":
                    instance.title = TypeAdapters.STRING.read(in);
                    break;
                case "description":
                    instance.subtitle = TypeAdapters.STRING.read(in);
                    break;
                case "richContentList":
                    instance.widgets = richContentListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return instance;
    }
}
