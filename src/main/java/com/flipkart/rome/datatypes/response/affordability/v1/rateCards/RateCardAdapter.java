/*
 * Converts a rate-card Document to and from JSON. Reading maps headers to tags, rateCardId to
 * title, rateCardTable to sections, rateCardMap to attributes, popUpdescription to author, tnc to
 * body and tncPoints to notes. The table is an array of rows whose cells go through the Gson
 * adapter for Flag. popUpdescription and tnc are required on read and write and raise an
 * IOException when null, while the other members may be absent. Null or non-object input reads as
 * null, and unknown members are skipped.
 */
package com.flipkart.rome.datatypes.response.affordability.v1.rateCards;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.document.Document;
import app.document.Flag;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import adapters.GsonAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class RateCardAdapter extends TypeAdapter<Document> {

    public static final TypeToken<Document> typeToken = TypeToken.get(Document.class);

    private final TypeAdapter<Flag> cellAdapter;
    private final TypeAdapter<List<Flag>> cellListAdapter;
    /**
     * Nests cellListAdapter inside a second list adapter, so [[{"value":"3
     * months"},{"value":"12%"}],[{"value":"6 months"}]] yields a List of two rows, holding two
     * cells and one cell, in input order.
     */
    private final TypeAdapter<List<List<Flag>>> cellGridAdapter;
    /**
     * Uses the STRING adapter for both keys and values, so {"3":"1,000"} reads as a map with a
     * single entry from "3" to "1,000".
     */
    private final TypeAdapter<Map<String, String>> rateCardMapAdapter;
    /**
     * Shared by headers and tncPoints, since both are plain string arrays.
     */
    private final TypeAdapter<List<String>> stringListAdapter;

    public RateCardAdapter(Gson gson) {
        this.cellAdapter = gson.getAdapter(RateCardCellAdapter.typeToken);
        this.cellListAdapter = new GsonAdapters.CollectionAdapter<>(cellAdapter, new GsonAdapters.ListFactory<>());
        this.cellGridAdapter = new GsonAdapters.CollectionAdapter<>(cellListAdapter,new GsonAdapters.ListFactory<>());
        this.rateCardMapAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING,TypeAdapters.STRING, new GsonAdapters.MapFactory<>());
        this.stringListAdapter = new GsonAdapters.CollectionAdapter<>(TypeAdapters.STRING, new GsonAdapters.ListFactory<>());
    }

    @Override
    public Document read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final Document dto = new Document();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "headers":
                    dto.tags = stringListAdapter.read(in);
                    break;
                case "rateCardId":
                    dto.title = TypeAdapters.STRING.read(in);
                    break;
                case "rateCardTable":
                    dto.sections = cellGridAdapter.read(in);
                    break;
                case "rateCardMap":
                    dto.attributes = rateCardMapAdapter.read(in);
                    break;
                case "popUpdescription":
                    dto.author = TypeAdapters.STRING.read(in);
                    break;
                case "tnc":
                    dto.body = TypeAdapters.STRING.read(in);
                    break;
                case "tncPoints":
                    dto.notes = stringListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // Runs after the object is fully consumed and checks popUpdescription first, so input
        // missing both reports only popUpdescription; an explicit JSON null for either fails the
        // same way.
        if (dto.author == null) {
            throw new IOException("popUpdescription cannot be null");
        } else if (dto.body == null) {
            throw new IOException("tnc cannot be null");
        }

        return dto;
    }

    @Override
    public void write( JsonWriter out, Document dto) throws IOException {
        if (dto == null) {
            out.nullValue();
            return;
        }

        // Members go out in a fixed order that differs from no requirement of read, because read
        // matches members by name in any order.
        out.beginObject();
        out.name("rateCardId");
        if (dto.title != null) {
            TypeAdapters.STRING.write(out, dto.title);
        } else {
            out.nullValue();
        }
        out.name("rateCardTable");
        if (dto.sections != null) {
            cellGridAdapter.write(out, dto.sections);
        } else {
            out.nullValue();
        }
        out.name("rateCardMap");
        if (dto.attributes != null) {
            rateCardMapAdapter.write(out, dto.attributes);
        } else {
            out.nullValue();
        }
        out.name("headers");
        if (dto.tags != null) {
            stringListAdapter.write(out, dto.tags);
        } else {
            out.nullValue();
        }
        out.name("popUpdescription");
        // Checked only when its turn comes, so a failure here leaves four members written and the
        // object open; the tnc check below does the same with five written.
        if (dto.author == null) {
            throw new IOException("popUpdescription cannot be null");
        }
        TypeAdapters.STRING.write(out, dto.author);
        out.name("tnc");
        if (dto.body == null) {
            throw new IOException("tnc cannot be null");
        }
        TypeAdapters.STRING.write(out, dto.body);
        out.name("tncPoints");
        if (dto.notes != null) {
            stringListAdapter.write(out, dto.notes);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
