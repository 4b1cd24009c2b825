/*
 * Converts BasketComponentData to and from JSON through Gson's streaming reader and writer. The
 * constructor fetches one adapter for wrapped SponsoredItem values from the supplied Gson and
 * keeps it for both action fields, so each instance is bound to the Gson that built it. read fills
 * a fresh object from keys in whatever order the input has, and checks the required fields only
 * after the whole object has been consumed. write emits the fields in a fixed order and rejects a
 * missing required field with an IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.catalog.SponsoredItem;
import app.model4.BasketComponentData;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;

import java.io.IOException;

public final class BasketComponentTypeAdapter extends TypeAdapter<BasketComponentData> {
    // Resolves the model's type token when the class loads.
    static {
        TypeToken.get(BasketComponentData.class);
    }
    
    /**
     * Shared by addComponent and navigateComponent, which hold the same wrapped type. It is
     * fetched once, so reads and writes do no adapter lookup.
     */
    private final TypeAdapter<ValueWrapper<SponsoredItem>> actionAdapter;
    
    public BasketComponentTypeAdapter(Gson gson) {
        // The raw TypeToken makes the assignment below unchecked, so the parameter types given
        // here must match the field's declared type.
        TypeToken actionTypeToken = TypeToken.getParameterized(ValueWrapper.class, SponsoredItem.class);
        actionAdapter = gson.getAdapter(actionTypeToken) ;
    }

    @Override
    public BasketComponentData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        switch(token) {
            case BEGIN_OBJECT:
                in.beginObject();
                BasketComponentData basketComponentData = new BasketComponentData();
                // Keys may arrive in any order and unknown keys are skipped. A repeated key
                // overwrites the earlier value, so the last one wins.
                while(in.hasNext()) {
                    String name = in.nextName();
                    switch(name) {
                        case "type":
                            basketComponentData.type = TypeAdapters.STRING.read(in);
                            break;
                        case "addComponent":
                            basketComponentData.addComponent = actionAdapter.read(in);
                            break;
                        case "navigateComponent":
                            basketComponentData.navigateComponent = actionAdapter.read(in);
                            break;
                        case "basketId":
                            basketComponentData.basketId = TypeAdapters.STRING.read(in);
                            break;
                        case "productPresentInBasket":
                            // The boolean helper is given the field's current value as well as the
                            // reader.
                            basketComponentData.productPresentInBasket = GsonAdapters.BooleanAdapter.read(in, basketComponentData.productPresentInBasket);
                            break;
                        default:
                            in.skipValue();
                    }
                }
                in.endObject();
                // Checks run in this order and only the first missing field is reported: an object
                // lacking both type and basketId fails with "type cannot be null". Gson's string
                // adapter returns null for a JSON null, so "type": null fails the same way as an
                // absent key. productPresentInBasket is not checked.
                if (basketComponentData.type == null) {
                    throw new IOException("type cannot be null");
                } else if(basketComponentData.addComponent == null){
                    throw new IOException("addComponent cannot be null");
                } else if(basketComponentData.navigateComponent == null){
                    throw new IOException("navigateComponent cannot be null");
                } else if(basketComponentData.basketId == null){
                    throw new IOException("basketId cannot be null");
                }
                return basketComponentData;
            // Any other token, such as an array or a number, is skipped whole and read returns
            // null rather than throwing.
            default:
                in.skipValue();
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, BasketComponentData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // A missing required field throws after beginObject and the field name have already gone
        // to the writer, leaving an unfinished object in the output.
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("addComponent");
        if (value.addComponent != null) {
            actionAdapter.write(out, value.addComponent);
        } else {
            throw new IOException("addComponent cannot be null");
        }
        out.name("navigateComponent");
        if (value.navigateComponent != null) {
            actionAdapter.write(out, value.navigateComponent);
        } else {
            throw new IOException("navigateComponent cannot be null");
        }
        out.name("basketId");
        if (value.basketId != null) {
            TypeAdapters.STRING.write(out, value.basketId);
        } else {
            throw new IOException("basketId cannot be null");
        }
        out.name("productPresentInBasket");
        // Written without a null check, unlike the four fields before it.
        out.value(value.productPresentInBasket);
        out.endObject();
    }
}
