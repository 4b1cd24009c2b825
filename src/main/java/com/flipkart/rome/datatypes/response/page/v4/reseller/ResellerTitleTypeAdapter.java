/*
 * Gson adapter that maps ProductCommission to and from a JSON object with the keys "title",
 * "subTitle" and "background". The two text keys share one nested adapter, which the constructor
 * gets from Gson once. The flag goes through Gson's built-in Boolean adapter. The title is
 * required in both directions, so a ProductCommission without one can be neither read nor written.
 */
package com.flipkart.rome.datatypes.response.page.v4.reseller;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.bind.TypeAdapters;

import com.flipkart.rome.datatypes.response.common.leaf.value.StyledTextAdapter;

import resellermodel.ProductCommission;

import java.io.IOException;

import app.model4.Action;

public final class ResellerTitleTypeAdapter extends TypeAdapter<ProductCommission> {
    /**
     * Serves both title and subTitle, since both hold an Action.
     */
    private final TypeAdapter<Action> titleAdapter;
    public static final TypeToken<ProductCommission> typeToken = TypeToken.get(ProductCommission.class);

    public ResellerTitleTypeAdapter(Gson gson) {
        this.titleAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
    }

    public ProductCommission read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductCommission _instance = new ProductCommission();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "background": {
                    // Gson's Boolean adapter also accepts a JSON null, which gives null, and a
                    // string parsed with Boolean.parseBoolean, so "true" gives true and "yes"
                    // gives false.
                    _instance.background = TypeAdapters.BOOLEAN.read(in);
                    break;
                }
                case "subTitle": {
                    _instance.subTitle = titleAdapter.read(in);
                    break;
                }
                case "title": {
                    _instance.title = titleAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        // This check runs only after the whole object is consumed, so the keys may come in any
        // order; a missing "title" key and a title that reads as null both fail here.
        if (_instance.title == null) {
            throw new IOException("title cannot be null");
        }
        return _instance;
    }

    public void write(JsonWriter out, ProductCommission value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Keys are always written in the order title, subTitle, background, whatever order they
        // arrived in.
        out.name("title");
        Action titleSource = value.title;
        if (titleSource == null) {
            throw new IOException("title cannot be null");
        } else {
            titleAdapter.write(out, titleSource);
        }
        out.name("subTitle");
        Action subTitleSource = value.subTitle;
        if (subTitleSource != null) {
            titleAdapter.write(out, subTitleSource);
        } else {
            // A null field is written as a null value under its key; a writer with serializeNulls
            // off drops the key along with the null.
            out.nullValue();
        }
        out.name("background");
        java.lang.Boolean backgroundSource = value.background;
        if (backgroundSource != null) {
            TypeAdapters.BOOLEAN.write(out, backgroundSource);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
