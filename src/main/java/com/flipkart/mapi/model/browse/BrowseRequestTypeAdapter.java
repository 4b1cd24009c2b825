/*
 * Maps RequestContext to and from a flat JSON object of query, paging, sort, filter and display
 * settings. read walks the object by name and fills a new RequestContext. write emits the same
 * twenty keys in its own fixed order, and read does not depend on key order. String keys and the
 * one boolean use Gson's built-in TypeAdapters, and the three int keys use
 * CommonAdapters.IntAdapter. The "santaOffers" array goes through a list adapter that the
 * constructor builds once and every call shares.
 */
package com.flipkart.mapi.model.browse;


import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import app.widget3.RequestContext;

import java.io.IOException;
import java.util.List;

public final class BrowseRequestTypeAdapter extends com.google.gson.TypeAdapter<RequestContext> {
    public static final TypeToken<RequestContext> typeToken = TypeToken.get(RequestContext.class);
    /**
     * Reads and writes "santaOffers" as a JSON array of strings, filling ArrayList instances made
     * by CommonAdapters.ArrayListFactory.
     */
    private final com.google.gson.TypeAdapter<List<String>> stringListAdapter;

    public BrowseRequestTypeAdapter(com.google.gson.Gson gson) {
        // Built directly from Gson's STRING adapter rather than looked up through Gson, so an
        // adapter registered for List<String> has no effect on this key.
        stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    }

    /**
     * A JSON null gives null, and any other non-object is skipped and gives null. Unknown keys are
     * skipped, a repeated key keeps its last value, and a missing key leaves the field as
     * RequestContext's constructor set it.
     */
    public RequestContext read(com.google.gson.stream.JsonReader reader) throws IOException {
        if (com.google.gson.stream.JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        RequestContext entity = new RequestContext();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // These are scratch holders shared by the cases. Each case assigns its holder before
            // using it, so no value carries over from one key to the next.
            String stringValue;
            Boolean boolValue;
            int intValue;
            switch (name) {
                // The JSON names differ from the field names here, at "navigation-ctx" and at
                // "ads-offset". write uses the same JSON names, so renaming a key means changing
                // both places.
                case "q":
                    // Gson's STRING adapter returns null for a JSON null, returns the text of a
                    // JSON boolean, and reads a number through nextString, so "q": 5 stores "5".
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.searchQuery = stringValue;
                    break;
                case "store":
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.store = stringValue;
                    break;
                case "navigation-ctx":
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.navigationContext = stringValue;
                    break;
                case "disableSearchInfo":
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.disableSearchInfo = stringValue;
                    break;
                case "disableFacets":
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.disableFacets = stringValue;
                    break;
                case "start":
                    // The current value of start is passed to IntAdapter along with the reader;
                    // count and ads-offset follow the same pattern.
                    intValue = CommonAdapters.IntAdapter.read(reader, entity.start);
                    entity.start = intValue;
                    break;
                case "count":
                    intValue = CommonAdapters.IntAdapter.read(reader, entity.count);
                    entity.count = intValue;
                    break;
                case "sort":
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.sort = stringValue;
                    break;
                case "sparams":
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.sparams = stringValue;
                    break;
                case "santaOffers":
                    // This is the only array-valued key. The list adapter reads the whole array
                    // before the loop moves on to the next name.
                    List<String> santaOffers = this.stringListAdapter.read(reader);
                    entity.santaOffers = santaOffers;
                    break;
                case "tag":
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.tag = stringValue;
                    break;
                case "filter":
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.filter = stringValue;
                    break;
                case "ssid":
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.ssid = stringValue;
                    break;
                case "sqid":
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.sqid = stringValue;
                    break;
                case "view":
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.view = stringValue;
                    break;
                case "augment":
                    // augment uses Gson's BOOLEAN adapter. It returns null for a JSON null and
                    // parses a string such as "true" with Boolean.parseBoolean, so the field can
                    // end up null.
                    boolValue = TypeAdapters.BOOLEAN.read(reader);
                    entity.augment = boolValue;
                    break;
                case "pincode":
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.pincode = stringValue;
                    break;
                case "ads-offset":
                    intValue = CommonAdapters.IntAdapter.read(reader, entity.adsOffset);
                    entity.adsOffset = intValue;
                    break;
                case "disableMultipleImage":
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.disableMultipleImage = stringValue;
                    break;
                case "infoLevel":
                    stringValue = TypeAdapters.STRING.read(reader);
                    entity.infoLevel = stringValue;
                    break;
                // Any key not listed here, including a misspelled one, is skipped together with
                // its whole value. A new RequestContext field therefore needs a case here and a
                // matching block in write.
                default:
                    reader.skipValue();
                    break;
            }
        }
        // endObject succeeds only when every name has had its value consumed, which each case and
        // the default branch ensure.
        reader.endObject();
        return entity;
    }

