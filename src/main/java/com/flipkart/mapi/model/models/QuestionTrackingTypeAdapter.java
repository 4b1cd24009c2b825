/*
 * Reads and writes a ProductQuestionPayload as a flat JSON object with three string members:
 * questionId, productId and source. Each member goes through Gson's built-in string adapter.
 * Writing always emits all three keys in that order and uses JSON null for missing values. Reading
 * accepts the keys in any order and ignores any other key. A top-level null, or any token that
 * does not start an object, reads back as null.
 */
package com.flipkart.mapi.model.models;

import app.product.widget.ProductQuestionPayload;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class QuestionTrackingTypeAdapter extends TypeAdapter<ProductQuestionPayload> {

    static {
        TypeToken.get(ProductQuestionPayload.class);
    }

    public QuestionTrackingTypeAdapter(Gson gson) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, ProductQuestionPayload value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("questionId");
        // A null field is written as an explicit null rather than left out, so every non-null
        // payload produces the same three keys.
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

    @Override
    public ProductQuestionPayload read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Input that is not an object, for example ["q1"], is skipped entirely and reported as
        // null rather than throwing.
        switch (peeked) {
            case BEGIN_OBJECT:
                break;
            default:
                in.skipValue();
                return null;
        }
        in.beginObject();
        final ProductQuestionPayload retVal = new ProductQuestionPayload();
        // If a key repeats, the later value overwrites the earlier one. A JSON null value comes
        // back as a null string from the built-in string adapter.
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {

                case "questionId": {
                    retVal.questionId = TypeAdapters.STRING.read(in);
                }
                break;

                case "productId": {
                    retVal.productId = TypeAdapters.STRING.read(in);
                }
                break;

                case "source": {
                    retVal.source = TypeAdapters.STRING.read(in);
                }
                break;

                default: {
                    // Found an field in the incoming stream which has no matching properties in the POJO, hence skipping
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return retVal;
    }

}
