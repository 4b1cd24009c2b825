/*
 * Converts AutosuggestRequest objects to and from JSON objects with the short keys uri, mp, ts and
 * del. Reading walks the object key by key, fills the matching field, skips unknown keys, and then
 * requires that uri arrived as a non-null string. Writing emits the keys in the fixed order mp,
 * ts, uri, del and refuses a request whose query is null. The Gson passed to the constructor is
 * not kept, so the adapter holds no state beyond the key constants.
 */
package com.flipkart.rome.datatypes.request.autosuggest.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.NumberAdapter;

import autosuggest.AutosuggestRequest;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * JSON TypeAdapter for {@link AutosuggestRequest}
 */
public final class AutosuggestRequestAdapter extends TypeAdapter<AutosuggestRequest> {
    /**
     * Keys pair with differently named AutosuggestRequest fields: uri fills query, mp fills
     * mediaPath, ts fills timestamp and del fills deleted.
     */
    public static final String FIELD_QUERY = "uri";
    public static final String FIELD_MARKETPLACE_ID = "mp";
    public static final String FIELD_TIME = "ts";
    public static final String FIELD_DEL = "del";



    static {
        TypeToken.get(AutosuggestRequest.class);
    }



    public AutosuggestRequestAdapter(Gson context) {

    }
    
    @Override
    public AutosuggestRequest read(final JsonReader in) throws IOException {


        // A JSON null yields a null request. Any other non-object value, such as a string or an
        // array, is consumed whole and also yields null, so the reader is left just past it.
        JsonToken token = in.peek();

        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if(JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final AutosuggestRequest instance = new AutosuggestRequest();
        while (in.hasNext()) {
            String jsonName = in.nextName();
            switch (jsonName) {
                case FIELD_QUERY:
                    instance.query = TypeAdapters.STRING.read(in);
                    break;
                case FIELD_DEL:
                    instance.deleted = BooleanAdapter.read(in, instance.deleted);
                    break;

                case FIELD_MARKETPLACE_ID:
                    instance.mediaPath = TypeAdapters.STRING.read(in);
                    break;


                case FIELD_TIME:
                    instance.timestamp = NumberAdapter.read(in, instance.timestamp);
                    break;



                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // This runs only after the whole object is consumed, so input such as {"mp":"x"} or
        // {"uri":null} ends with an IOException rather than returning a request.
        if (instance.query == null) {
            throw new IOException("uri cannot be null");
        }

        return instance;
    }

    @Override
    public void write(final JsonWriter out,
                      final AutosuggestRequest instance)
            throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name(FIELD_MARKETPLACE_ID);
        if (instance.mediaPath != null) {
            TypeAdapters.STRING.write(out, instance.mediaPath);
        } else {
            out.nullValue();
        }
        out.name(FIELD_TIME);
        out.value(instance.timestamp);

        out.name(FIELD_QUERY);

        if (instance.query != null) {
            TypeAdapters.STRING.write(out, instance.query);
        } else {
            // The exception is raised after the mp and ts entries have already been written.
            throw new IOException("uri cannot be null");
        }
        out.name(FIELD_DEL);
        out.value(instance.deleted);
        out.endObject();
    }
}
