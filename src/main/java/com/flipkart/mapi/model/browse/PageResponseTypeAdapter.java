/*
 * Streams SearchPage to and from JSON by hand. It writes each member under its JSON key and reads
 * keys in any order. The "layout", "data" and "pageContext" objects go to adapters that Gson
 * returns for tokens held by LayoutResponseAdapters, ListViewsAdapter and PageMetaAdapter. The
 * four numeric members are written directly, and on read they pass through the shared integer
 * reader. Null input yields null, a non-object value is skipped and yields null, and unknown keys
 * are ignored.
 */
package com.flipkart.mapi.model.browse;

import adapters.GsonAdapters;
import app.widget3.PageContext2;
import app.widget3.ProteusDataSets;
import app.widget3.SearchPage;
import com.flipkart.mapi.model.component.LayoutResponseAdapters;
import com.flipkart.mapi.model.component.LayoutResponseData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PageResponseTypeAdapter extends TypeAdapter<SearchPage> {
    private final TypeAdapter<PageContext2> pageContextAdapter;
    private final TypeAdapter<ProteusDataSets> dataAdapter;
    private final TypeAdapter<LayoutResponseData> layoutAdapter;

    static {
        // The token is built but not kept.
        TypeToken.get(SearchPage.class);
    }

    public PageResponseTypeAdapter(final Gson gson) {
        // All three delegates are resolved once; the Gson passed in must be able to supply them
        // when this adapter is built.
        this.layoutAdapter = gson.getAdapter(LayoutResponseAdapters.layoutResponseType);
        this.dataAdapter = gson.getAdapter(ListViewsAdapter.typeToken);
        this.pageContextAdapter = gson.getAdapter(PageMetaAdapter.typeToken);
    }

    @Override
    public void write(final JsonWriter out, final SearchPage value) throws IOException {
        // A null page is written as JSON null, matching the NULL branch in read.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("requestId");
        String requestId = value.requestId;
        if (requestId != null) {
            TypeAdapters.STRING.write(out, requestId);
        } else {
            out.nullValue();
        }
        // The field layoutResponse is written under the key "layout", the same key the read switch
        // matches.
        out.name("layout");
        LayoutResponseData layoutResponse = value.layoutResponse;
        if (layoutResponse != null) {
            this.layoutAdapter.write(out, layoutResponse);
        } else {
            out.nullValue();
        }
        out.name("data");
        ProteusDataSets data = value.data;
        if (data != null) {
            this.dataAdapter.write(out, data);
        } else {
            out.nullValue();
        }
        out.name("pageContext");
        PageContext2 pageContext = value.pageContext;
        if (pageContext != null) {
            this.pageContextAdapter.write(out, pageContext);
        } else {
            out.nullValue();
        }
        // The four numeric members, requestedCount, uniqueIdentifier, start and adsOffset, are
        // written with out.value and no null branch.
        out.name("requestedCount");
        out.value(value.requestedCount);
        out.name("uniqueIdentifier");
        out.value(value.uniqueIdentifier);
        out.name("pageName");
        String pageName = value.pageName;
        if (pageName != null) {
            TypeAdapters.STRING.write(out, pageName);
        } else {
            out.nullValue();
        }
        out.name("start");
        out.value(value.start);
        out.name("adsOffset");
        out.value(value.adsOffset);
        out.endObject();
    }

    @Override
    public SearchPage read(final JsonReader in) throws IOException {
        // Peeks first so a JSON null or a stray scalar can be consumed without starting an object.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            // Skipping the whole value leaves the reader after it, so a bad "page" value yields
            // null and parsing of the enclosing JSON can continue.
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            SearchPage page = new SearchPage();
            // Keys may arrive in any order, and a repeated key keeps its last value. Members not
            // present keep whatever a new SearchPage starts with.
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "requestedCount":
                        // The current field value is handed to the shared integer reader along
                        // with the stream. The same pattern is used for uniqueIdentifier, start
                        // and adsOffset.
                        page.requestedCount = GsonAdapters.IntegerAdapter2.read(in, page.requestedCount);
                        break;
                    case "layout":
                        page.layoutResponse = this.layoutAdapter.read(in);
                        break;
                    case "pageContext":
                        page.pageContext = this.pageContextAdapter.read(in);
                        break;
                    case "uniqueIdentifier":
                        page.uniqueIdentifier = GsonAdapters.IntegerAdapter2.read(in, page.uniqueIdentifier);
                        break;
                    case "data":
                        page.data = this.dataAdapter.read(in);
                        break;
                    case "start":
                        page.start = GsonAdapters.IntegerAdapter2.read(in, page.start);
                        break;
                    case "adsOffset":
                        page.adsOffset = GsonAdapters.IntegerAdapter2.read(in, page.adsOffset);
                        break;
                    case "requestId":
                        page.requestId = TypeAdapters.STRING.read(in);
                        break;
                    case "pageName":
                        page.pageName = TypeAdapters.STRING.read(in);
                        break;
                    default:
                        // Unknown keys and their values are skipped so the next nextName call
                        // finds a name.
                        in.skipValue();
                        break;
                }
            }
            // Closing the object here returns the reader to the enclosing structure.
            in.endObject();
            return page;
        }
    }

}
