/*
 * Converts ReviewSectionData to and from a JSON object whose "vellatroImage" value holds a wrapped
 * ImageComponent and whose "animation" value holds a ProductPageData. The constructor fetches both
 * nested adapters from Gson once, and read and write reuse them. Reading accepts null, non-object
 * input and unknown keys. Writing always emits both keys.
 */
package com.flipkart.rome.datatypes.response.page.v4.voiceWidgetData;

import animationmodel.ProductPageData;
import app.ui.ImageComponent;
import wrapper.ValueWrapper;
import app.widget.layout.ReviewSectionData;

import com.flipkart.rome.datatypes.response.common.animations.RippleAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Maps the JSON keys "vellatroImage" and "animation" onto the reviews and summary fields of
 * ReviewSectionData. Keys are accepted in any order.
 */
public final class VellatroImageTypeAdapter extends TypeAdapter<ReviewSectionData> {
    public static final TypeToken<ReviewSectionData> TYPE_TOKEN = TypeToken.get(ReviewSectionData.class);

    private final TypeAdapter<ValueWrapper<ImageComponent>> valueAdapter;
    private final TypeAdapter<ProductPageData> animationAdapter;

    public VellatroImageTypeAdapter(Gson gson) {
        // The parameterized token carries the ImageComponent element type, which a lookup by the
        // raw ValueWrapper class would lose.
        this.valueAdapter = (TypeAdapter<ValueWrapper<ImageComponent>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class));
        this.animationAdapter = gson.getAdapter(ProductPageData.class);
    }

    @Override
    public ReviewSectionData read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        // Any other token, such as a string or an array, is consumed whole and yields null. This
        // keeps the reader aligned for the caller's next value.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ReviewSectionData staggeredReviewSectionResponse = new ReviewSectionData();

        while (in.hasNext()) {
            String name = in.nextName();
            // If a key repeats, the later value overwrites the earlier one. A key that never
            // appears leaves its field as ReviewSectionData's constructor set it.
            switch (name) {
                case "animation":
                    staggeredReviewSectionResponse.summary = this.animationAdapter.read(in);
                    break;
                case "vellatroImage":
                    staggeredReviewSectionResponse.reviews = this.valueAdapter.read(in);
                    break;
                // Unknown keys are skipped together with their whole value, nested objects
                // included. For example, {"animation":{...},"extra":1} sets only summary.
                default:
                    in.skipValue();
                    break;
            }
        }

        // endObject may run only after the loop has consumed every name-value pair; otherwise the
        // reader would be left inside this object.
        in.endObject();
        return staggeredReviewSectionResponse;
    }

    @Override
    public void write(JsonWriter out, ReviewSectionData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // Both keys are written on every call, in the fixed order vellatroImage then animation,
        // with JSON null for an absent field, whatever order the input used.
        out.beginObject();
        out.name("vellatroImage");
        ValueWrapper<ImageComponent> reviews = value.reviews;
        if (reviews != null) {
            this.valueAdapter.write(out, reviews);
        } else {
            out.nullValue();
        }

        out.name("animation");
        ProductPageData summary = value.summary;
        if (summary != null) {
            this.animationAdapter.write(out, summary);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
