/*
 * Converts CheckoutOffer to and from a JSON object whose keys differ from the field names: pid to
 * code, listId to id, id to description, parentContext to title, quantity to priority,
 * reservationDetails to stock, marketplace to startText, assessmentContextId to endText. The
 * constructor gets the nested reservation adapter from Gson once, and read and write hand only
 * reservationDetails to it, using the shared string and integer adapters for the rest. listId and
 * pid are required in both directions.
 */
package com.flipkart.rome.datatypes.response.cart.v5;

import app.model.checkout.CheckoutOffer;
import app.page.model.ItemEnvelope;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.flipkart.rome.datatypes.response.cart.ReservationTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import java.io.IOException;

public final class CartEntryAdapter extends TypeAdapter<CheckoutOffer> {

    public static final TypeToken<CheckoutOffer> TYPE_TOKEN = TypeToken.get(CheckoutOffer.class);

    /**
     * Whatever adapter Gson returns for ReservationTypeAdapter.typeToken handles the nested
     * reservationDetails value, which is held as an ItemEnvelope.
     */
    private final TypeAdapter<ItemEnvelope> reservationDetailsAdapter;

    public CartEntryAdapter(Gson context) {
        reservationDetailsAdapter = context.getAdapter(ReservationTypeAdapter.typeToken);
    }

    @Override
    public CheckoutOffer read(JsonReader in) throws IOException {
        // A leading null is consumed and gives null; any other non-object token, such as a string
        // or an array, is skipped whole and also gives null, so the reader stays positioned after
        // the value either way.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CheckoutOffer result = new CheckoutOffer();
        while (in.hasNext()) {
            String jsonTag = in.nextName();
            // Keys match case-sensitively. A repeated key overwrites the field, so the last value
            // wins, and unknown keys are skipped.
            switch (jsonTag) {
                case "pid":
                    {
                    result.code = TypeAdapters.STRING.read(in);
                    break;
                }
                case "listId":
                    {
                    result.id = TypeAdapters.STRING.read(in);
                    break;
                }
                case "id":
                    {
                    result.description = TypeAdapters.STRING.read(in);
                    break;
                }
                case "parentContext":
                    {
                    result.title = TypeAdapters.STRING.read(in);
                    break;
                }
                case "quantity":
                    {
                    result.priority = CommonAdapters.INTEGER.read(in);
                    break;
                }
                case "reservationDetails":
                    {
                    result.stock = reservationDetailsAdapter.read(in);
                    break;
                }
                case "marketplace":
                    {
                    result.startText = TypeAdapters.STRING.read(in);
                    break;
                }
                case "assessmentContextId":
                    {
                    result.endText = TypeAdapters.STRING.read(in);
                    break;
                }
                default:
                    {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // The checks run only after endObject, so the whole object is consumed before any throw.
        // listId is checked before pid, so when both are missing the message names listId.
        if (result.id == null) {
            throw new IOException("listId cannot be null");
        }
        if (result.code == null) {
            throw new IOException("pid cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter out, CheckoutOffer value) throws IOException {

        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Keys are written in an order that differs from the case order in read; read dispatches
        // on names, so order does not matter to it.
        out.name("listId");
        if (value.id != null) {
            TypeAdapters.STRING.write(out, value.id);
        } else {
            // This throw comes after the opening brace and the listId key have been written, so
            // that partial output is already in the writer.
            throw new IOException("listId cannot be null");
        }
        out.name("parentContext");
        if (value.title != null) {
            TypeAdapters.STRING.write(out, value.title);
        } else {
            // Absent optional fields go through nullValue rather than being skipped; whether the
            // key then appears depends on the writer's serializeNulls setting.
            out.nullValue();
        }
        out.name("pid");
        if (value.code != null) {
            TypeAdapters.STRING.write(out, value.code);
        } else {
            // As with listId, a missing pid is detected only after listId and parentContext have
            // been written.
            throw new IOException("pid cannot be null");
        }
        out.name("id");
        if (value.description != null) {
            TypeAdapters.STRING.write(out, value.description);
        } else {
            out.nullValue();
        }
        out.name("quantity");
        if (value.priority != null) {
            CommonAdapters.INTEGER.write(out, value.priority);
        } else {
            out.nullValue();
        }
        out.name("reservationDetails");
        if (value.stock != null) {
            reservationDetailsAdapter.write(out, value.stock);
        } else {
            out.nullValue();
        }
        out.name("marketplace");
        if (value.startText != null) {
            TypeAdapters.STRING.write(out, value.startText);
        } else {
            out.nullValue();
        }
        out.name("assessmentContextId");
        if (value.endText != null) {
            TypeAdapters.STRING.write(out, value.endText);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
