/*
 * Converts PaymentCard objects to and from JSON using Gson streaming calls. The constructor gets
 * two nested adapters from the Gson context: one image adapter shared by the three image fields,
 * and one for the ValueWrapper<TitleText> action text. read fills a fresh card from keys in any
 * order and skips unknown ones. write emits all twelve keys in a fixed order, passing null for
 * absent values. Only "type" is required, and both paths enforce it with an IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import wrapper.ValueWrapper;
import app.ui.ImageComponent;
import app.ui.PaymentCard;
import app.ui.TitleText;

import java.io.IOException;

public final class PaymentTypeAdapter extends TypeAdapter<PaymentCard> {
    private static final TypeToken<PaymentCard> typeToken = TypeToken.get(PaymentCard.class);
    /**
     * This adapter is reused for titleImageValue, paymentStatusImageValue and backgroundImage, so
     * all three share one ImageComponent format.
     */
    private final TypeAdapter<ImageComponent> imageAdapter;
    private final TypeAdapter<ValueWrapper<TitleText>> actionTextAdapter;

    public PaymentTypeAdapter(Gson ctx) {
        // getParameterized builds the generic ValueWrapper<TitleText> type, which a plain Class
        // literal cannot express, so Gson can resolve the right adapter for it.
        TypeToken actionTextTypeToken = TypeToken.getParameterized(ValueWrapper.class, TitleText.class);
        imageAdapter = ctx.getAdapter(ImageComponentTypeAdapter.imageComponentTypeToken);
        actionTextAdapter = ctx.getAdapter(actionTextTypeToken);
    }

    @Override
    public PaymentCard read(JsonReader in) throws IOException {
        //Check Nulls
        com.google.gson.stream.JsonToken peek = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A value that is not an object is consumed and turned into null instead of raising an
        // error.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        PaymentCard object = new PaymentCard();
        while (in.hasNext()) {
            String name = in.nextName();

            switch (name) {
                case "type":
                    object.type = TypeAdapters.STRING.read(in);
                    break;
                case "title":
                    object.title = TypeAdapters.STRING.read(in);
                    break;
                case "paymentTitle":
                    object.paymentTitle = TypeAdapters.STRING.read(in);
                    break;
                case "paymentStatusTitle":
                    object.paymentStatusTitle = TypeAdapters.STRING.read(in);
                    break;
                // paymentAmount goes through Gson's string adapter, so a JSON number such as 499
                // is read as "499" and later written back as a JSON string.
                case "paymentAmount":
                    object.paymentAmount = TypeAdapters.STRING.read(in);
                    break;
                case "paymentButtonTitle":
                    object.paymentButtonTitle = TypeAdapters.STRING.read(in);
                    break;
                case "titleImageValue":
                    object.titleImageValue = imageAdapter.read(in);
                    break;
                case "paymentStatusImageValue":
                    object.paymentStatusImageValue = imageAdapter.read(in);
                    break;
                case "titleTextColor":
                    object.titleTextColor = TypeAdapters.STRING.read(in);
                    break;
                case "paymentButtonColor":
                    object.paymentButtonColor = TypeAdapters.STRING.read(in);
                    break;
                case "backgroundImage":
                    object.backgroundImage = imageAdapter.read(in);
                    break;
                case "actionText":
                    object.actionText = actionTextAdapter.read(in);
                    break;
                // Unknown keys are skipped; a repeated known key overwrites the value read
                // earlier.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // type is checked only after the closing brace is consumed, so a card missing type is
        // rejected as a whole.
        if (object.type == null)
            throw new IOException("type cannot be null");
        return object;
    }

    @Override
    public void write(JsonWriter out, PaymentCard value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // The exception is raised after the "type" name has already been written to out.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        } else {
            TypeAdapters.STRING.write(out, value.type);
        }
        out.name("title");
        if (value.title != null) {
            TypeAdapters.STRING.write(out, value.title);
        } else {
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
            imageAdapter.write(out, value.titleImageValue);
        } else {
            out.nullValue();
        }
        out.name("paymentStatusImageValue");
        if (value.paymentStatusImageValue != null) {
            imageAdapter.write(out, value.paymentStatusImageValue);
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
            imageAdapter.write(out, value.backgroundImage);
        } else {
            out.nullValue();
        }
        out.name("actionText");
        // actionText is delegated to the adapter for the wrapped type, which decides how the
        // ValueWrapper is laid out.
        if (value.actionText != null) {
            actionTextAdapter.write(out, value.actionText);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
