/*
 * Converts PollsContent objects to and from JSON objects. The type and pollsContentType fields are
 * plain strings handled by Gson's string adapter. The nested pollsContentData value is handed to
 * an adapter the Gson context resolves for PollsContentData. All three fields are mandatory in
 * both directions, so a missing or null one raises IOException rather than producing a partial
 * object.
 */
package com.flipkart.rome.datatypes.response.survey;

import polls.PollsContent;
import polls.PollsContentData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PollsContentAdapter extends TypeAdapter<PollsContent> {
    /**
     * Public token for PollsContent, so callers can look this type up in a Gson context without
     * building their own token.
     */
    public static final TypeToken<PollsContent> TYPE_TOKEN = TypeToken.get(PollsContent.class);

    /**
     * Resolved from the context by PollsContentData's class token. Whatever adapter that context
     * picks for the type, registered or Gson's reflective fallback, decodes the nested value.
     */
    private final TypeAdapter<PollsContentData> pollsContentDataAdapter;

    public PollsContentAdapter(Gson context) {
        pollsContentDataAdapter = context.getAdapter(TypeToken.get(PollsContentData.class));
    }

    @Override
    public PollsContent read(JsonReader jsonReader) throws IOException {
        // JSON null maps to a null PollsContent. A value of any other non-object kind is skipped
        // entirely and also returns null.
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        PollsContent pollsContent = new PollsContent();
        // Matching is by exact member name, so the last occurrence of a duplicate wins. Names
        // other than the three known ones are skipped.
        while (jsonReader.hasNext()) {
            String fieldName = jsonReader.nextName();
            switch (fieldName) {
                case "type":
                    pollsContent.type = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "pollsContentType":
                    pollsContent.pollsContentType = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "pollsContentData":
                    pollsContent.pollsContentData = pollsContentDataAdapter.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
            }
        }

        jsonReader.endObject();
        // Validation waits until the object is fully read, so the reader is positioned after the
        // closing brace even when this throws. For example, {"type":"t","pollsContentType":"p"}
        // fails with "pollsContentData cannot be null".
        if (pollsContent.type == null) {
            throw new IOException("type cannot be null");
        }
        if (pollsContent.pollsContentType == null) {
            throw new IOException("pollsContentType cannot be null");
        }
        if (pollsContent.pollsContentData == null) {
            throw new IOException("pollsContentData cannot be null");
        }
        return pollsContent;
    }

    @Override
    public void write(JsonWriter jsonWriter, PollsContent pollsContent) throws IOException {
        if (pollsContent == null) {
            jsonWriter.nullValue();
            return;
        }

        // Names are written before their null checks. A failing check leaves an open object and a
        // written name in the writer's output.
        jsonWriter.beginObject();
        jsonWriter.name("type");
        if (pollsContent.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, pollsContent.type);
        jsonWriter.name("pollsContentType");
        if (pollsContent.pollsContentType == null) {
            throw new IOException("pollsContentType cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, pollsContent.pollsContentType);
        jsonWriter.name("pollsContentData");
        if (pollsContent.pollsContentData == null) {
            throw new IOException("pollsContentData cannot be null");
        }
        pollsContentDataAdapter.write(jsonWriter, pollsContent.pollsContentData);
        jsonWriter.endObject();
    }
}
