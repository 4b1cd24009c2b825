/*
 * Streams ProductTextInfo, a set of plain strings, to and from a JSON object, using Gson's
 * built-in string adapter for every value, so the constructor fetches nothing from the Gson
 * context. Two keys are required: "type" and "title", which fills heading. The other wire keys map
 * to differently named fields: "subtitle" to subheading, "superTitle" to footnote, "newTitle" to
 * caption and "offerTitle" to body. Reading checks the requirements only after the whole object is
 * consumed, while writing checks each required field just before emitting it.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductTextInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductTextInfoTypeAdapter extends TypeAdapter<ProductTextInfo> {
    static {
        TypeToken.get(ProductTextInfo.class);
    }

    public ProductTextInfoTypeAdapter(Gson context) {
    }

    @Override
    public ProductTextInfo read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and yields null. Any other non-object value is skipped whole and
        // yields null without raising an error.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            ProductTextInfo productTextInfo = new ProductTextInfo();
            while (jsonReader.hasNext()){
                String name = jsonReader.nextName();
                // Any key order is accepted. A later duplicate key replaces an earlier value, and
                // keys outside the six handled names are skipped.
                switch (name) {
                    case "title": {
                        // The "title" key fills heading, the field that is later required.
                        productTextInfo.heading = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    case "subtitle": {
                        productTextInfo.subheading = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    case "superTitle": {
                        productTextInfo.footnote = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    case "newTitle": {
                        productTextInfo.caption = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    case "offerTitle": {
                        productTextInfo.body = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    case "type": {
                        productTextInfo.type = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // type is checked before heading, so an object lacking both reports only "type cannot
            // be null". An explicit "title": null fails the same way as a missing title, because
            // the string adapter reads JSON null as null.
            if (productTextInfo.type == null)
                throw new IOException("type cannot be null");
            else if (productTextInfo.heading == null)
                throw new IOException("title cannot be null");
            return productTextInfo;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductTextInfo productTextInfo) throws IOException {
        if(productTextInfo == null){
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            if (productTextInfo.type == null)
                throw new IOException("type cannot be null");
            TypeAdapters.STRING.write(jsonWriter, productTextInfo.type);
            jsonWriter.name("title");
            // When heading is null, the "type" value and the "title" name have already been
            // written before the exception.
            if (productTextInfo.heading == null)
                throw new IOException("title cannot be null");
            TypeAdapters.STRING.write(jsonWriter, productTextInfo.heading);
            jsonWriter.name("subtitle");
            if (productTextInfo.subheading != null) {
                TypeAdapters.STRING.write(jsonWriter, productTextInfo.subheading);
            } else {
                jsonWriter.nullValue();
            }
            // The optional strings are written in the order subtitle, offerTitle, superTitle,
            // newTitle, each as an explicit JSON null when absent. A JsonWriter with null
            // serialization off drops both the name and the null.
            jsonWriter.name("offerTitle");
            if (productTextInfo.body != null) {
                TypeAdapters.STRING.write(jsonWriter, productTextInfo.body);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("superTitle");
            if (productTextInfo.footnote != null) {
                TypeAdapters.STRING.write(jsonWriter, productTextInfo.footnote);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("newTitle");
            if (productTextInfo.caption != null) {
                TypeAdapters.STRING.write(jsonWriter, productTextInfo.caption);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.endObject();
        }
    }
}
