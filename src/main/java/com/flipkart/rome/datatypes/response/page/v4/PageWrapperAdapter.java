/*
 * Converts a generic Container to and from a JSON object with "pageMeta", "slots" and "pageData"
 * keys, where the caller chooses the page data type T. StagFactory passes the container's type
 * argument, so the page data adapter is looked up from Gson for that exact type. Read and write
 * both reuse that adapter.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import app.model8.BaseSection;
import app.model8.Container;
import app.model8.Meta2;
import app.model8.PageData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public final class PageWrapperAdapter<T extends PageData> extends TypeAdapter<Container<T>> {
    private final TypeAdapter<Meta2> pageMetaAdapter;
    private final TypeAdapter<BaseSection> componentAdapter;
    private final TypeAdapter<List<BaseSection>> slotsAdapter;
    private final TypeAdapter<T> pageDataAdapter;

    /**
     * Only componentType[0] is used, and it must exist: an empty argument list throws
     * ArrayIndexOutOfBoundsException. A raw Container arrives here with Object, so pageDataAdapter
     * is then whatever Gson supplies for Object, cast without a check.
     */
    public PageWrapperAdapter(Gson context, Type... componentType) {
        TypeToken<BaseSection> baseSectionTypeToken = TypeToken.get(BaseSection.class);
        TypeToken<T> pageDataTypeToken = (TypeToken<T>) TypeToken.get(componentType[0]);
        this.pageMetaAdapter = context.getAdapter(PageMetaTypeAdapter.typeToken);
        this.componentAdapter = context.getAdapter(baseSectionTypeToken);
        // Slots are a list whose elements all use the shared BaseSection adapter.
        this.slotsAdapter = new adapters.CommonAdapters.ListAdapter(componentAdapter, new adapters.CommonAdapters.ArrayListFactory());
        this.pageDataAdapter = context.getAdapter(pageDataTypeToken);
    }

    public Container<T> read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            // Created as a raw type, since the element type is known only through T. Fields
            // missing from the JSON stay unassigned.
            Container<T> res = new Container();

            while(in.hasNext()) {
                String name = in.nextName();
                switch(name) {
                    case "slots":
                        res.sections = this.slotsAdapter.read(in);
                        break;
                    case "pageData":
                        res.page = this.pageDataAdapter.read(in);
                        break;
                    case "pageMeta":
                        res.meta = this.pageMetaAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }

            in.endObject();
            return res;
        }
    }

    public void write(JsonWriter out, Container<T> msg) throws IOException {
        if (msg == null) {
            out.nullValue();
        } else {
            out.beginObject();
            // Keys are written in a fixed order, meta first, with JSON null for any unset field,
            // whatever order they were read in.
            out.name("pageMeta");
            if (msg.meta != null) {
                this.pageMetaAdapter.write(out, msg.meta);
            } else {
                out.nullValue();
            }

            out.name("slots");
            if (msg.sections != null) {
                this.slotsAdapter.write(out, msg.sections);
            } else {
                out.nullValue();
            }

            out.name("pageData");
            if (msg.page != null) {
                this.pageDataAdapter.write(out, msg.page);
            } else {
                out.nullValue();
            }

            out.endObject();
        }
    }
}