    /**
     * Writes every key on each call, with JSON null for any unset reference field. start, count
     * and ads-offset are always written as numbers. A null RequestContext becomes a bare JSON null
     * instead of an object.
     */
    public void write(com.google.gson.stream.JsonWriter writer, RequestContext entity) throws IOException {
        if (entity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("store");
        if (entity.store != null) {
            TypeAdapters.STRING.write(writer, entity.store);
        } else {
            writer.nullValue();
        }
        writer.name("q");
        if (entity.searchQuery != null) {
            TypeAdapters.STRING.write(writer, entity.searchQuery);
        } else {
            writer.nullValue();
        }
        writer.name("disableSearchInfo");
        if (entity.disableSearchInfo != null) {
            TypeAdapters.STRING.write(writer, entity.disableSearchInfo);
        } else {
            writer.nullValue();
        }
        writer.name("disableFacets");
        if (entity.disableFacets != null) {
            TypeAdapters.STRING.write(writer, entity.disableFacets);
        } else {
            writer.nullValue();
        }
        writer.name("start");
        // The int fields are cast to long for JsonWriter.value(long), so a count of 20 is written
        // as 20.
        writer.value((long) entity.start);
        writer.name("count");
        writer.value((long) entity.count);
        writer.name("sort");
        if (entity.sort != null) {
            TypeAdapters.STRING.write(writer, entity.sort);
        } else {
            writer.nullValue();
        }
        writer.name("sparams");
        if (entity.sparams != null) {
            TypeAdapters.STRING.write(writer, entity.sparams);
        } else {
            writer.nullValue();
        }
        writer.name("filter");
        if (entity.filter != null) {
            TypeAdapters.STRING.write(writer, entity.filter);
        } else {
            writer.nullValue();
        }
        writer.name("santaOffers");
        if (entity.santaOffers != null) {
            // santaOffers is written through the same list adapter that read uses, so each element
            // is written by Gson's STRING adapter.
            this.stringListAdapter.write(writer, entity.santaOffers);
        } else {
            writer.nullValue();
        }
        writer.name("tag");
        if (entity.tag != null) {
            TypeAdapters.STRING.write(writer, entity.tag);
        } else {
            writer.nullValue();
        }
        writer.name("view");
        if (entity.view != null) {
            TypeAdapters.STRING.write(writer, entity.view);
        } else {
            writer.nullValue();
        }
        writer.name("augment");
        // augment is written as a JSON boolean or as null, which matches what the BOOLEAN adapter
        // accepts on read.
        if (entity.augment != null) {
            TypeAdapters.BOOLEAN.write(writer, entity.augment);
        } else {
            writer.nullValue();
        }
        writer.name("pincode");
        if (entity.pincode != null) {
            TypeAdapters.STRING.write(writer, entity.pincode);
        } else {
            writer.nullValue();
        }
        writer.name("ads-offset");
        writer.value((long) entity.adsOffset);
        writer.name("sqid");
        if (entity.sqid != null) {
            TypeAdapters.STRING.write(writer, entity.sqid);
        } else {
            writer.nullValue();
        }
        writer.name("ssid");
        if (entity.ssid != null) {
            TypeAdapters.STRING.write(writer, entity.ssid);
        } else {
            writer.nullValue();
        }
        writer.name("disableMultipleImage");
        if (entity.disableMultipleImage != null) {
            TypeAdapters.STRING.write(writer, entity.disableMultipleImage);
        } else {
            writer.nullValue();
        }
        writer.name("infoLevel");
        if (entity.infoLevel != null) {
            TypeAdapters.STRING.write(writer, entity.infoLevel);
        } else {
            writer.nullValue();
        }
        // "navigation-ctx" is written last even though read lists it third; read dispatches by
        // name, so either position parses.
        writer.name("navigation-ctx");
        if (entity.navigationContext != null) {
            TypeAdapters.STRING.write(writer, entity.navigationContext);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
