/*
 * Converts between WebConfig.ScriptRule and a JSON object. In that object, "scope" holds the
 * rule's url and "permissions" holds its origins as an array of strings. The list adapter is built
 * once per PermissionsAdapter, independent of the Gson passed in, and is reused in both
 * directions. read accepts the members in any order and skips unknown ones. write always emits
 * both keys, writing null for a missing url or list.
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class PermissionsAdapter extends com.google.gson.TypeAdapter<WebConfig.ScriptRule> {
    public static final TypeToken<WebConfig.ScriptRule> TYPE_TOKEN = TypeToken.get(WebConfig.ScriptRule.class);
    /**
     * Elements are handled by TypeAdapters.STRING, and the list instance comes from the
     * ArrayListFactory passed here.
     */
    private final com.google.gson.TypeAdapter<List<String>> permissionsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());

    public PermissionsAdapter(com.google.gson.Gson context) {
    }

    @Override
    public WebConfig.ScriptRule read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
        com.google.gson.stream.JsonToken nextToken = reader.peek();
        if (com.google.gson.stream.JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT == nextToken) {
            reader.beginObject();
            WebConfig.ScriptRule scriptRule = new WebConfig.ScriptRule();
            while (reader.hasNext()) {
                String key = reader.nextName();
                switch (key) {
                    case "scope":
                        // The JSON names differ from the field names: "scope" fills url and,
                        // below, "permissions" fills origins.
                        scriptRule.url = TypeAdapters.STRING.read(reader);
                        break;
                    case "permissions":
                        scriptRule.origins = this.permissionsAdapter.read(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return scriptRule;
        }
        // Tokens other than null or an object are skipped whole and give null.
        reader.skipValue();
        return null;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, WebConfig.ScriptRule scriptRule) throws java.io.IOException {
        if (scriptRule == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("scope");
        String url = scriptRule.url;
        if (url != null)
            TypeAdapters.STRING.write(writer, url);
        else
            writer.nullValue();
        writer.name("permissions");
        // origins is written back under "permissions", so read and write use the same names and a
        // round trip keeps both fields.
        List<String> permissions = scriptRule.origins;
        if (permissions != null)
            this.permissionsAdapter.write(writer, permissions);
        else
            writer.nullValue();
        writer.endObject();
    }
}
