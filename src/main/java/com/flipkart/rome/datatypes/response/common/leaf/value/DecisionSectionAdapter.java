/*
 * Reads and writes Option objects: a required type string, a list of DecisionCard objects, title
 * and filterId strings, and two CardList panels named introduction and conclusion. The constructor
 * fetches the card and panel adapters from Gson and wraps the card adapter in a list adapter, so
 * each element of the "decisionCards" array goes through the same card adapter. read accepts keys
 * in any order, skips unknown ones and fails only when type is missing. write emits all six keys
 * in a fixed order, with explicit nulls for missing optional values.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.CardList;
import app.ui.DecisionCard;
import app.model4.Option;
import adapters.GsonAdapters;

import java.io.IOException;

public final class DecisionSectionAdapter extends TypeAdapter<Option> {
    static {
        TypeToken.get(Option.class);
    }

  private final TypeAdapter<DecisionCard> cardAdapter;
  /**
   * Built here from cardAdapter and a list factory rather than fetched from Gson, so each element
   * is handled by the adapter behind QuestionCardsTypeAdapter's token.
   */
  private final TypeAdapter<java.util.List<DecisionCard>> cardListAdapter;
  /**
   * One panel adapter serves both introduction and conclusion, because both fields are CardList.
   */
  private final TypeAdapter<CardList> panelAdapter;

    public DecisionSectionAdapter(final com.google.gson.Gson context) {
        this.cardAdapter = context.getAdapter(QuestionCardsTypeAdapter.typeToken);
        this.cardListAdapter =
                new GsonAdapters.CollectionAdapter<>(cardAdapter,
                        new GsonAdapters.ListFactory<DecisionCard>());
        this.panelAdapter = context.getAdapter(CardListTypeAdapter.typeToken);
    }

    @Override
    public Option read(final JsonReader in) throws IOException {
        // A null token gives a null Option. Any other non-object token is skipped and also gives
        // null, so a malformed value does not stop the enclosing parse.
        final JsonToken peeked = in.peek();
        if(JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Option result = new Option();
        while (in.hasNext()) {
            final String fieldName = in.nextName();
            switch (fieldName) {
                case "type": {
                    result.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "decisionCards": {
                    result.decisionCards = cardListAdapter.read(in);
                    break;
                }
                case "title": {
                    result.title = TypeAdapters.STRING.read(in);
                    break;
                }
                case "filterId": {
                    result.filterId = TypeAdapters.STRING.read(in);
                    break;
                }

                case "introduction": {
                    result.introduction = panelAdapter.read(in);
                    break;
                }
                case "conclusion": {
                    result.conclusion = panelAdapter.read(in);
                    break;
                }

                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // Only type is mandatory: an input such as {"title":"t"} is consumed whole and then fails
        // here.
        if(result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }

    @Override
    public void write(final JsonWriter out, final Option value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if(value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            // Thrown after beginObject and the "type" name have been written, so the writer is
            // left inside the object.
            throw new IOException("type cannot be null");
        }
        out.name("decisionCards");
        if(value.decisionCards != null) {
            cardListAdapter.write(out, value.decisionCards);
        } else {
            // A null card list is written as JSON null, not as an empty array.
            out.nullValue();
        }
        out.name("title");
        if(value.title != null) {
            TypeAdapters.STRING.write(out, value.title);
        } else {
            out.nullValue();
        }

        out.name("filterId");
        if(value.filterId != null) {
            TypeAdapters.STRING.write(out, value.filterId);
        } else {
            out.nullValue();
        }
        out.name("introduction");
        if(value.introduction != null) {
            panelAdapter.write(out, value.introduction);
        } else {
            out.nullValue();
        }
        out.name("conclusion");
        if(value.conclusion != null) {
            panelAdapter.write(out, value.conclusion);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
