/*
 * Converts CyvaLorResponse to and from JSON. The constructor chains three adapters: the context's
 * CyvaLorItem adapter, a list adapter over it, and a map adapter with string keys over the list.
 * Both write and read pass the tooltip map through the outermost of these.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import cyvalor.CyvaLorItem;
import models.CyvaLorResponse;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Maps CyvaLorResponse, whose only field "tooltipMap" maps string keys to lists of
 * CyvaLorItem, for example {"tooltipMap":{"k":[{...}]}}. No field is required, so read never
 * throws for a missing key.
 */
public final class TooltipMapAdapter extends TypeAdapter<CyvaLorResponse> {
    private final TypeAdapter<CyvaLorItem> tooltipAdapter;

    private final TypeAdapter<List<CyvaLorItem>> tooltipListAdapter;

    /**
     * Built last in the constructor because it wraps tooltipListAdapter, which in turn wraps
     * tooltipAdapter.
     */
    private final TypeAdapter<Map<String, List<CyvaLorItem>>> tooltipMapAdapter;

    // The type token is created when the class loads; the result is not kept.
    static {
        TypeToken.get(CyvaLorResponse.class);
    }

    @Override
    public void write(JsonWriter out, CyvaLorResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("tooltipMap");
        Map<String, List<CyvaLorItem>> tooltipMap = value.tooltipMap;
        // A null map goes to nullValue rather than {}, so when nulls are serialized an absent map
        // and an empty map stay distinguishable in the output.
        if (tooltipMap != null) {
            tooltipMapAdapter.write(out, tooltipMap);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public CyvaLorResponse read(JsonReader in) throws IOException {
        JsonToken start = in.peek();
        if (JsonToken.NULL == start) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != start) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CyvaLorResponse instance = new CyvaLorResponse();
        while (in.hasNext()) {
            String _name = in.nextName();
            // Any key other than "tooltipMap" is skipped, so {"other":1} yields a response whose
            // map is null. A repeated "tooltipMap" key keeps the last map read.
            switch (_name) {
                case "tooltipMap": {
                    instance.tooltipMap = tooltipMapAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return instance;
    }

    /**
     * Adapters are resolved once here. The chain is built from the inside out, so each assignment
     * depends on the one before it.
     */
    public TooltipMapAdapter(Gson context) {
        tooltipAdapter = context.getAdapter(TypeToken.get(CyvaLorItem.class));
        tooltipListAdapter = new CommonAdapters.ListAdapter<>(tooltipAdapter, new CommonAdapters.ArrayListFactory<>());
        tooltipMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, tooltipListAdapter, new CommonAdapters.MapConstructor<>());
    }
}
