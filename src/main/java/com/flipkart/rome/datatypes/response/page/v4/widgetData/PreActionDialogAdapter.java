/*
 * Serializes a PreActionDialog as a JSON object with six keys: three plain strings, an "items"
 * array of CartItem values, and two wrapped ButtonData2 buttons. Strings go through Gson's
 * built-in STRING adapter. The item array goes through a collection adapter built on the adapter
 * Gson returns for CartItemTypes.TYPE_TOKEN, and both buttons use one shared button adapter. write
 * emits every key in a fixed order and writes null fields as JSON null. read accepts the keys in
 * any order and skips all others.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.flipkart.rome.datatypes.response.cart.v5.CartItemTypes;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import adapters.GsonAdapters;
import app.model4.ButtonData2;
import app.model.product2.CartItem;
import widgets.PreActionDialog;
import wrapper.ValueWrapper;

public final class PreActionDialogAdapter extends TypeAdapter<PreActionDialog> {

    public static final TypeToken<PreActionDialog> TYPE_TOKEN = TypeToken.get(PreActionDialog.class);

    /**
     * Items are not wrapped in ValueWrapper, unlike the buttons. Their adapter comes from the
     * token CartItemTypes exposes rather than from a token built here.
     */
    private final TypeAdapter<CartItem> itemAdapter;
    private final TypeAdapter<List<CartItem>> itemListAdapter;
    /**
     * One adapter serves both positiveButton and negativeButton, because the two fields share the
     * wrapped ButtonData2 type.
     */
    private final TypeAdapter<ValueWrapper<ButtonData2>> buttonAdapter;

    public PreActionDialogAdapter(Gson gson) {
        this.itemAdapter = gson.getAdapter(CartItemTypes.TYPE_TOKEN);
        this.itemListAdapter = new GsonAdapters.CollectionAdapter<>(itemAdapter, new GsonAdapters.ListInstantiator<>());
        this.buttonAdapter = gson.getAdapter((TypeToken<ValueWrapper<ButtonData2>>) TypeToken.getParameterized(ValueWrapper.class, ButtonData2.class));
    }

    @Override
    public void write(JsonWriter out, PreActionDialog value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("description");
        if (value.description != null) {
            // TypeAdapters.STRING is Gson's own String adapter, so the three text keys need no
            // adapter field of their own.
            TypeAdapters.STRING.write(out, value.description);
        } else {
            out.nullValue();
        }

        out.name("basketSummary");
        if (value.basketSummary != null) {
            TypeAdapters.STRING.write(out, value.basketSummary);
        } else {
            out.nullValue();
        }

        out.name("items");
        if (value.items != null) {
            // A null items list writes JSON null, not an empty array.
            itemListAdapter.write(out, value.items);
        } else {
            out.nullValue();
        }

        out.name("preActionConfirmationText");
        if (value.preActionConfirmationText != null) {
            TypeAdapters.STRING.write(out, value.preActionConfirmationText);
        } else {
            out.nullValue();
        }

        out.name("positiveButton");
        if (value.positiveButton != null) {
            // Positive and negative buttons use the same adapter, so only the key name tells them
            // apart, and each name must stay paired with its field.
            buttonAdapter.write(out, value.positiveButton);
        } else {
            out.nullValue();
        }

        out.name("negativeButton");
        if (value.negativeButton != null) {
            buttonAdapter.write(out, value.negativeButton);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public PreActionDialog read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == nextToken) {
            in.beginObject();
        } else {
            // Anything other than an object or null is skipped as one value, and null is returned
            // rather than an exception.
            in.skipValue();
            return null;
        }
        PreActionDialog res = new PreActionDialog();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "description":
                    // Gson's STRING adapter returns null for a JSON null and turns a JSON boolean
                    // such as true into the text "true", so these fields accept more than quoted
                    // strings.
                    res.description = TypeAdapters.STRING.read(in);
                    break;
                case "basketSummary":
                    res.basketSummary = TypeAdapters.STRING.read(in);
                    break;
                case "items":
                    // The list is built by the collection adapter from the items array, one
                    // CartItem per element through itemAdapter.
                    res.items = itemListAdapter.read(in);
                    break;
                case "preActionConfirmationText":
                    res.preActionConfirmationText = TypeAdapters.STRING.read(in);
                    break;
                case "positiveButton":
                    res.positiveButton = buttonAdapter.read(in);
                    break;
                case "negativeButton":
                    res.negativeButton = buttonAdapter.read(in);
                    break;
                default:
                    // Unknown keys are skipped. A key missing from the input leaves that field as
                    // the new PreActionDialog holds it.
                    in.skipValue();
            }
        }
        in.endObject();
        return res;
    }

}
