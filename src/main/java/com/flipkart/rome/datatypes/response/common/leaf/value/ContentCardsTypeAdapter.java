/*
 * Converts a content-card block between JSON and ContentCards objects using Gson streaming calls.
 * Fields are read by name in any order and written in a fixed order. The constructor gets the
 * per-card adapter from the Gson context once and wraps it in a list adapter, so both directions
 * reuse the same nested adapters. Only "type" is mandatory: if it is missing or null, both reading
 * and writing fail with an IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import app.cart.model.GenericResponse;
import app.ui.ContentCards;

import java.io.IOException;
import java.util.List;

public final class ContentCardsTypeAdapter extends TypeAdapter<ContentCards> {
    private final TypeAdapter<GenericResponse> cardAdapter;
    public static final TypeToken<ContentCards> typeToken = TypeToken.get(ContentCards.class);
    /**
     * Each element of the "contentCards" array passes through cardAdapter by way of this wrapper.
     */
    private final TypeAdapter<List<GenericResponse>> cardListAdapter;

    public ContentCardsTypeAdapter(Gson ctx) {
        cardAdapter = ctx.getAdapter(TypeToken.get(GenericResponse.class));
        cardListAdapter = new ListAdapter<>(cardAdapter, new ArrayListFactory<GenericResponse>());
    }

    @Override
    public ContentCards read(JsonReader in) throws IOException {
        //Check Nulls
        com.google.gson.stream.JsonToken peek = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Any value that is not an object, such as an array or a string, is consumed and returned
        // as null instead of failing, so the enclosing document keeps parsing.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ContentCards object = new ContentCards();
        while (in.hasNext()) {
            String name = in.nextName();

            switch (name) {
                case "type":
                    object.type = TypeAdapters.STRING.read(in);
                    break;
                case "contentCards":
                    object.contentCards = cardListAdapter.read(in);
                    break;
                case "title":
                    object.title = TypeAdapters.STRING.read(in);
                    break;
                // Unknown keys are skipped, and a repeated key overwrites the earlier value
                // because the switch simply assigns again.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The check runs only after endObject, so the whole object has been consumed first; for
        // example, {"title":"x"} with no type throws here.
        if (object.type == null)
            throw new IOException("type cannot be null");
        return object;
    }

    @Override
    public void write(JsonWriter out, ContentCards value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (value.type == null) {
            throw new IOException("type cannot be null");
        } else {
            TypeAdapters.STRING.write(out, value.type);
        }
        out.name("contentCards");
        // For a nullable field that is null, calling nullValue right after name either keeps or
        // drops the pair, depending on the writer's serializeNulls setting.
        if (value.contentCards != null) {
            cardListAdapter.write(out, value.contentCards);
        } else {
            out.nullValue();
        }
        out.name("title");
        if (value.title != null) {
            TypeAdapters.STRING.write(out, value.title);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
