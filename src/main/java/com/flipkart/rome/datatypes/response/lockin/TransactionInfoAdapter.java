/*
 * Reads and writes ConfirmationData as a JSON object with two RangeRecord members,
 * "transactionInfo" and "message". Both use one adapter taken from TitleValueTypeAdapter's token
 * through the Gson instance passed to the constructor. Both members are optional; a missing member
 * leaves its field as the fresh instance has it.
 */
package com.flipkart.rome.datatypes.response.lockin;

import lockin.ConfirmationData;
import app.ui.RangeRecord;
import com.flipkart.rome.datatypes.response.common.leaf.value.TitleValueTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TransactionInfoAdapter extends TypeAdapter<ConfirmationData> {

    /**
     * Public token for ConfirmationData, for callers that ask Gson for this type's adapter.
     */
    public static final TypeToken<ConfirmationData> TYPE_TOKEN = TypeToken.get(ConfirmationData.class);
    /**
     * Despite the name, this adapter handles RangeRecord values, and both fields use it.
     */
    private final TypeAdapter<RangeRecord> priceAdapter;

    public TransactionInfoAdapter(Gson context) {
        priceAdapter = context.getAdapter(TitleValueTypeAdapter.typeToken);
    }

    /**
     * A JSON null, or any non-object value after it has been skipped, gives null. Inside an
     * object, unknown names are skipped and the members may appear in any order.
     */
    @Override
    public ConfirmationData read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ConfirmationData confirmationData = new ConfirmationData();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "transactionInfo": {
                    confirmationData.transactionInfo = priceAdapter.read(in);
                    break;
                }
                case "message": {
                    confirmationData.message = priceAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return confirmationData;
    }

    /**
     * Writes message before transactionInfo. read matches members by name, so this order still
     * parses back into the same fields. A null field is written as a JSON null.
     */
    @Override
    public void write(JsonWriter out, ConfirmationData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("message");
        RangeRecord message = value.message;
        if (message != null) {
            priceAdapter.write(out, message);
        } else {
            out.nullValue();
        }
        out.name("transactionInfo");
        RangeRecord transactionInfo = value.transactionInfo;
        if (transactionInfo != null) {
            priceAdapter.write(out, transactionInfo);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
