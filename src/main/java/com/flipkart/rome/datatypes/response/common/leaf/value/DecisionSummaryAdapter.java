/*
 * Converts a collapsible decision summary to and from JSON by hand, using Gson's streaming reader
 * and writer. The constructor fetches the nested adapters from the supplied Gson once and wraps
 * the card adapter in a list adapter. read and write then hand each nested field to those
 * adapters. read accepts keys in any order and ignores unknown ones, while write emits a fixed key
 * order. Both directions reject an object whose type is missing.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.ui.CollapsibleComponentData;
import app.ui.ContentCards;
import app.ui.DecisionCard;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class DecisionSummaryAdapter extends TypeAdapter<CollapsibleComponentData> {
    /**
     * Fetched from the shared Gson, so it is whatever adapter that Gson provides for DecisionCard;
     * it is used only through cardListAdapter.
     */
    private final TypeAdapter<DecisionCard> cardAdapter;
    private final TypeAdapter<List<DecisionCard>> cardListAdapter;
    private final TypeAdapter<ContentCards> textBlockAdapter;

    public DecisionSummaryAdapter(Gson context) {
        cardAdapter = context.getAdapter(DecisionCard.class);
        // Each element of the "decisionCards" array goes through cardAdapter, and the resulting
        // list comes from the ArrayList factory.
        cardListAdapter = new CommonAdapters.ListAdapter<>(cardAdapter, new CommonAdapters.ArrayListFactory<>());
        // Shared by introduction and conclusion, which hold the same type.
        textBlockAdapter = context.getAdapter(ContentCardsTypeAdapter.typeToken);
    }

    static {
        TypeToken.get(CollapsibleComponentData.class);
    }

    @Override
    public CollapsibleComponentData read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A value of any other shape, such as a string or array, is consumed whole and yields null
        // instead of failing, so the reader stays positioned at the next sibling value.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CollapsibleComponentData res = new CollapsibleComponentData();
        while (in.hasNext()) {
            String name = in.nextName();
            // JSON keys do not all match field names: "decisionCards" fills cards, and write uses
            // the same key. A repeated key overwrites the earlier value.
            switch (name) {
                case "decisionCards":
                    res.cards = cardListAdapter.read(in);
                    break;
                case "title":
                    res.title = TypeAdapters.STRING.read(in);
                    break;
                case "conclusion":
                    res.conclusion = textBlockAdapter.read(in);
                    break;
                case "introduction":
                    res.introduction = textBlockAdapter.read(in);
                    break;
                case "type":
                    res.type = TypeAdapters.STRING.read(in);
                    break;
                case "filterId":
                    res.filterId = TypeAdapters.STRING.read(in);
                    break;
                // Unknown keys are skipped along with their whole value, so payloads carrying
                // extra fields still parse.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The check runs only after endObject, so the whole object is consumed before the error;
        // for example {"title":"A"} is read fully and then rejected.
        if (null == res.type)
            throw new IOException("type cannot be null");
        return res;
    }


    @Override
    public void write(JsonWriter out, CollapsibleComponentData value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // type is written first, so a missing type throws before any other field is emitted.
        // Absent optional fields are written as a JSON null for their key rather than being left
        // out.
        out.name("type");
        if (null != value.type) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("decisionCards");
        if (null != value.cards) {
            cardListAdapter.write(out, value.cards);
        } else {
            out.nullValue();
        }
        out.name("title");
        if (null != value.title) {
            TypeAdapters.STRING.write(out, value.title);
        } else {
            out.nullValue();
        }
        out.name("filterId");
        if (null != value.filterId) {
            TypeAdapters.STRING.write(out, value.filterId);
        } else {
            out.nullValue();
        }
        out.name("introduction");
        if (null != value.introduction) {
            textBlockAdapter.write(out, value.introduction);
        } else {
            out.nullValue();
        }
        out.name("conclusion");
        if (null != value.conclusion) {
            textBlockAdapter.write(out, value.conclusion);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
