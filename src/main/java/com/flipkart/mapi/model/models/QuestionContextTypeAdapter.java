/*
 * Converts ProductQuestionRequest to and from a JSON object holding the string members questionId,
 * productId and source. read fills a new request field by field from the known names and skips all
 * other values. write emits the three names in a fixed order, with JSON null for missing fields. A
 * top-level null maps to null in both directions, and a non-object value on read is skipped and
 * yields null.
 */
package com.flipkart.mapi.model.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.product.widget.ProductQuestionRequest;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class QuestionContextTypeAdapter extends TypeAdapter<ProductQuestionRequest> {
    public QuestionContextTypeAdapter(Gson context) { }

    @Override
    public ProductQuestionRequest read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT == in.peek()) {
            in.beginObject();
            ProductQuestionRequest productQuestionRequest = new ProductQuestionRequest();
            // Names may arrive in any order, and a duplicated name overwrites the earlier value;
            // for example, two "source" entries keep the second.
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "questionId":
                        productQuestionRequest.questionId = TypeAdapters.STRING.read(in);
                        break;
                    case "productId":
                        productQuestionRequest.productId = TypeAdapters.STRING.read(in);
                        break;
                    case "source":
                        productQuestionRequest.source = TypeAdapters.STRING.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return productQuestionRequest;
        } else {
            in.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, ProductQuestionRequest value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Every name is written even when its field is null, so the output object always has
        // exactly these three keys.
        out.name("questionId");
        if (value.questionId != null) {
            TypeAdapters.STRING.write(out, value.questionId);
        } else {
            out.nullValue();
        }
        out.name("productId");
        if (value.productId != null) {
            TypeAdapters.STRING.write(out, value.productId);
        } else {
            out.nullValue();
        }
        out.name("source");
        if (value.source != null) {
            TypeAdapters.STRING.write(out, value.source);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    static {
        TypeToken.get(ProductQuestionRequest.class);
    }
}
