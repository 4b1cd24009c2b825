/*
 * Reads and writes PageContext2, which bundles three parts: search metadata (BrowseResponse), ad
 * metadata (SponsoredResponse) and a Seo object. Each part goes through an adapter that the
 * constructor asks the Gson instance for, so this class only dispatches on the keys
 * searchMetaData, adMetaData and seo. Under StagFactory the first two resolve to
 * BrowseResponseTypeAdapter and SponsoredListingsAdapter. Seo has no branch there, so its adapter
 * comes from whatever else the Gson instance has registered.
 */
package com.flipkart.mapi.model.browse;

import app.widget3.BrowseResponse;
import app.widget3.PageContext2;
import app.widget3.SponsoredResponse;
import com.flipkart.rome.datatypes.response.seo.v3.Seo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PageMetaAdapter extends TypeAdapter<PageContext2> {

    public static final TypeToken<PageContext2> typeToken = TypeToken.get(PageContext2.class);

    private final TypeAdapter<Seo> seoAdapter;

    private final TypeAdapter<SponsoredResponse> adMetaAdapter;

    private final TypeAdapter<BrowseResponse> searchMetaAdapter;

    public PageMetaAdapter(Gson gson) {
        // Seo has no typeToken constant in these files, so its token is built here in the
        // constructor.
        final TypeToken<Seo> seoTypeToken = TypeToken.get(Seo.class);
        this.searchMetaAdapter = gson.getAdapter(BrowseResponseTypeAdapter.typeToken);
        // Fetching the nested adapters in the constructor resolves them once for each
        // PageMetaAdapter instead of on every read.
        this.adMetaAdapter = gson.getAdapter(SponsoredListingsAdapter.typeToken);
        this.seoAdapter = gson.getAdapter(seoTypeToken);
    }

    @Override
    public PageContext2 read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        PageContext2 result = new PageContext2();
        // Keys may arrive in any order. Each known key overwrites its field, and unknown keys are
        // skipped.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "searchMetaData":
                    result.searchMetaData = searchMetaAdapter.read(reader);
                    break;
                case "adMetaData":
                    result.adMetaData = adMetaAdapter.read(reader);
                    break;
                case "seo":
                    result.seo = seoAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, PageContext2 value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        // All three keys are always written, in the order searchMetaData, adMetaData, seo, and
        // null parts are written as JSON null.
        writer.beginObject();
        writer.name("searchMetaData");
        BrowseResponse searchMetaData = value.searchMetaData;
        if (null != searchMetaData) {
            searchMetaAdapter.write(writer, searchMetaData);
        } else {
            writer.nullValue();
        }
        writer.name("adMetaData");
        SponsoredResponse adMetaData = value.adMetaData;
        if (null != adMetaData) {
            adMetaAdapter.write(writer, adMetaData);
        } else {
            writer.nullValue();
        }
        writer.name("seo");
        Seo seo = value.seo;
        if (null != seo) {
            seoAdapter.write(writer, seo);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
