/*
 * Converts NpsListingData to and from a JSON object using Gson's streaming reader and writer. The
 * constructor fetches two delegate adapters from the supplied Gson, one for title and one for
 * footerLink, and read and write then share them. The two string ids go through Gson's built-in
 * string adapter. Both directions require listingId and productId and throw IOException when
 * either is absent, while title and footerLink may be null.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.listing;

import wrapper.ValueWrapper;

import app.ui.CalloutData;

import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ListingTypeAdapter extends TypeAdapter<npslisting.NpsListingData> {
    /**
     * Token describing exactly the NpsListingData type this adapter handles.
     */
    public static final TypeToken<npslisting.NpsListingData> TYPE_TOKEN =
            TypeToken.get(npslisting.NpsListingData.class);

    private final TypeAdapter<CalloutData> titleAdapter;
    private final TypeAdapter<ValueWrapper<CalloutData>> footerLinkAdapter;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ListingTypeAdapter(Gson gson) {
        // The raw TypeToken carries the full parameterized type ValueWrapper<CalloutData>, so Gson
        // resolves an adapter for the generic type rather than the bare class; using it raw is
        // what needs the unchecked and rawtypes suppression above.
        TypeToken Wrapper =
                TypeToken.getParameterized(ValueWrapper.class, CalloutData.class);

        titleAdapter = gson.getAdapter(TextTypeAdapter.typeToken);
        footerLinkAdapter = gson.getAdapter(Wrapper);
    }

    @Override
    public npslisting.NpsListingData read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();

        // nextNull is called so the reader moves past the JSON null before null is returned;
        // returning without consuming would leave the token for the next read.
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // Any other non-object value, such as a string, number or array, is skipped whole and
        // yields null instead of an error.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        npslisting.NpsListingData view = new npslisting.NpsListingData();
        while (in.hasNext()) {
            String name = in.nextName();
            // If a name appears twice, the later value overwrites the earlier one.
            switch (name) {
                case "listingId":
                    view.listingId = TypeAdapters.STRING.read(in);
                    break;
                case "productId":
                    view.productId = TypeAdapters.STRING.read(in);
                    break;
                case "title":
                    view.title = titleAdapter.read(in);
                    break;
                case "footerLink":
                    view.footerLink = footerLinkAdapter.read(in);
                    break;
                default:
                    // Unknown names are skipped together with their entire value, including nested
                    // objects or arrays, so extra fields never break parsing.
                    in.skipValue();
            }
        }
        in.endObject();
        // Required fields are checked only after the whole object is consumed. For example,
        // {"productId":"p1"} and {"listingId":null,"productId":"p1"} both fail here, because the
        // string adapter reads an explicit null as null.
        if (view.listingId == null) {
            throw new IOException("listingId cannot be null");
        }
        if (view.productId == null) {
            throw new IOException("productId cannot be null");
        }
        return view;
    }

    @Override
    public void write(JsonWriter out, npslisting.NpsListingData view) throws IOException {
        if (view == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        // The name is written before the null check, so a throw here leaves the writer holding a
        // half-written object.
        out.name("listingId");
        if (view.listingId != null) {
            TypeAdapters.STRING.write(out, view.listingId);
        } else {
            throw new IOException("listingId cannot be null");
        }

        out.name("productId");
        if (view.productId != null) {
            TypeAdapters.STRING.write(out, view.productId);
        } else {
            throw new IOException("productId cannot be null");
        }

        // Optional fields are emitted as explicit nulls; whether the name survives depends on the
        // writer's serializeNulls setting.
        out.name("title");
        if (view.title != null) {
            titleAdapter.write(out, view.title);
        } else {
            out.nullValue();
        }

        out.name("footerLink");
        if (view.footerLink != null) {
            footerLinkAdapter.write(out, view.footerLink);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
