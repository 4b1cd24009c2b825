/*
 * Converts CardCarousel objects to and from JSON objects with the keys type, defaultCard,
 * customCard and autoRotate, using Gson's streaming JsonWriter and JsonReader. Both card fields
 * share one AnnouncementValue adapter, which is fetched from the Gson instance when this adapter
 * is constructed. Writing and reading enforce the same two required fields, type and defaultCard,
 * and throw IOException when either is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;
import app.model4.AnnouncementValue;
import app.ui.CardCarousel;

import java.io.IOException;

public final class CardCarouselAdapter extends TypeAdapter<CardCarousel> {

    public static final TypeToken<CardCarousel> cardTypeToken = TypeToken.get(CardCarousel.class);

    /**
     * Serves both defaultCard and customCard, since both hold an AnnouncementValue.
     */
    private final TypeAdapter<AnnouncementValue> cardAdapter;

    public CardCarouselAdapter (Gson context) {
        super();
        this.cardAdapter = context.getAdapter(AnnouncementValueAdapter.TYPE_TOKEN);
    }

    @Override
    public void write(JsonWriter out, CardCarousel value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // type is required: when it is null the write stops with IOException, after the key has
        // already been written.
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("defaultCard");
        if (value.defaultCard != null) {
            cardAdapter.write(out, value.defaultCard);
        } else {
            throw new IOException("defaultCard cannot be null");
        }
        // customCard is optional, and a null value is written as JSON null.
        out.name("customCard");
        if (value.customCard != null) {
            cardAdapter.write(out, value.customCard);
        } else {
            out.nullValue();
        }
        out.name("autoRotate");
        out.value(value.autoRotate);
        out.endObject();
    }

    @Override
    public CardCarousel read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A value that is not an object, such as a string or array, is consumed and read as null
        // instead of failing the parse.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CardCarousel retVal = new CardCarousel();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    retVal.type = TypeAdapters.STRING.read(in);
                    break;
                case "defaultCard":
                    retVal.defaultCard = cardAdapter.read(in);
                    break;
                case "customCard":
                    retVal.customCard = cardAdapter.read(in);
                    break;
                case "autoRotate":
                    // The new CardCarousel's current autoRotate value is passed as the second
                    // argument, next to the reader.
                    retVal.autoRotate = CommonAdapters.BooleanAdapter.read(in, retVal.autoRotate);
                    break;
                // Unknown keys are skipped, so extra input keys do not break reading; if a key
                // repeats, the later value overwrites the earlier one.
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Required fields are checked only after the whole object is consumed; {"type":"a"} is
        // read in full and then fails here because defaultCard was never set.
        if (retVal.type == null) {
            throw new IOException("type cannot be null");
        }
        if (retVal.defaultCard == null) {
            throw new IOException("defaultCard cannot be null");
        }
        return retVal;
    }
}
