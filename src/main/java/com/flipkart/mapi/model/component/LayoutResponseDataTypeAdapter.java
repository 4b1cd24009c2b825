/*
 * Converts LayoutResponseData to and from a JSON object with a "PAGE" layout and a "widgets"
 * object whose values are layouts. The constructor resolves the LayoutData adapter from Gson once
 * and reuses it, both for the page value and for every map value, so both share one LayoutData
 * format. Reading fills a fresh LayoutResponseData and replaces a field only when its key appears.
 */
package com.flipkart.mapi.model.component;

import com.google.gson.TypeAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public final class LayoutResponseDataTypeAdapter extends TypeAdapter<LayoutResponseData> {
    public static final TypeToken<LayoutResponseData> layoutResponseDataTypeToken = TypeToken.get(LayoutResponseData.class);
    /**
     * This is whichever adapter the Gson instance resolves for LayoutData. It is shared by the
     * page field and the map values.
     */
    private final TypeAdapter<LayoutData> pageLayoutAdapter;
    private final TypeAdapter<ConcurrentHashMap<String, LayoutData>> widgetLayoutMapAdapter;

    public LayoutResponseDataTypeAdapter(com.google.gson.Gson gson) {
        this.pageLayoutAdapter = gson.getAdapter(LayoutDataTypeAdapter.layoutDataTypeToken);
        // The map adapter uses string keys, the LayoutData adapter for values, and a
        // ConcurrentHashMap constructor, matching the field's declared map type.
        this.widgetLayoutMapAdapter = new adapters.CommonAdapters.MapAdapter(TypeAdapters.STRING, this.pageLayoutAdapter, new adapters.CommonAdapters.ConcurrentHashMapConstructor());
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, LayoutResponseData instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        // Both keys are always written, with JSON null standing in for a missing page layout or
        // map.
        out.beginObject();
        out.name("PAGE");
        LayoutData pageLayout = instance.pageLayout;
        if (pageLayout != null) {
            this.pageLayoutAdapter.write(out, pageLayout);
        } else {
            out.nullValue();
        }
        out.name("widgets");
        ConcurrentHashMap<String, LayoutData> widgetLayoutMap = instance.widgetLayoutMap;
        if (widgetLayoutMap != null) {
            this.widgetLayoutMapAdapter.write(out, widgetLayoutMap);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public LayoutResponseData read(com.google.gson.stream.JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken token = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == token) {
            in.nextNull();
            return null;
        } else if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
            // Non-object input is consumed whole and yields null.
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            LayoutResponseData retVal = new LayoutResponseData();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name.hashCode()) {
                    case 2448015:
                        if (name.equals("PAGE")) {
                            retVal.pageLayout = this.pageLayoutAdapter.read(in);
                            // The continue jumps past the skipValue below, because the adapter has
                            // already consumed this value.
                            continue;
                        } else {
                            // A name that shares the hash but differs in text breaks out of the
                            // switch and is discarded by the skipValue below.
                            break;
                        }
                    case 1340337839:
                        if (name.equals("widgets")) {
                            retVal.widgetLayoutMap = this.widgetLayoutMapAdapter.read(in);
                            continue;
                        } else {
                            break;
                        }
                }
                // Every key not handled above reaches this line. Its value is discarded so that
                // the next nextName call lands on a name.
                in.skipValue();
            }
            // Absent keys keep the field defaults: an empty LayoutData and an empty map.
            in.endObject();
            return retVal;
        }
    }
}
