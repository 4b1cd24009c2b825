/*
 * Converts between PageContainer and a page-response JSON object with three parts: pageMeta, slots
 * and pageData. The constructor pulls the meta, slot and page-data adapters from the given Gson
 * and wraps the slot adapter in a list adapter. read and write then hand each part to the matching
 * delegate. Unknown keys are skipped on read. On write all three keys are always emitted, with
 * JSON null for absent parts.
 */
package com.flipkart.rome.datatypes.response.page.v4;
import adapters.CommonAdapters;

import app.model8.BaseSection;
import app.model8.Meta2;
import app.model8.PageContainer;
import app.model8.PageData;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class PageResponseTypeAdapter2 extends TypeAdapter<PageContainer> {

    /**
     * Token callers can pass to Gson to get this page container's adapter.
     */
    public static final TypeToken<PageContainer> TYPE_TOKEN = TypeToken.get(PageContainer.class);

    private final TypeAdapter<Meta2> pageMetaAdapter;
    /**
     * Built from slotAdapter, so a change to how single slots convert also changes how the list
     * converts.
     */
    private final TypeAdapter<List<BaseSection>> slotsAdapter;
    private final TypeAdapter<BaseSection> slotAdapter;
    private final TypeAdapter<PageData> pageDataAdapter;



    public PageResponseTypeAdapter2(Gson context) {

        // Slots are resolved by their declared type BaseSection, so Gson picks whatever adapter it
        // has for that exact class.
        TypeToken<BaseSection> slotTypeToken = TypeToken.get(BaseSection.class);
        this.pageMetaAdapter = context.<Meta2>getAdapter(PageMetaTypeAdapter.typeToken);
        this.slotAdapter = context.<BaseSection>getAdapter(slotTypeToken);
        // Each JSON array element of "slots" goes through slotAdapter, and the ArrayList factory
        // supplies the list that collects the results.
        this.slotsAdapter = new CommonAdapters.ListAdapter<>(slotAdapter, new CommonAdapters.ArrayListFactory<>());
        // pageData uses the token exposed by PageResponseAdapter, so that adapter's type defines
        // what PageData values look like here.
        this.pageDataAdapter = context.getAdapter(PageResponseAdapter.TYPE_TOKEN);
    }

    @Override
    public PageContainer read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        PageContainer instance = new PageContainer();
        while (reader.hasNext()) {
            // Each key is routed to its delegate adapter, and a key that appears twice keeps its
            // last value.
            switch (reader.nextName()) {
                case "pageMeta":
                    instance.meta = pageMetaAdapter.read(reader);
                    break;
                case "slots":
                    // The whole slots array is consumed in one call to the list adapter.
                    instance.sections = slotsAdapter.read(reader);
                    break;
                case "pageData":
                    instance.page = pageDataAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();

            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, PageContainer value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("pageMeta");
        // Each part is null-checked here, so a missing part is written as "pageMeta": null and so
        // on, not by the delegate.
        if (value.meta != null) {
            pageMetaAdapter.write(writer, value.meta);
        } else {
            writer.nullValue();
        }
        writer.name("slots");
        if (value.sections != null) {
            slotsAdapter.write(writer, value.sections);
        } else {
            writer.nullValue();
        }
        writer.name("pageData");
        if (value.page != null) {
            pageDataAdapter.write(writer, value.page);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

}
