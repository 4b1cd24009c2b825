/*
 * Converts UpdateGraph to and from JSON with eight keys. Two of them are graphs, each a map from a
 * string to a list of strings, and fileChecksums is a nested map of strings. Two more are version
 * strings, and cutoverTime, wipeAll and databaseVersion are read through CommonAdapters helpers.
 * The constructor builds the list and map adapters by composition and makes no lookups on the Gson
 * passed in. read accepts keys in any order and skips unknown ones, while write emits all eight in
 * a fixed order.
 */
package com.flipkart.mapi.model.reactNative;

import adapters.CommonAdapters;
import reactnative.UpdateGraph;
import androidx.collection.ArrayMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class UpdateGraphTypeAdapter extends TypeAdapter<UpdateGraph> {
    /**
     * Decodes a JSON array of strings into an ArrayList and is reused as the value adapter of
     * updateGraphAdapter, so it must be assigned first.
     */
    private final TypeAdapter<ArrayList<String>> stringListAdapter;
    private final TypeAdapter<ArrayMap<String, ArrayList<String>>>updateGraphAdapter;
    private final TypeAdapter<HashMap<String, String>> stringMapAdapter;
    private final TypeAdapter<HashMap<String, HashMap<String, String>>>nestedStringMapAdapter;

    public UpdateGraphTypeAdapter(Gson gsonContext) {
        this.stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ListConstructor<>());
        // The custom ObjectConstructor makes this adapter produce an ArrayMap, matching the type
        // of both graph fields; for example {"a":["x","y"]} reads as an ArrayMap with a -> [x, y].
        this.updateGraphAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, stringListAdapter, new ObjectConstructor<ArrayMap<String,ArrayList<String>>>() {
            @Override
            public ArrayMap<String,ArrayList<String>> construct() {
                return new ArrayMap<>();
            }
        });
        this.stringMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
        // Two levels of string maps: {"f":{"g":"h"}} reads as a HashMap whose f entry is the map g
        // -> h; stringMapAdapter must be built on the line before, since this line captures it.
        this.nestedStringMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, stringMapAdapter, new CommonAdapters.MapConstructor<>());

    }

    /**
     * Public so UpdateGraphMapResponseTypeAdapter can request this type's adapter from Gson.
     */
    public static final TypeToken<UpdateGraph> TYPE_TOKEN = TypeToken.get(UpdateGraph.class);

    @Override
    public UpdateGraph read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // Non-object input is skipped and yields null, like a JSON null.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        String name;
        reader.beginObject();
        UpdateGraph builder = new UpdateGraph();

        while (reader.hasNext()) {
            name = reader.nextName();
            switch (name) {
                case "currentUpdateGraph":
                    builder.currentUpdateGraph = updateGraphAdapter.read(reader);
                    continue;
                case "nextUpdateGraph":
                    // The current and next graphs share one adapter because their JSON shape is
                    // the same.
                    builder.nextUpdateGraph = updateGraphAdapter.read(reader);
                    continue;
                case "cutoverTime":
                    // These three helpers receive the field's current value as well as the reader,
                    // and whatever they return replaces the field.
                    builder.cutoverTime = CommonAdapters.NumberAdapter.read(reader, builder.cutoverTime);
                    continue;
                case "fileChecksums":
                    builder.fileChecksums = nestedStringMapAdapter.read(reader);
                    continue;
                case "wipeAll":
                    builder.wipeAll = CommonAdapters.BooleanAdapter.read(reader, builder.wipeAll);
                    continue;
                case "currentUpdateGraphVersion":
                    builder.currentUpdateGraphVersion = TypeAdapters.STRING.read(reader);
                    continue;
                case "nextUpdateGraphVersion":
                    builder.nextUpdateGraphVersion = TypeAdapters.STRING.read(reader);
                    continue;
                case "databaseVersion":
                    builder.databaseVersion = CommonAdapters.VersionNumberAdapter.read(reader, builder.databaseVersion);
                    continue;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return builder;
    }

    @Override
    public void write(JsonWriter writer, UpdateGraph value) throws IOException {
        if(value==null){
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Both graphs, fileChecksums and the two version strings go to nullValue when unset, so
        // their keys appear only if the writer serializes nulls.
        writer.name("currentUpdateGraph");
        ArrayMap<String, ArrayList<String>> temp_currentUpdateGraph = value.currentUpdateGraph;
        if (temp_currentUpdateGraph != null) {
            updateGraphAdapter.write(writer, temp_currentUpdateGraph);
        }

        else{
            writer.nullValue();
        }
        writer.name("nextUpdateGraph");
        ArrayMap<String, ArrayList<String>> temp_nextUpdateGraph = value.nextUpdateGraph;
        if (temp_nextUpdateGraph != null) {
            updateGraphAdapter.write(writer, temp_nextUpdateGraph);
        }
        else{
            writer.nullValue();
        }
        writer.name("cutoverTime");
        // cutoverTime, wipeAll and databaseVersion are passed straight to JsonWriter.value with no
        // null branch, unlike the other fields.
        writer.value(value.cutoverTime);
        writer.name("fileChecksums");
        HashMap<String, HashMap<String, String>> temp_fileChecksums = value.fileChecksums;
        if (temp_fileChecksums != null) {
            nestedStringMapAdapter.write(writer, temp_fileChecksums);
        } else{
            writer.nullValue();
        }
        writer.name("wipeAll");
        writer.value(value.wipeAll);
        writer.name("currentUpdateGraphVersion");
        String temp_currentUpdateGraphVersion = value.currentUpdateGraphVersion;
        if (temp_currentUpdateGraphVersion != null) {
            TypeAdapters.STRING.write(writer, temp_currentUpdateGraphVersion);
        } else {
            writer.nullValue();
        }
        writer.name("nextUpdateGraphVersion");
        String temp_nextUpdateGraphVersion = value.nextUpdateGraphVersion;
        if (temp_nextUpdateGraphVersion != null) {
            TypeAdapters.STRING.write(writer, temp_nextUpdateGraphVersion);
        } else {
            writer.nullValue();
        }
        writer.name("databaseVersion");
        writer.value(value.databaseVersion);
        writer.endObject();
    }
}
