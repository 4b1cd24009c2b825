// Stand-in for the maker's batching library (com.flipkart.batching): Gson adapters of numbers, org.json values and
// batch collections.
package com.flipkart.batching.gson.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public final class BatchingTypeAdapters {
    public static final TypeAdapter<Integer> INTEGER = new TypeAdapter<Integer>() {
        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            out.value(value);
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return in.nextInt();
        }
    };

    public static final TypeAdapter<Long> LONG = new TypeAdapter<Long>() {
        @Override
        public void write(JsonWriter out, Long value) throws IOException {
            out.value(value);
        }

        @Override
        public Long read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return in.nextLong();
        }
    };

    /** Reads and writes an org.json object through Gson's tree model. */
    public static class JSONObjectTypeAdapter extends TypeAdapter<JSONObject> {
        private final Gson gson;

        public JSONObjectTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter out, JSONObject value) throws IOException {
            if (value == null) out.nullValue();
            else gson.toJson(JsonParser.parseString(value.toString()), out);
        }

        @Override
        public JSONObject read(JsonReader in) throws IOException {
            JsonElement element = JsonParser.parseReader(in);
            if (element == null || element.isJsonNull()) return null;
            try {
                return new JSONObject(element.toString());
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
    }

    /** Reads and writes an org.json array through Gson's tree model. */
    public static class JSONArrayTypeAdapter extends TypeAdapter<JSONArray> {
        private final Gson gson;

        public JSONArrayTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter out, JSONArray value) throws IOException {
            if (value == null) out.nullValue();
            else gson.toJson(JsonParser.parseString(value.toString()), out);
        }

        @Override
        public JSONArray read(JsonReader in) throws IOException {
            JsonElement element = JsonParser.parseReader(in);
            if (element == null || element.isJsonNull()) return null;
            try {
                return new JSONArray(element.toString());
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
    }

    public static TypeAdapter<JSONObject> getJSONObjectTypeAdapter(Gson gson) {
        return new JSONObjectTypeAdapter(gson);
    }

    private BatchingTypeAdapters() {
    }
}
