/*
 * Maps a ContentCards object to and from JSON for Gson: its type, a list of cards, a title, a
 * question and a list of filter values. The constructor gets one element adapter per list element
 * type and wraps each in a CommonAdapters.CollectionAdapter with a ListFactory, so lists pass
 * element by element through those adapters. write emits every key in a fixed order, writing null
 * for absent optional fields. read accepts keys in any order, skips unknown ones and insists on a
 * non-null type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.model4.Card;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;
import model.ContentCards;
import app.model4.FilterValue;

public final class ContentCardsAdapter extends TypeAdapter<ContentCards> {
    /**
     * Public so that other adapters or factories can ask Gson for this type by token, the way this
     * class uses FilterValueAdapter.typeToken.
     */
    public static final TypeToken<ContentCards> typeToken = TypeToken.get(ContentCards.class);
    private final TypeAdapter<Card> contentCardAdapter;
    private final TypeAdapter<List<Card>> contentCardsListAdapter;
    private final TypeAdapter<FilterValue> filterValueAdapter;
    private final TypeAdapter<List<FilterValue>> filterValuesListAdapter;

    public ContentCardsAdapter(Gson gson) {
        // The Card adapter is resolved directly from Card.class rather than from a token exposed
        // by another adapter.
        this.contentCardAdapter = gson.getAdapter(TypeToken.get(Card.class));
        // The list adapter wraps the element adapter, so the element adapter must be assigned
        // first; the same order is kept for filter values below.
        this.contentCardsListAdapter = new CommonAdapters.CollectionAdapter<>(contentCardAdapter, new CommonAdapters.ListFactory<Card>());
        this.filterValueAdapter = gson.getAdapter(FilterValueAdapter.typeToken);
        this.filterValuesListAdapter = new CommonAdapters.CollectionAdapter<>(filterValueAdapter, new CommonAdapters.ListFactory<FilterValue>());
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
        }
        TypeAdapters.STRING.write(out, value.type);

        // A null list is written as JSON null. Any non-null list, including an empty one, goes
        // through the collection adapter.
        out.name("contentCards");
        if (value.contentCards != null) {
            contentCardsListAdapter.write(out, value.contentCards);
        } else {
            out.nullValue();
        }

        out.name("title");
        if (value.title != null) {
            TypeAdapters.STRING.write(out, value.title);
        } else {
            out.nullValue();
        }
        out.name("question");
        if (value.question != null) {
            TypeAdapters.STRING.write(out, value.question);
        } else {
            out.nullValue();
        }
        out.name("filterValues");
        if (value.filterValues != null) {
            filterValuesListAdapter.write(out, value.filterValues);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public ContentCards read(JsonReader in) throws IOException {
        if(JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        // Non-object values are skipped and give null instead of failing the enclosing parse.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();

        ContentCards value = new ContentCards();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type": {
                    value.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "contentCards": {
                    value.contentCards = contentCardsListAdapter.read(in);
                    break;
                }
                case "title": {
                    value.title = TypeAdapters.STRING.read(in);
                    break;
                }
                case "question": {
                    value.question = TypeAdapters.STRING.read(in);
                    break;
                }
                case "filterValues": {
                    // A repeated key replaces the earlier list rather than appending to it.
                    value.filterValues = filterValuesListAdapter.read(in);
                    break;
                }
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        // type is enforced only once the object is fully read, since keys may come in any order.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }

        return value;
    }
}
