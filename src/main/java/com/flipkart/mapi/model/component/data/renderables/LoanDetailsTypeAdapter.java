/*
 * Serializes LoanDetails as a flat JSON object of five numbers and parses it back. Because ints
 * cannot be null, write emits every field, in the order tenure, interestRate, installment,
 * interestToBank, totalCost. read takes the keys in any order and hands each number to the shared
 * int reader. No other adapters are needed, so the Gson argument is unused.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LoanDetailsTypeAdapter extends TypeAdapter<LoanDetails> {

    public final static TypeToken<LoanDetails> TYPE_TOKEN = TypeToken.get(LoanDetails.class);

    public LoanDetailsTypeAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter jsonWriter, LoanDetails loanDetails) throws IOException {
        if (loanDetails == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("tenure");
        // value(int) binds to JsonWriter.value(long), so each figure is written as a whole number.
        // A zero field is written as 0 rather than left out.
        jsonWriter.value(loanDetails.tenure);
        jsonWriter.name("interestRate");
        jsonWriter.value(loanDetails.interestRate);
        jsonWriter.name("installment");
        jsonWriter.value(loanDetails.installment);
        jsonWriter.name("interestToBank");
        jsonWriter.value(loanDetails.interestToBank);
        jsonWriter.name("totalCost");
        jsonWriter.value(loanDetails.totalCost);
        jsonWriter.endObject();
    }

    @Override
    public LoanDetails read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            // Input that is not an object, for example a bare number, is consumed and gives null
            // rather than a LoanDetails full of zeros.
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            LoanDetails loanDetails = new LoanDetails();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                switch (nextName) {
                    case "tenure":
                        // The current field value, 0 on a new instance, is passed to the int
                        // reader along with the stream.
                        loanDetails.tenure = CommonAdapters.IntAdapter.read(jsonReader, loanDetails.tenure);
                        break;
                    case "interestToBank":
                        loanDetails.interestToBank = CommonAdapters.IntAdapter.read(jsonReader, loanDetails.interestToBank);
                        break;
                    case "totalCost":
                        loanDetails.totalCost = CommonAdapters.IntAdapter.read(jsonReader, loanDetails.totalCost);
                        break;
                    case "interestRate":
                        loanDetails.interestRate = CommonAdapters.IntAdapter.read(jsonReader, loanDetails.interestRate);
                        break;
                    case "installment":
                        loanDetails.installment = CommonAdapters.IntAdapter.read(jsonReader, loanDetails.installment);
                        break;
                    default:
                        // Unrecognised keys are skipped whole, including nested objects or arrays,
                        // so extra fields in the input do not break parsing.
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return loanDetails;
        }
    }
}
