/*
 * Converts Attachment to and from a JSON object with the keys action, value and hasLogged. The
 * constructor fetches the RenderableAction and ProductCardData adapters from Gson, and read and
 * write delegate each nested value to them. read returns null for a JSON null or for a value that
 * is not an object. Unlike the other adapters here, it needs no key, so {} yields an Attachment
 * with every field at its default. write always emits all three keys, using null for an absent
 * action or value.
 */
package com.flipkart.mapi.model.component.data.renderables.attach;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ActionTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import com.flipkart.mapi.model.component.data.renderables.ProductCardDataAdapter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AttachmentTypeAdapter extends TypeAdapter<Attachment> {
    /**
     * This is a public token for Attachment, in the same form as the tokens used below to look up
     * the nested adapters.
     */
    public static final TypeToken<Attachment> TYPE_TOKEN = TypeToken.get(Attachment.class);

    private final TypeAdapter<RenderableAction> actionAdapter;
    private final TypeAdapter<ProductCardData> valueAdapter;

    public AttachmentTypeAdapter(Gson gson) {
        this.actionAdapter = gson.getAdapter(ActionTypeAdapter.typeToken);
        this.valueAdapter = gson.getAdapter(ProductCardDataAdapter.TYPE_TOKEN);
    }

    @Override
    public Attachment read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Attachment result = new Attachment();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "action":
                    result.action = actionAdapter.read(in);
                    break;
                // The JSON key "value" fills productData, which matches the @SerializedName on the
                // model field.
                case "value":
                    result.productData = valueAdapter.read(in);
                    break;
                case "hasLogged":
                    // The helper gets the field's current value along with the reader, and its
                    // result replaces the field.
                    result.hasLogged = CommonAdapters.BooleanAdapter.read(in, result.hasLogged);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // No required-field check is made, so any combination of keys, including none, produces a
        // result.
        return result;
    }

    @Override
    public void write(JsonWriter out, Attachment data) throws IOException {
        if (data == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("action");
        RenderableAction action = data.action;
        if (action != null) {
            actionAdapter.write(out, action);
        } else {
            out.nullValue();
        }
        out.name("value");
        ProductCardData value = data.productData;
        if (value != null) {
            valueAdapter.write(out, value);
        } else {
            out.nullValue();
        }
        // The flag is always written, whether or not it was present in the input that was read.
        out.name("hasLogged");
        out.value(data.hasLogged);
        out.endObject();
    }
}
