/*
 * Serialises the BaseModel family by picking a concrete subtype from a page-type string. read
 * buffers the whole value as a JsonElement tree, reads its "type" string, and replays the tree
 * through Gson's adapter for WidgetModel, WidgetDetails or ConfigHolder. write instead switches on
 * the value's id field and delegates to one of three adapters resolved in the constructor. A
 * missing or unknown discriminator yields null on read and an empty object on write.
 */
package com.flipkart.mapi.client.utils.customadapter;

import app.model.page2.BaseModel;
import app.model.page2.ConfigHolder;
import app.model.page2.WidgetDetails;
import app.model.page2.WidgetModel;
import com.flipkart.rome.datatypes.request.page.v4.PageRequestTypeAdapter;
import com.flipkart.rome.datatypes.request.page.v4.SearchSessionAdapter;
import com.flipkart.rome.datatypes.request.page.v4.SnippetRequestTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class PageAdapter extends TypeAdapter<BaseModel> {

    private final Gson gson;

    /**
     * write casts to each adapter's type, so a value whose id names a page kind that does not
     * match its runtime class fails with ClassCastException.
     */
    private final TypeAdapter<WidgetModel> productPageAdapter;
    private final TypeAdapter<WidgetDetails> browsePageAdapter;
    private final TypeAdapter<ConfigHolder> swatchPageAdapter;

    PageAdapter(Gson gson) {
        this.gson = gson;
        this.browsePageAdapter = gson.getAdapter(SearchSessionAdapter.typeToken);
        this.productPageAdapter = gson.getAdapter(PageRequestTypeAdapter.typeToken);
        this.swatchPageAdapter = gson.getAdapter(SnippetRequestTypeAdapter.typeToken);

    }


    @Override
    public BaseModel read(JsonReader in) throws IOException {
        // Buffering the value into a tree consumes it whatever its shape, so the stream stays
        // aligned even when null is returned. It also lets "type" be inspected before the subtype
        // is chosen, because the tree is read again through JsonTreeReader.
        JsonElement json = gson.getAdapter(TypeToken.get(JsonElement.class)).read(in);
        if (json instanceof JsonObject) {
            JsonPrimitive prim = ((JsonObject) json).getAsJsonPrimitive("type");
            // A numeric or boolean "type" is treated the same as a missing one.
            String type = (prim != null && prim.isString()) ? prim.getAsString() : null;
            if (type != null) {
                TypeToken typeToken = null;
                switch (type) {
                    case "PRODUCT_PAGE":
                    // For example, {"type":"PP_BOTTOM_SHEET"} is decoded as a WidgetModel, the
                    // same as "PRODUCT_PAGE".
                    case "PP_BOTTOM_SHEET":{
                        typeToken = TypeToken.get(WidgetModel.class);
                        break;
                    }
                    case "BROWSE_PAGE": {
                        typeToken = TypeToken.get(WidgetDetails.class);
                        break;
                    }
                    case "SWATCH_PAGE": {
                        typeToken = TypeToken.get(ConfigHolder.class);
                        break;
                    }
                }
                // A type string with no case leaves typeToken null, so the result is null rather
                // than an exception.
                return (typeToken != null) ? (BaseModel) gson.getAdapter(typeToken).read(new JsonTreeReader(json)) : null;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, BaseModel value) throws IOException {
        // The discriminator here is the id field. For example, a value with id "SWATCH_PAGE" goes
        // to swatchPageAdapter.
        if(value!=null && value.id!=null) {
            switch (value.id) {
                case "PRODUCT_PAGE":
                case"PP_BOTTOM_SHEET":{
                    productPageAdapter.write(out, (WidgetModel) value);
                    break;
                }
                case "BROWSE_PAGE": {
                    browsePageAdapter.write(out, (WidgetDetails) value);
                    break;
                }
                case "SWATCH_PAGE": {
                    swatchPageAdapter.write(out,(ConfigHolder) value);
                    break;
                }
                default: {
                    out.beginObject();
                    out.endObject();
                    break;
                }
            }
        }else {
            // A null value or a null id is written as "{}", not as JSON null, matching the default
            // case for unknown ids.
            out.beginObject();
            out.endObject();
        }
    }
}
