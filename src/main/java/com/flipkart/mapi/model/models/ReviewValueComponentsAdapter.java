/*
 * Converts ReviewValueComponents to and from a JSON object holding up to two wrapped renderable
 * components. A product review page goes under ugcProductReviewValueRenderableComponent, and a
 * review image item goes under ugcReviewImageValueRenderableComponent. Both wrappers use adapters
 * that Gson supplies for the parameterized ValueWrapper types. Unlike the sibling adapters,
 * writing leaves a key out entirely when its component is null rather than emitting JSON null.
 */
package com.flipkart.mapi.model.models;

import app.model.widget.ExtendedWidgetPage;
import app.model.widget.WidgetItem;
import review.ReviewValueComponents;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ReviewValueComponentsAdapter extends TypeAdapter<ReviewValueComponents> {
    public static final TypeToken<ReviewValueComponents> TYPE_TOKEN = TypeToken.get(ReviewValueComponents.class);
    private final TypeAdapter<ValueWrapper<ExtendedWidgetPage>> componentAdapter;
    private final TypeAdapter<ValueWrapper<WidgetItem>> imageAdapter;

    public ReviewValueComponentsAdapter(Gson gson) {
        // The two tokens describe ValueWrapper<ExtendedWidgetPage> and ValueWrapper<WidgetItem>,
        // so Gson returns adapters for those exact generic types. Because the locals are raw
        // TypeTokens, the field assignments are unchecked.
        final TypeToken componentToken = TypeToken
                .getParameterized(ValueWrapper.class, ExtendedWidgetPage.class);
        final TypeToken imageToken = TypeToken
                .getParameterized(ValueWrapper.class, WidgetItem.class);
        this.componentAdapter = gson.getAdapter(componentToken);
        this.imageAdapter = gson.getAdapter(imageToken);
    }

    @Override
    public void write(final JsonWriter out, final ReviewValueComponents value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // A round trip still works when a key is left out for a null component: read never sees
        // that key and leaves the field as the constructor set it.
        if (value.productReviewComponent != null) {
            out.name("ugcProductReviewValueRenderableComponent");
            this.componentAdapter.write(out, value.productReviewComponent);
        }
        if (value.reviewImageComponent != null) {
            out.name("ugcReviewImageValueRenderableComponent");
            this.imageAdapter.write(out, value.reviewImageComponent);
        }
        out.endObject();
    }

    @Override
    public ReviewValueComponents read(final JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value is consumed and yields null, leaving the reader positioned past it.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final ReviewValueComponents reviewValueComponents = new ReviewValueComponents();
        while (in.hasNext()) {
            final String nextName = in.nextName();
            switch (nextName) {
                case "ugcReviewImageValueRenderableComponent": {
                    reviewValueComponents.reviewImageComponent = this.imageAdapter.read(in);
                    continue;
                }
                case "ugcProductReviewValueRenderableComponent": {
                    reviewValueComponents.productReviewComponent = this.componentAdapter.read(in);
                    continue;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return reviewValueComponents;
    }
}
