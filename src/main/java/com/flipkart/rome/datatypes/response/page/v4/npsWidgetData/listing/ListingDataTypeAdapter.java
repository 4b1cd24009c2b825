/*
 * Converts ListingData objects to and from JSON objects with Gson's streaming reader and writer.
 * The constructor fetches the Gson adapters for the title and footerLink fields once, and read and
 * write reuse them for every call. read fills a fresh ListingData field by field and checks the
 * two required strings only after the whole object has been consumed. write emits the four
 * properties in a fixed order and turns a missing required string into an IOException.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.listing;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.StyledTextAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import listingmodel.ListingData;

import java.io.IOException;

import wrapper.ValueWrapper;

import app.model4.Action;

public final class ListingDataTypeAdapter extends TypeAdapter<ListingData> {
    /**
     * Type token for {@link ListingData}.
     */
    public static final com.google.gson.reflect.TypeToken<ListingData> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(ListingData.class);

    /**
     * Obtained from the Gson instance in the constructor and used for the "title" property in both
     * read and write.
     */
    private final TypeAdapter<Action> titleAdapter;
    /**
     * Handles the wrapped footer link; its type argument is carried by the parameterized token
     * built in the constructor.
     */
    private final TypeAdapter<ValueWrapper<Action>> footerLinkAdapter;

    /**
     * Constructor for the TypeAdapter for ListingData
     * @param gson Expects a gson object
     */
    public ListingDataTypeAdapter(Gson gson) {
        // Built with getParameterized so that Gson looks up an adapter for ValueWrapper<Action> as
        // a generic type rather than for the bare ValueWrapper class.
        TypeToken ValueWrapperAction = TypeToken.getParameterized(ValueWrapper.class, Action.class);

        this.titleAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
        this.footerLinkAdapter = gson.getAdapter(ValueWrapperAction);
    }

    @Override
    public ListingData read(JsonReader r) throws IOException {
        // A JSON null is consumed and yields null, so a null listing is not an error.
        if (JsonToken.NULL == r.peek()) {
            r.nextNull();
            return null;
        }

        // Any other non-object token, such as an array, string or number, is skipped whole and
        // also yields null, so the reader stays positioned after the bad value.
        if (JsonToken.BEGIN_OBJECT != r.peek()) {
            r.skipValue();
            return null;
        }

        r.beginObject();
        ListingData result = new ListingData();

        // Unknown keys fall to the default case and are skipped, and a repeated key simply
        // overwrites the earlier value; for example {"listingId":"a","listingId":"b","x":1} ends
        // with listingId "b".
        while (r.hasNext()) {
            String _fieldName = r.nextName();

            switch (_fieldName) {
                case "listingId": {
                    result.listingId = TypeAdapters.STRING.read(r); break;
                }
                case "productId": {
                    result.productId = TypeAdapters.STRING.read(r); break;
                }
                case "title": {
                    result.title = titleAdapter.read(r); break;
                }
                case "footerLink": {
                    result.footerLink = footerLinkAdapter.read(r); break;
                }
                default: {
                    r.skipValue();
                    break;
                }
            }
        }

        r.endObject();
        // Required fields are checked only after endObject, so the reader has already moved past
        // the object when the exception is thrown.
        if (result.listingId == null) {
            throw new IOException("listingId cannot be null");
        }
        if (result.productId == null) {
            throw new IOException("productId cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter w, ListingData instance) throws IOException {
        if (instance == null) {
            w.nullValue();
            return;
        }

        w.beginObject();

        // listingId
        w.name("listingId");

        String listingId = instance.listingId;

        // The property name has already been written at this point, so throwing leaves the writer
        // inside an unfinished object.
        if (listingId == null) {
            throw new IOException("listingId cannot be null");
        } else {
            TypeAdapters.STRING.write(w, listingId);
        }

        // productId
        w.name("productId");

        String productId = instance.productId;

        if (productId == null) {
            throw new IOException("productId cannot be null");
        } else {
            TypeAdapters.STRING.write(w, productId);
        }

        // title
        w.name("title");

        Action titleAction = instance.title;

        // Optional values are written as an explicit JSON null instead of being omitted, so every
        // output object carries all four keys.
        if (titleAction != null) {
            titleAdapter.write(w, titleAction);
        } else {
            w.nullValue();
        }

        // footerLink
        w.name("footerLink");

        ValueWrapper<Action> footerLinkAction = instance.footerLink;

        if (footerLinkAction != null) {
            footerLinkAdapter.write(w, footerLinkAction);
        } else {
            w.nullValue();
        }

        w.endObject();
    }
}
