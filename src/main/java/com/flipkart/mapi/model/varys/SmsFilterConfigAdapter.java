/*
 * Converts SmsFilterConfig to and from a JSON object with four string lists (bodyWhitelist,
 * senderWhitelist, senderBlacklist, bodyBlacklist), a numeric fromTime, and two strings, key and
 * keyid. A single list adapter built in the constructor serves all four lists in both directions.
 * Reading accepts keys in any order and skips unknown ones. Writing emits all seven keys, with
 * JSON null for absent lists and strings.
 */
package com.flipkart.mapi.model.varys;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import sms.SmsFilterConfig;

import java.io.IOException;
import java.util.ArrayList;

public final class SmsFilterConfigAdapter extends TypeAdapter<SmsFilterConfig> {

    /**
     * Shared by the four list fields. It is built from CommonAdapters directly rather than looked
     * up through Gson, so registering a different list adapter on the Gson instance does not
     * affect these fields.
     */
    private final TypeAdapter<ArrayList<String>> stringListAdapter;

    static {
        // Resolves the type token at class load; the result is not kept.
        TypeToken.get(SmsFilterConfig.class);
    }

    /**
     * The Gson argument goes unused; nothing here depends on the Gson instance's configuration.
     */
    public SmsFilterConfigAdapter(Gson gson) {
        stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING,new CommonAdapters.ArrayListCreator<>());
    }

    @Override
    public SmsFilterConfig read(JsonReader reader) throws IOException {

        final JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final SmsFilterConfig target = new SmsFilterConfig();

        while (reader.hasNext()) {
            final String key = reader.nextName();
            // Each list key replaces its field with whatever the list adapter returns, and a
            // repeated key keeps only the last occurrence.
            switch (key) {

                case "bodyWhitelist":
                    target.bodyWhitelist = stringListAdapter.read(reader);
                    break;

                case "senderWhitelist":
                    target.senderWhitelist = stringListAdapter.read(reader);
                    break;

                case "senderBlacklist":
                    target.senderBlacklist = stringListAdapter.read(reader);
                    break;

                case "bodyBlacklist":
                    target.bodyBlacklist = stringListAdapter.read(reader);
                    break;

                case "fromTime":
                    // fromTime is read with its current value passed along; on a fresh
                    // SmsFilterConfig that is the field's initial value.
                    target.fromTime = CommonAdapters.NumberAdapter.read(reader,target.fromTime);
                    break;

                case "key":
                    target.key = TypeAdapters.STRING.read(reader);
                    break;

                case "keyid":
                    target.keyid = TypeAdapters.STRING.read(reader);
                    break;

                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        return target;
    }

    @Override
    public void write(JsonWriter out, SmsFilterConfig model) throws IOException {
        if (model == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("bodyWhitelist");
        ArrayList<String> bodyWhitelist = model.bodyWhitelist;
        // A null list is written as JSON null and is never handed to the list adapter. An empty
        // list goes to the adapter like any other list.
        if (bodyWhitelist != null) {
            stringListAdapter.write(out, bodyWhitelist);
        } else {
            out.nullValue();
        }

        out.name("senderWhitelist");
        ArrayList<String> senderWhitelist = model.senderWhitelist;
        if (senderWhitelist != null) {
            stringListAdapter.write(out, senderWhitelist);
        } else {
            out.nullValue();
        }

        out.name("senderBlacklist");
        ArrayList<String> senderBlacklist = model.senderBlacklist;
        if(senderBlacklist != null) {
            stringListAdapter.write(out, senderBlacklist);
        } else {
            out.nullValue();
        }

        out.name("bodyBlacklist");
        ArrayList<String> bodyBlacklist = model.bodyBlacklist;
        if (bodyBlacklist != null) {
            stringListAdapter.write(out,bodyBlacklist);
        } else {
            out.nullValue();
        }

        out.name("fromTime");
        // fromTime is written as a plain number with no null branch, so it always appears in the
        // output.
        long smsPollTime = model.fromTime;

        out.value(smsPollTime);

        out.name("key");
        String key = model.key;
        if (key != null) {
            TypeAdapters.STRING.write(out, key);
        }
        else {
            out.nullValue();
        }

        // key and keyid are written last. Because read ignores key order, this order only affects
        // the shape of the output.
        out.name("keyid");
        String keyid = model.keyid;
        if (keyid != null) {
            TypeAdapters.STRING.write(out, keyid);
        }
        else {
            out.nullValue();
        }
        out.endObject();
    }
}
