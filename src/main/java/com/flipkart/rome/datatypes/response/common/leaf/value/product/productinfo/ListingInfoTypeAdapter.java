/*
 * Converts a TitleInfo to and from a JSON object with the keys type, id, listingId, titles and
 * media. On the wire, id carries titleText, listingId carries subtitle and media carries
 * brandInfo. The constructor fetches the Titles and media adapters from the Gson context once.
 * write and read then hand nested values to those adapters and use Gson's built-in string adapter
 * for the text fields. Both directions treat type and id as required: write throws before emitting
 * either when it is null, and read throws after consuming the whole object when either is missing.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.catalog.TitleInfo;
import app.data.collections.ItemGroup;

import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.product.TitlesAdapter;
import com.flipkart.rome.datatypes.response.product.staticcontent.multimedia.ProductMultimediaTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ListingInfoTypeAdapter extends TypeAdapter<TitleInfo> {
    private final TypeAdapter<Titles> titlesAdapter;
    private final TypeAdapter<ItemGroup> mediaAdapter;

    public ListingInfoTypeAdapter(Gson context) {
        // Both nested adapters are resolved here, once per instance, and are then shared by every
        // write and read call on it.
        titlesAdapter = context.getAdapter(TitlesAdapter.typeToken);
        mediaAdapter = context.getAdapter(ProductMultimediaTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public void write(JsonWriter out, TitleInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String type = value.type;
        // type is checked before anything follows its key, so a null type throws with only the
        // "type" name emitted and the object still open.
        if (type != null) {
            TypeAdapter<String> primitiveTypeAdapter = TypeAdapters.STRING;
            primitiveTypeAdapter.write(out, type);
            out.name("id");
            String titleText = value.titleText;
            if (titleText != null) {
                primitiveTypeAdapter.write(out, titleText);
                out.name("listingId");
                String subtitle = value.subtitle;
                // listingId, titles and media are optional: a null value is written as a JSON
                // null, which a writer without serializeNulls drops together with its key.
                if (subtitle != null) {
                    primitiveTypeAdapter.write(out, subtitle);
                } else {
                    out.nullValue();
                }
                out.name("titles");
                Titles titles = value.titles;
                if (titles != null) {
                    this.titlesAdapter.write(out, titles);
                } else {
                    out.nullValue();
                }
                out.name("media");
                ItemGroup itemGroup = value.brandInfo;
                if (itemGroup != null) {
                    this.mediaAdapter.write(out, itemGroup);
                } else {
                    out.nullValue();
                }
                out.endObject();
                return;
            }
            throw new IOException("id cannot be null");
        }
        throw new IOException("type cannot be null");
    }

    @Override
    public TitleInfo read(JsonReader in) throws IOException {
        // A JSON null yields null. Any other token that is not an object, such as a string or an
        // array, is skipped whole and also yields null instead of failing.
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            TitleInfo titleInfo = new TitleInfo();
            while (in.hasNext()) {
                String name = in.nextName();
                // Keys may arrive in any order. An unknown key is skipped, and a repeated key
                // overwrites the value read earlier.
                switch (name) {
                    case "listingId":
                        titleInfo.subtitle = TypeAdapters.STRING.read(in);
                        break;
                    case "id":
                        titleInfo.titleText = TypeAdapters.STRING.read(in);
                        break;
                    case "titles":
                        titleInfo.titles = this.titlesAdapter.read(in);
                        break;
                    case "media":
                        titleInfo.brandInfo = this.mediaAdapter.read(in);
                        break;
                    case "type":
                        titleInfo.type = TypeAdapters.STRING.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            // The required checks run only after endObject, so the full object has been consumed.
            // type is checked first, so {"id":"a"} fails with the type message and {"type":"t"}
            // fails with the id message.
            if (titleInfo.type == null) {
                throw new IOException("type cannot be null");
            } else if (titleInfo.titleText != null) {
                return titleInfo;
            } else {
                throw new IOException("id cannot be null");
            }
        }
    }

    static {
        TypeToken.get(TitleInfo.class);
    }
}
