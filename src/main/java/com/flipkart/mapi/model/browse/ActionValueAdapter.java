/*
 * Converts FilterRule objects to and from JSON objects with the keys "action", "value" and
 * "fixed", handing the two object-valued keys to the shared GsonAdapters.pageInfoAdapter and the
 * flag to GsonAdapters.BooleanAdapter. DataSetAdapter passes the public typeToken to
 * gson.getAdapter to get the FilterRule adapter for its list of rules.
 */
package com.flipkart.mapi.model.browse;

import adapters.GsonAdapters;
import app.widget3.FilterRule;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ActionValueAdapter extends TypeAdapter<FilterRule> {

    /**
     * Shared token for FilterRule, so other adapters can ask the Gson instance for whichever
     * adapter it has registered for that class.
     */
    public static final TypeToken<FilterRule> typeToken = TypeToken.get(FilterRule.class);

    public ActionValueAdapter(Gson gson) {
    }

    @Override
    public FilterRule read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // Any token other than null or an object start, such as a string or an array, is consumed
        // whole and yields null, so a malformed rule does not stop the surrounding read.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        FilterRule result = new FilterRule();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "action":
                    result.action = GsonAdapters.pageInfoAdapter.read(reader);
                    break;
                case "value":
                    result.value = GsonAdapters.pageInfoAdapter.read(reader);
                    break;
                case "fixed":
                    // readInto receives the field's current value as well as the reader.
                    result.fixed = GsonAdapters.BooleanAdapter.readInto(reader, result.fixed);
                    break;
                default:
                    // Unknown keys are skipped so extra keys do not break parsing; for action and
                    // value, a key repeated in the input keeps the last value read.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, FilterRule value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        // Keys go out in the fixed order action, value, fixed, and null references are written
        // through nullValue instead of being passed to pageInfoAdapter.
        writer.beginObject();
        writer.name("action");
        JsonObject action = value.action;
        if (null != action) {
            GsonAdapters.pageInfoAdapter.write(writer, action);
        } else {
            writer.nullValue();
        }
        writer.name("value");
        JsonObject ruleValue = value.value;
        if (null != ruleValue) {
            GsonAdapters.pageInfoAdapter.write(writer, ruleValue);
        } else {
            writer.nullValue();
        }
        writer.name("fixed");
        writer.value(value.fixed);
        writer.endObject();
    }
}
