/*
 * Converts BankOffer to and from a JSON object with "bankName" and "tenures" keys. Tenures are
 * read and written by a list adapter that wraps the EmiDetails adapter fetched from Gson, so each
 * array element goes through that element adapter. Input handling is otherwise the same as in the
 * other adapters here: a JSON null gives null, non-object input is skipped and gives null, and
 * unknown keys are skipped.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class BankOfferAdapter extends TypeAdapter<BankOffer> {
    public static final TypeToken<BankOffer> TYPE_TOKEN = TypeToken.get(BankOffer.class);
    private final TypeAdapter<List<EmiDetails>> tenureListAdapter;
    private final TypeAdapter<EmiDetails> tenureAdapter;


    public BankOfferAdapter(Gson gson) {
        // tenureAdapter must be assigned before the next line, since the list adapter is built
        // from it. Swapping the two lines would hand ListAdapter a null element adapter.
        this.tenureAdapter = gson.getAdapter(EmiDetailsTypeAdapter.typeToken);
        this.tenureListAdapter = new CommonAdapters.ListAdapter<>(tenureAdapter, new CommonAdapters.ArrayListFactory<EmiDetails>());

    }

    @Override
    @SuppressWarnings("unchecked")
    public BankOffer read(JsonReader reader) throws IOException {

        JsonToken token = reader.peek();

        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        BankOffer instance = new BankOffer();

        while (reader.hasNext()) {
            String jsonTag = reader.nextName();

            switch (jsonTag) {
                case "bankName": {

                    instance.bankName = TypeAdapters.STRING.read(reader);
                    break;

                }
                case "tenures": {

                    // Parsing of the array, including a null or non-array token, is left entirely
                    // to the list adapter.
                    instance.tenures = tenureListAdapter.read(reader);
                    break;

                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        return instance;

    }

    @Override
    public void write(JsonWriter writer, BankOffer value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        writer.name("bankName");
        String bankNameValue = value.bankName;
        if (bankNameValue != null) {

            TypeAdapters.STRING.write(writer, bankNameValue);

        } else {
            writer.nullValue();
        }

        // A null list is written as nullValue, not as an empty array, so null and empty stay
        // distinct in the output.
        writer.name("tenures");
        List<EmiDetails> tenuresValue = value.tenures;
        if (tenuresValue != null) {

            tenureListAdapter.write(writer, tenuresValue);

        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
