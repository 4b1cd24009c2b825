/*
 * Converts DecisionCard objects to and from JSON objects with the keys type, contentCards, title,
 * question and filterValues. The contentCards and filterValues values are JSON arrays. Each array
 * is handled by a list adapter that wraps an element adapter taken from the Gson context. The
 * constructor builds all four adapters once. Reading accepts the keys in any order and requires a
 * type; writing emits type first and throws if it is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.ui.DecisionCard;
import app.ui.FilterValue;

import app.cart.model.GenericResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class QuestionCardsTypeAdapter extends TypeAdapter<DecisionCard> {
    /**
     * Public so that a DecisionCard adapter can be looked up from a Gson context.
     */
    public static final TypeToken<DecisionCard> typeToken = TypeToken.get(DecisionCard.class);
    private final TypeAdapter<GenericResponse> cardAdapter;

    /**
     * Wraps cardAdapter, so each element of contentCards is read and written by the context's
     * GenericResponse adapter.
     */
    private final TypeAdapter<List<GenericResponse>> cardListAdapter;

    private final TypeAdapter<FilterValue> filterAdapter;

    /**
     * Wraps filterAdapter in the same way for the filterValues array.
     */
    private final TypeAdapter<List<FilterValue>> filterListAdapter;

    @SuppressWarnings("unchecked")
    public QuestionCardsTypeAdapter(Gson context) {
        // The token is declared with a wildcard, so getAdapter returns TypeAdapter<?>. The cast on
        // the next line, and the unchecked suppression, are needed because of that.
        final TypeToken<?> cardToken = TypeToken.get(GenericResponse.class);
        this.cardAdapter = (TypeAdapter<GenericResponse>) context.getAdapter(cardToken);
        // The element adapter must be assigned before this line, because the list adapter is built
        // from it.
        this.cardListAdapter = new CommonAdapters.ListAdapter<>(cardAdapter, new CommonAdapters.ArrayListFactory<GenericResponse>());
        // The filter element adapter comes from FilterValueTypeAdapter's token rather than from a
        // token built here.
        this.filterAdapter = context.getAdapter(FilterValueTypeAdapter.TYPE_TOKEN);
        this.filterListAdapter = new CommonAdapters.ListAdapter<>(filterAdapter, new CommonAdapters.ArrayListFactory<FilterValue>());

    }

    @SuppressWarnings({"variables", "regexp"})
    @Override
    public DecisionCard read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();

        // A JSON null becomes a null card, and a non-object value is skipped and also becomes
        // null.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final DecisionCard instance = new DecisionCard();

        while (in.hasNext()) {
            final String nextName = in.nextName();
            switch (nextName) {
                case "contentCards": {

                    // A JSON null here goes to the list adapter, which decides what the field
                    // holds.
                    instance.contentCards = cardListAdapter.read(in);
                    continue;
                }

                case "filterValues": {

                    instance.filterValues = filterListAdapter.read(in);
                    continue;
                }

                case "question": {

                    instance.question = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "title": {

                    instance.title = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "type": {

                    instance.type = TypeAdapters.STRING.read(in);
                    continue;
                }
                // Unknown keys are skipped; a repeated known key overwrites the earlier value.
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();

        // Only type is required, and the check happens after the object has been fully consumed.
        if (instance.type == null)
            throw new IOException("type cannot be null");
        return instance;

    }

    @Override
    public void write(JsonWriter out, DecisionCard instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String type = instance.type;
        // This is the only field that throws when null; the others write JSON null instead.
        if (type == null)
            throw new IOException("type cannot be null");
        else
            TypeAdapters.STRING.write(out, type);

        // Write order: type, contentCards, title, question, filterValues, which differs from the
        // read order.
        out.name("contentCards");
        List<GenericResponse> contentCards = instance.contentCards;
        if (contentCards != null)
            cardListAdapter.write(out, contentCards);
        else
            out.nullValue();

        out.name("title");
        String title = instance.title;
        if (title != null)
            TypeAdapters.STRING.write(out, title);
        else
            out.nullValue();

        out.name("question");
        String question = instance.question;
        if (question != null)
            TypeAdapters.STRING.write(out, question);
        else
            out.nullValue();

        out.name("filterValues");
        List<FilterValue> filterValues = instance.filterValues;
        // With serializeNulls off, Gson's JsonWriter drops a null entry entirely instead of
        // writing "filterValues":null.
        if (filterValues != null)
            filterListAdapter.write(out, filterValues);
        else
            out.nullValue();


        out.endObject();
    }
}
