/*
 * Converts FaqVotes to and from a JSON object field by field. The constructor asks the given Gson
 * once for the adapter of WidgetItem<FaqVoteData> and reuses it for the up, down and abuse
 * entries. read first checks the next token and passes object bodies to readObject, which fills a
 * fresh FaqVotes key by key and then requires a non-null type. write emits all six keys in a fixed
 * order, writes JSON null for absent values, and refuses an instance without a type.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.flipkart.mapi.model.component.data.WidgetItem;

import java.io.IOException;

public final class FaqItemTypeAdapter extends TypeAdapter<FaqVotes> {
    public static final TypeToken<FaqVotes> typeToken = TypeToken.get(FaqVotes.class);
    private final TypeAdapter<WidgetItem<FaqVoteData>> voteAdapter;

    public FaqItemTypeAdapter(Gson gson) {
        // A parameterized token makes Gson resolve the adapter for WidgetItem with FaqVoteData as
        // its argument, not for the raw WidgetItem class.
        TypeToken voteAdapterToken = TypeToken.getParameterized(WidgetItem.class, FaqVoteData.class);
        voteAdapter = gson.getAdapter(voteAdapterToken);
    }

    @Override
    public FaqVotes read(JsonReader jsonReader) throws IOException {
        // Peeking leaves the token unconsumed. A JSON null is consumed and gives null. Any other
        // non-object value, such as a string or an array, is skipped whole and also gives null, so
        // the enclosing parse can continue past it.
        JsonToken nextToken = jsonReader.peek();
        if (JsonToken.NULL == nextToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextToken) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            return readObject(jsonReader, new FaqVotes());
        }
    }

    private FaqVotes readObject(JsonReader reader, FaqVotes modelItem) throws IOException {

        // Keys may arrive in any order. A repeated key overwrites the earlier value, and keys left
        // out keep the defaults of a new FaqVotes.
        while (reader.hasNext()) {
            String fieldName = reader.nextName();

            switch (fieldName) {
                case "type":
                    modelItem.type = TypeAdapters.STRING.read(reader);
                    break;
                case "text":
                    modelItem.faqText = TypeAdapters.STRING.read(reader);
                    break;
                case "id":
                    modelItem.faqId = TypeAdapters.STRING.read(reader);
                    break;
                case "up":
                    modelItem.upVote = voteAdapter.read(reader);
                    break;
                case "down":
                    modelItem.downVote = voteAdapter.read(reader);
                    break;
                case "abuse":
                    modelItem.reportAbuse = voteAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // The check comes after endObject, so the whole object is consumed first. A missing "type"
        // key and "type": null both end here with an IOException, because the string adapter
        // returns null for a JSON null.
        reader.endObject();
        if (modelItem.type == null) {
            throw new IOException("type cannot be null");
        }
        return modelItem;
    }

    @Override
    public void write(JsonWriter writer, FaqVotes modelItem) throws IOException {
        if (modelItem == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        // The exception is thrown after beginObject and the "type" name have been emitted, so at
        // that point the writer holds an unfinished object.
        if (modelItem.type == null) {
            throw new IOException("type cannot be null");
        } else {
            TypeAdapters.STRING.write(writer, modelItem.type);
        }

        writer.name("text");
        if (modelItem.faqText != null) {
            TypeAdapters.STRING.write(writer, modelItem.faqText);
        } else {
            writer.nullValue();
        }
        writer.name("id");
        if (modelItem.faqId != null) {
            TypeAdapters.STRING.write(writer, modelItem.faqId);
        } else {
            writer.nullValue();
        }
        writer.name("up");
        if (modelItem.upVote != null) {
            voteAdapter.write(writer, modelItem.upVote);
        } else {
            writer.nullValue();
        }
        writer.name("down");
        if (modelItem.downVote != null) {
            voteAdapter.write(writer, modelItem.downVote);
        } else {
            writer.nullValue();
        }
        writer.name("abuse");
        if (modelItem.reportAbuse != null) {
            voteAdapter.write(writer, modelItem.reportAbuse);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
