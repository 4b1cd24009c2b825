/*
 * Converts PaymentCardData to and from JSON with Gson's streaming API. Twelve keys map onto
 * same-named fields: eight plain strings, three images that share one Page adapter fetched through
 * ImageTypeAdapter.typeToken, and one wrapped Text. Only type is required. read rejects an object
 * without it once the object is fully consumed, and write throws before writing any other field.
 * Every optional field is written as a name followed by either its value or a null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.PaymentCardData;
import app.model4.Page;
import app.model4.Text;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class PaymentCardTypeAdapter extends TypeAdapter<PaymentCardData> {
    // Resolves the model's type token when the class loads.
    static {
        TypeToken.get(PaymentCardData.class);
    }
    
    /**
     * Used for titleImageValue, paymentStatusImageValue and backgroundImage alike, since all three
     * hold a Page.
     */
    private final TypeAdapter<Page> imageValueAdapter;
    private final TypeAdapter<ValueWrapper<Text>> actionTextAdapter;
    
    public PaymentCardTypeAdapter(Gson gson) {
        // Raw TypeToken, so the adapter Gson returns is assigned unchecked to the
        // ValueWrapper<Text> field; the parameters must match that type.
        TypeToken actionTextTypeToken = TypeToken.getParameterized(ValueWrapper.class, Text.class);
        imageValueAdapter = gson.getAdapter(ImageTypeAdapter.typeToken) ;
        actionTextAdapter = gson.getAdapter(actionTextTypeToken) ;
    }

    @Override
    public PaymentCardData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        switch(token) {
            case BEGIN_OBJECT:
                in.beginObject();
                PaymentCardData paymentCard = new PaymentCardData();
                while(in.hasNext()) {
                    String name = in.nextName();
                    // Keys are matched exactly and case-sensitively. Unknown ones are skipped and
                    // a repeated key keeps its last value.
                    switch(name) {
                        case "type":
                            paymentCard.type = TypeAdapters.STRING.read(in);
                            break;
                        case "title":
                            paymentCard.title = TypeAdapters.STRING.read(in);
                            break;
                        case "paymentTitle":
                            paymentCard.paymentTitle = TypeAdapters.STRING.read(in);
                            break;
                        case "paymentStatusTitle":
                            paymentCard.paymentStatusTitle = TypeAdapters.STRING.read(in);
                            break;
                        case "paymentAmount":
                            // paymentAmount is read as a string. Gson's string adapter also
                            // accepts a JSON number here and returns its text, so 12.5 becomes
                            // "12.5".
                            paymentCard.paymentAmount = TypeAdapters.STRING.read(in);
                            break;
                        case "paymentButtonTitle":
                            paymentCard.paymentButtonTitle = TypeAdapters.STRING.read(in);
                            break;
                        case "titleImageValue":
                            paymentCard.titleImageValue = imageValueAdapter.read(in);
                            break;
                        case "paymentStatusImageValue":
                            paymentCard.paymentStatusImageValue = imageValueAdapter.read(in);
                            break;
                        case "titleTextColor":
                            paymentCard.titleTextColor = TypeAdapters.STRING.read(in);
                            break;
                        case "paymentButtonColor":
                            paymentCard.paymentButtonColor = TypeAdapters.STRING.read(in);
                            break;
                        case "backgroundImage":
                            paymentCard.backgroundImage = imageValueAdapter.read(in);
                            break;
                        case "actionText":
                            paymentCard.actionText = actionTextAdapter.read(in);
                            break;
                        default:
                            in.skipValue();
                    }
                }
                in.endObject();
                // Only type is checked. Every other field may stay null, whether its key was
                // absent or held a JSON null.
                if (paymentCard.type == null) {
                    throw new IOException("type cannot be null");
                }
                return paymentCard;
            // A non-object token such as an array is skipped, and read returns null rather than
            // failing.
            default:
                in.skipValue();
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, PaymentCardData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // type goes first, so a missing type throws before any other field reaches the writer,
        // though the object has already been opened.
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("title");
        if (value.title != null) {
            TypeAdapters.STRING.write(out, value.title);
        } else {
            // With a JsonWriter whose serializeNulls is off, nullValue after name drops the whole
            // pair, so absent optional fields vanish from the output; with it on, they appear as
            // null.
            out.nullValue();
        }
        out.name("paymentTitle");
        if (value.paymentTitle != null) {
            TypeAdapters.STRING.write(out, value.paymentTitle);
        } else {
            out.nullValue();
        }
        out.name("paymentStatusTitle");
        if (value.paymentStatusTitle != null) {
            TypeAdapters.STRING.write(out, value.paymentStatusTitle);
        } else {
            out.nullValue();
        }
        out.name("paymentAmount");
        if (value.paymentAmount != null) {
            TypeAdapters.STRING.write(out, value.paymentAmount);
        } else {
            out.nullValue();
        }
        out.name("paymentButtonTitle");
        if (value.paymentButtonTitle != null) {
            TypeAdapters.STRING.write(out, value.paymentButtonTitle);
        } else {
            out.nullValue();
        }
        out.name("titleImageValue");
        if (value.titleImageValue != null) {
            // The shared image adapter writes all three image fields in the same form.
            imageValueAdapter.write(out, value.titleImageValue);
        } else {
            out.nullValue();
        }
        out.name("paymentStatusImageValue");
        if (value.paymentStatusImageValue != null) {
            imageValueAdapter.write(out, value.paymentStatusImageValue);
        } else {
            out.nullValue();
        }
        out.name("titleTextColor");
        if (value.titleTextColor != null) {
            TypeAdapters.STRING.write(out, value.titleTextColor);
        } else {
            out.nullValue();
        }
        out.name("paymentButtonColor");
        if (value.paymentButtonColor != null) {
            TypeAdapters.STRING.write(out, value.paymentButtonColor);
        } else {
            out.nullValue();
        }
        out.name("backgroundImage");
        if (value.backgroundImage != null) {
            imageValueAdapter.write(out, value.backgroundImage);
        } else {
            out.nullValue();
        }
        out.name("actionText");
        if (value.actionText != null) {
            // actionText goes through the same wrapped-Text adapter used to read it, so a round
            // trip keeps its shape.
            actionTextAdapter.write(out, value.actionText);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
