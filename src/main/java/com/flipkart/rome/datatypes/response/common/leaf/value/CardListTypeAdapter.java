/*
 * Converts CardList objects to and from JSON objects with the keys type, title and contentCards,
 * using Gson's streaming reader and writer. The constructor builds a list adapter once from the
 * Card adapter, and both read and write reuse it for contentCards. Reading fills a new CardList
 * key by key and checks the required type only after the whole object has been consumed; writing
 * emits all three keys in a fixed order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;
import app.model4.Card;
import app.model4.CardList;

public final class CardListTypeAdapter extends TypeAdapter<CardList> {
    /**
     * Public token for CardList, so callers can ask a Gson instance for this type's adapter by
     * token.
     */
    public static final TypeToken<CardList> typeToken = TypeToken.get(CardList.class);

    private final TypeAdapter<Card> cardAdapter;
    private final TypeAdapter<java.util.List<Card>> cardListAdapter;

    public CardListTypeAdapter(Gson gson) {
        this.cardAdapter = gson.getAdapter(TypeToken.get(Card.class));
        // Wraps the Card adapter taken from Gson with a list factory, so nested cards use whatever
        // adapter Gson has for Card.
        this.cardListAdapter =
                new GsonAdapters.CollectionAdapter<>(cardAdapter, new GsonAdapters.ListFactory<>());
    }

    @Override
    public CardList read(JsonReader in) throws IOException {

        JsonToken peek = in.peek();
        if(JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Any non-null value that is not an object, such as a string or an array, is consumed and
        // read as null rather than failing.
        if(JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        CardList cardList = new CardList();

        while(in.hasNext()) {
            // Keys may arrive in any order. A repeated key overwrites the earlier value, and
            // unknown keys are skipped.
            switch (in.nextName()) {
                case "type" : {
                    String type = TypeAdapters.STRING.read(in);
                    cardList.type = type;
                    break;
                }
                case "title" : {
                    String title = TypeAdapters.STRING.read(in);
                    cardList.title = title;
                    break;
                }
                case "contentCards" : {
                    List<Card> contentCards = cardListAdapter.read(in);
                    cardList.contentCards = contentCards;
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Only type is required. A missing key or a JSON null leaves the field null and fails
        // here; a missing title or contentCards simply stays null.
        if (cardList.type == null)
            throw new IOException("type cannot be null");

        return cardList;
    }

    @Override
    public void write(JsonWriter out, CardList cardList) throws IOException {

        if (cardList == null) {
            out.nullValue();
            return;
        }
        // Keys are written as type, contentCards, title whatever the input order was. Null
        // optional fields go through nullValue, which drops the key when the writer does not
        // serialize nulls.
        out.beginObject();
        out.name("type");
        if (cardList.type == null) 
            throw new IOException("type cannot be null");
        
        TypeAdapters.STRING.write(out, cardList.type);
        out.name("contentCards");
        if ((cardList.contentCards) != null) {
            cardListAdapter.write(out, cardList.contentCards);
        }
        else {
            out.nullValue();
        }
        out.name("title");
        if ((cardList.title) != null) {
            TypeAdapters.STRING.write(out, cardList.title);
        }
        else {
            out.nullValue();
        }
        out.endObject();
    }
}
