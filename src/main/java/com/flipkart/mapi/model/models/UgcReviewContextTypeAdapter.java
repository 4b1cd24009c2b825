/*
 * Converts ItemsRequest to and from a JSON object whose member names differ from the field names.
 * ugcProductReviewValueRenderableComponent holds items, a ValueWrapper of FormLayout, and
 * ugcReviewImageValueRenderableComponent holds options, a ValueWrapper of TextNode. Both nested
 * adapters come from the Gson passed to the constructor, so that Gson must be able to handle these
 * wrapper types. read skips unknown names. write leaves out any member whose field is null, so a
 * request with neither field set becomes {}.
 */
package com.flipkart.mapi.model.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;
import app.model12.FormLayout;
import app.model12.TextNode;
import app.request2.ItemsRequest;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class UgcReviewContextTypeAdapter extends TypeAdapter<ItemsRequest> {

    /**
     * Public token for ItemsRequest, created once when the class loads.
     */
    public static final TypeToken<ItemsRequest> typeToken = TypeToken.get(ItemsRequest.class);
    private final TypeAdapter<ValueWrapper<FormLayout>> productReviewAdapter;
    private final TypeAdapter<ValueWrapper<TextNode>> reviewImageAdapter;


    public UgcReviewContextTypeAdapter(Gson context) {
        // getParameterized returns a raw token here, so the getAdapter results are assigned
        // without a compile-time check that they match the declared field types.
        TypeToken valueWrapperTypeToken = TypeToken
                .getParameterized(ValueWrapper.class, FormLayout.class);

        TypeToken textNodeTypeToken = TypeToken
                .getParameterized(ValueWrapper.class, TextNode.class);

        this.productReviewAdapter = context.getAdapter(valueWrapperTypeToken);
        this.reviewImageAdapter = context.getAdapter(textNodeTypeToken);
    }

    @Override
    public ItemsRequest read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == in.peek()) {
            in.beginObject();
            ItemsRequest request = new ItemsRequest();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "ugcProductReviewValueRenderableComponent":
                        request.items = this.productReviewAdapter.read(in);
                        break;
                    case "ugcReviewImageValueRenderableComponent":
                        request.options = this.reviewImageAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return request;
        }

        in.skipValue();
        return null;
    }

    @Override
    public void write(JsonWriter out, ItemsRequest request) throws IOException {

        if (request == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Null fields are omitted rather than written as JSON null; for example, a request with
        // only options set writes a single-member object.
        if (request.items != null) {
            out.name("ugcProductReviewValueRenderableComponent");
            this.productReviewAdapter.write(out, request.items);
        }

        if (request.options != null) {
            out.name("ugcReviewImageValueRenderableComponent");
            this.reviewImageAdapter.write(out, request.options);
        }
        out.endObject();
    }
}
