/*
 * Converts app.consent.DataInfoBanner to and from JSON. The title key holds heading, dataInfoList
 * holds a list of TextEntry objects in entries, and imageUrlList holds a list of strings stored in
 * notes. The constructor builds both list adapters once. The entry list wraps the TextEntry
 * adapter fetched from Gson, so each element goes through the item adapter that StagFactory maps
 * TextEntry to. write emits the three keys in fixed order with null for unset fields, and read
 * accepts them in any order.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.v3;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.consent.TextEntry;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class DataInfoBanner extends TypeAdapter<app.consent.DataInfoBanner> {
    private final TypeAdapter<TextEntry> dataInfoAdapter;
    private final TypeAdapter<List<TextEntry>> dataInfoListAdapter;
    private final TypeAdapter<List<String>> imageUrlListAdapter;
    public static final TypeToken<app.consent.DataInfoBanner> TYPE_TOKEN = TypeToken.get(app.consent.DataInfoBanner.class);

    public DataInfoBanner(Gson gsonContext) {
        this.dataInfoAdapter = gsonContext.getAdapter(DataInfoItem.TYPE_TOKEN);
        // Both list adapters are assembled directly from CommonAdapters rather than fetched from
        // Gson. Each pairs an element adapter with the factory passed in for the list.
        this.dataInfoListAdapter = new CommonAdapters.ListAdapter<>(this.dataInfoAdapter, new CommonAdapters.ArrayListFactory<TextEntry>());
        this.imageUrlListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<String>());
    }

    @Override
    public void write(JsonWriter w, app.consent.DataInfoBanner banner) throws IOException {
        if (banner == null) {
            w.nullValue();
            return;
        }
        w.beginObject();
        w.name("title");
        String heading = banner.heading;
        if (heading != null) {
            TypeAdapters.STRING.write(w, heading);
        } else {
            w.nullValue();
        }
        w.name("dataInfoList");
        List<TextEntry> entries = banner.entries;
        if (entries != null) {
            // An unset list is written as JSON null, not as an empty array [].
            this.dataInfoListAdapter.write(w, entries);
        } else {
            w.nullValue();
        }
        w.name("imageUrlList");
        List<String> notes = banner.notes;
        if (notes != null) {
            this.imageUrlListAdapter.write(w, notes);
        } else {
            w.nullValue();
        }
        w.endObject();
    }

    @Override
    public app.consent.DataInfoBanner read(JsonReader r) throws IOException {
        if (JsonToken.NULL == r.peek()) {
            r.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != r.peek()) {
            r.skipValue();
            return null;
        }
        r.beginObject();
        app.consent.DataInfoBanner banner = new app.consent.DataInfoBanner();
        while (r.hasNext()) {
            String _name = r.nextName();
            switch (_name) {
                case "title": {
                    banner.heading = TypeAdapters.STRING.read(r);
                    break;
                }
                case "dataInfoList": {
                    // Example: {"dataInfoList":[{"heading":"a","text":"b"}]} gives entries one
                    // TextEntry with key "a" and value "b", each element read by the item adapter.
                    banner.entries = this.dataInfoListAdapter.read(r);
                    break;
                }
                case "imageUrlList": {
                    banner.notes = this.imageUrlListAdapter.read(r);
                    break;
                }
                default: {
                    r.skipValue();
                }
            }
        }
        r.endObject();
        return banner;
    }
}
