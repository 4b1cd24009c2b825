/*
 * Converts an ItemsRequest to and from a JSON object with two independent single-valued keys, one
 * read into productReviewComponent as a ValueWrapper<FormLayout> and one into reviewImageComponent
 * as a ValueWrapper<TextNode>. Each key has its own adapter, obtained from Gson in the
 * constructor. On input the keys may arrive in any order or be missing, and anything else is
 * skipped. On output both keys are always written in a fixed order.
 */
package com.flipkart.rome.datatypes.response.page.v4.ugc;

import app.model12.FormLayout;
import app.model12.TextNode;
import app.request2.ItemsRequest;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class UgcReviewValueTypeAdapter extends TypeAdapter<ItemsRequest> {

    // The type token is created when the class loads but is not kept
    static {
        TypeToken.get(ItemsRequest.class);
    }

    private final TypeAdapter<ValueWrapper<FormLayout>> productReviewComponentAdapter;
    private final TypeAdapter<ValueWrapper<TextNode>> reviewImageComponentAdapter;
    public UgcReviewValueTypeAdapter(Gson context) {
        // Raw TypeToken variables hold the parameterized types, so getAdapter's result is assigned
        // to the typed fields without an explicit cast.
        TypeToken productReviewComponentTypeToken = TypeToken.getParameterized(ValueWrapper.class, FormLayout.class);
        TypeToken reviewImageComponentTypeToken = TypeToken.getParameterized(ValueWrapper.class, TextNode.class);
        this.productReviewComponentAdapter = context.getAdapter(productReviewComponentTypeToken);
        this.reviewImageComponentAdapter = context.getAdapter(reviewImageComponentTypeToken);
    }

    @Override
    public ItemsRequest read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        // Input that is not an object, such as the string "x", is consumed and produces null
        // instead of throwing.
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ItemsRequest response = new ItemsRequest();

        while(in.hasNext()) {
            String fieldName = in.nextName();
            switch (fieldName) {
                // Matching is on the exact key string. A key with different case falls to default
                // and is skipped, leaving the field unset.
                case "ugcProductReviewValueRenderableComponent": {
                    response.productReviewComponent = productReviewComponentAdapter.read(in);
                } break;
                case "ugcReviewImageValueRenderableComponent": {
                    response.reviewImageComponent = reviewImageComponentAdapter.read(in);
                } break;
                // Because each unknown value is skipped in full, nested objects or arrays under
                // unrecognised keys do not disturb parsing of the two known keys.
                default: {
                    in.skipValue();
                }   break;
            }
        }

        in.endObject();
        return response;

    }

    @Override
    public void write(JsonWriter out, ItemsRequest value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The product review key is written before the review image key regardless of the order
        // they were read in. Each key gets null when its field is null, subject to the writer's
        // serializeNulls setting.
        out.name("ugcProductReviewValueRenderableComponent");
        ValueWrapper<FormLayout> productReviewComponent = value.productReviewComponent;
        if (null != productReviewComponent) {
            productReviewComponentAdapter.write(out, productReviewComponent);
        } else {
            out.nullValue();
        }
        out.name("ugcReviewImageValueRenderableComponent");
        ValueWrapper<TextNode> reviewImageComponent = value.reviewImageComponent;
        if (null != reviewImageComponent) {
            reviewImageComponentAdapter.write(out, reviewImageComponent);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
