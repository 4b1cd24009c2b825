/*
 * Converts an ItemList to a JSON object whose single key "items" holds a list of CheckoutOffer.
 * Each offer goes through the adapter the Gson instance returns for CartEntryAdapter.TYPE_TOKEN,
 * wrapped in a list adapter. Other keys are ignored on read, and write always emits "items", as
 * JSON null when the list is unset.
 */
package com.flipkart.rome.datatypes.response.user.state.common;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.checkout.CheckoutOffer;
import app.storage3.ItemList;
import com.flipkart.rome.datatypes.response.cart.v5.CartEntryAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class AbItemsTypeAdapter extends TypeAdapter<ItemList> {

    public static final TypeToken<ItemList> typeToken = TypeToken.get(ItemList.class);

    private final TypeAdapter<CheckoutOffer> itemAdapter;
    private final TypeAdapter<List<CheckoutOffer>> itemListAdapter;

    public AbItemsTypeAdapter(Gson context) {
        // Resolved through the Gson context, so whichever adapter that instance has for this token
        // handles every offer. The token's type must be CheckoutOffer for the assignment to
        // compile.
        this.itemAdapter = context.getAdapter(CartEntryAdapter.TYPE_TOKEN);
        this.itemListAdapter = new CommonAdapters.ListAdapter<>(itemAdapter, new CommonAdapters.ArrayListFactory<CheckoutOffer>());
    }

    @Override
    public ItemList read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // A non-object value is consumed and read as null, and an empty object yields an ItemList
        // with items unset.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ItemList itemList = new ItemList();
        while (in.hasNext()) {
            String tempName = in.nextName();
            switch (tempName) {
                // A repeated "items" key replaces the earlier list instead of appending to it.
                case "items":
                    itemList.items = itemListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    continue;
            }
        }
        in.endObject();
        return itemList;
    }

    @Override
    public void write(JsonWriter out, ItemList itemList) throws IOException {
        if (null == itemList) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("items");
        List<CheckoutOffer> items = itemList.items;
        // An unset list is written as JSON null rather than as [].
        if (items != null) {
            itemListAdapter.write(out, items);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
