/*
 * Reads and writes DetailContainer, which holds pageMeta, a slots list, pageData and a
 * string-keyed map of sub-page responses. The constructor gets the element adapters from Gson and
 * wraps them in CommonAdapters list and map adapters, so each nested value is parsed by a delegate
 * rather than here. read accepts keys in any order, skips unknown ones, and returns null for JSON
 * null or any non-object value. write emits all four keys and uses JSON null for absent fields. No
 * key is required at this level.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import app.model8.BaseSection;
import app.model8.DetailContainer;
import app.model8.DetailPage;
import app.model8.Meta2;
import app.model8.PageContainer;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class PageResponseTypeAdapter extends TypeAdapter<DetailContainer> {
    public static final TypeToken<DetailContainer> typeToken = TypeToken.get(DetailContainer.class);
    private final TypeAdapter<Meta2> pageMetaAdapter;
    private final TypeAdapter<BaseSection> slotAdapter;
    private final TypeAdapter<List<BaseSection>> slotListAdapter;
    private final TypeAdapter<DetailPage> pageDataAdapter;
    private final TypeAdapter<PageContainer> subPageResponseAdapter;
    private final TypeAdapter<Map<String, PageContainer>> subPageResponseMapAdapter;

    public PageResponseTypeAdapter(Gson gson) {
        // pageMeta and pageData are resolved through the tokens on PageMetaTypeAdapter and
        // PageTypeAdapter; when those tokens resolve to the adapters in this package, a missing
        // baseImpressionId or pageHash makes this read throw IOException.
        pageMetaAdapter = gson.getAdapter(PageMetaTypeAdapter.typeToken);
        slotAdapter = gson.getAdapter(TypeToken.get(BaseSection.class));
        // The list adapter is built over slotAdapter, so slotAdapter is assigned first; a slots
        // array such as [s1, s2] becomes a two-element list with each element read by slotAdapter.
        slotListAdapter = new CommonAdapters.ListAdapter<>(slotAdapter, new CommonAdapters.ArrayListFactory<>());
        pageDataAdapter = gson.getAdapter(PageTypeAdapter.typeToken);
        subPageResponseAdapter = gson.getAdapter(PageResponseTypeAdapter2.TYPE_TOKEN);
        // Map keys go through TypeAdapters.STRING and values through subPageResponseAdapter, so
        // {"x":{...}} yields a map with key x whose value is one PageContainer.
        subPageResponseMapAdapter = new CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, subPageResponseAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public DetailContainer read(JsonReader reader) throws IOException {
        if (com.google.gson.stream.JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }

        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        DetailContainer instance = new DetailContainer();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "pageMeta":
                    instance.meta = pageMetaAdapter.read(reader);
                    break;
                case "slots":
                    // A repeated key is read again and replaces the earlier value, since each case
                    // assigns the field outright.
                    instance.sections = slotListAdapter.read(reader);
                    break;
                case "pageData":
                    instance.page = pageDataAdapter.read(reader);
                    break;
                case "subPageResponseMap":
                    instance.subpages = subPageResponseMapAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return instance;
    }

    /**
     * The suppression covers the raw TypeAdapter cast used for pageData below; the other fields go
     * through typed adapters.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void write(JsonWriter writer, DetailContainer instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("pageMeta");
        if (instance.meta != null)
            pageMetaAdapter.write(writer, instance.meta);
        else
            writer.nullValue();

        writer.name("slots");
        // Absent fields are written as explicit JSON null rather than left out, so every written
        // object carries all four keys.
        if (instance.sections != null)
            slotListAdapter.write(writer, instance.sections);
        else
            writer.nullValue();

        writer.name("pageData");
        // pageData is declared with a wider type than the adapter handles.
        if (instance.page != null)
            ((TypeAdapter) pageDataAdapter).write(writer, instance.page);
        else
            writer.nullValue();

        writer.name("subPageResponseMap");
        if (instance.subpages != null)
            subPageResponseMapAdapter.write(writer, instance.subpages);
        else
            writer.nullValue();

        writer.endObject();
    }
}
