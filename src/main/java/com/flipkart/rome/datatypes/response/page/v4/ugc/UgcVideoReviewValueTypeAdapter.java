/*
 * Maps an OffersRequest to a JSON object with two known keys, each holding one wrapped value. The
 * product review key is read into the products field as a ValueWrapper<FormLayout>, and the review
 * video key into offers as a ValueWrapper<Container>. The constructor fetches one adapter per key
 * from Gson, and read and write pair each key with the same field and adapter.
 */
package com.flipkart.rome.datatypes.response.page.v4.ugc;

import app.model12.Container;
import app.model12.FormLayout;
import app.request2.OffersRequest;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class UgcVideoReviewValueTypeAdapter extends TypeAdapter<OffersRequest> {

    public static final TypeToken<OffersRequest> typeToken = TypeToken.get(OffersRequest.class);
    private final TypeAdapter<ValueWrapper<FormLayout>> productReviewComponentAdapter;
    private final TypeAdapter<ValueWrapper<Container>> videoComponentAdapter;
    public UgcVideoReviewValueTypeAdapter(Gson context) {
        // Both tokens describe ValueWrapper with a type argument, so Gson hands back adapters
        // specific to FormLayout and Container rather than a raw one.
        TypeToken productReviewComponentTypeToken = TypeToken.getParameterized(ValueWrapper.class, FormLayout.class);
        TypeToken videoComponentTypeToken = TypeToken.getParameterized(ValueWrapper.class, Container.class);
        productReviewComponentAdapter = context.getAdapter(productReviewComponentTypeToken);
        videoComponentAdapter = context.getAdapter(videoComponentTypeToken);
    }

    @Override
    public OffersRequest read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        // A non-object token, such as an array, is skipped as a whole value and the result is
        // null.
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        OffersRequest response = new OffersRequest();
        while(in.hasNext()) {
            String fieldName = in.nextName();
            switch (fieldName) {
                case "ugcProductReviewValueRenderableComponent": {
                    // This key fills products and the video key fills offers. The field names
                    // differ from the JSON names, so a rename has to keep this pairing in sync
                    // with write.
                    response.products = productReviewComponentAdapter.read(in);
                } break;
                case "ugcReviewVideoValueRenderableComponent": {
                    response.offers = videoComponentAdapter.read(in);
                } break;
                default: {
                    // Other keys, including one for review images, are discarded here, so such
                    // data is lost on a read-then-write round trip.
                    in.skipValue();
                }   break;
            }
        }
        in.endObject();
        return response;
    }

    @Override
    public void write(JsonWriter out, OffersRequest value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Output always contains both keys, product review first, in the same field-to-key pairing
        // that read uses.
        out.name("ugcProductReviewValueRenderableComponent");
        ValueWrapper<FormLayout> productReviewComponent = value.products;
        if (null != productReviewComponent) {
            productReviewComponentAdapter.write(out, productReviewComponent);
        } else {
            out.nullValue();
        }
        out.name("ugcReviewVideoValueRenderableComponent");
        ValueWrapper<Container> videoComponent = value.offers;
        if (null != videoComponent) {
            videoComponentAdapter.write(out, videoComponent);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
