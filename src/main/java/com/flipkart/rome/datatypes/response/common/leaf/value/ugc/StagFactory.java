/*
 * Gson factory for the ugc package. It compares the requested raw type against a fixed set of
 * model classes and returns a new adapter for the first match, or null so Gson moves on to other
 * factories. Comparisons use ==, so subclasses are not matched. RatingValueAdapter asks the same
 * Gson for the Metric adapter, which this factory returns as RatingItemAdapter, so both must be
 * served by one registration.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import app.model12.Button2;
import app.model12.Carousel;
import app.model12.Container;
import app.model12.FormLayout;
import app.model12.Label;
import app.model12.Layout2;
import app.model12.Metric;
import app.model12.Option;
import app.model12.Padding;
import app.model12.Section;
import app.model12.Slider;
import app.model12.TextNode;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory{
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Tests run top to bottom and return on the first match, so the order of these checks
        // decides which adapter a class gets.
        Class<? super T> rawType = type.getRawType();
        if (rawType == TextNode.class) {
            return (TypeAdapter<T>) new UgcImageAdapter(gson);
        }
        if (rawType == Section.class) {
            return (TypeAdapter<T>) new ReviewImagesAdapter(gson);
        }
        if (rawType == Container.class) {
            return (TypeAdapter<T>) new MediaCardAdapter(gson);
        }
        if (rawType == Label.class) {
            return (TypeAdapter<T>) new SelectableChipAdapter(gson);
        }
        if (rawType == Padding.class) {
            return (TypeAdapter<T>) new DimensionsAdapter(gson);
        }
        if (rawType == Button2.class) {
            return (TypeAdapter<T>) new VideoCardAdapter(gson);
        }
        if (rawType == FormLayout.class) {
            return (TypeAdapter<T>) new ReviewTypeAdapter(gson);
        }
        if (rawType == Carousel.class) {
            return (TypeAdapter<T>) new ScaleAspectsAdapter(gson);
        }
        if (rawType == Option.class) {
            return (TypeAdapter<T>) new VoteTypeAdapter(gson);
        }
        if (rawType == Slider.class) {
            return (TypeAdapter<T>) new RatingAdapter(gson);
        }
        if (rawType == Metric.class) {
            return (TypeAdapter<T>) new RatingItemAdapter(gson);
        }
        if (rawType == Layout2.class) {
            return (TypeAdapter<T>) new ReviewAdapter(gson);
        }
        if (rawType == RatingValue.class) {
            return (TypeAdapter<T>) new RatingValueAdapter(gson);
        }
        // These checks use fully qualified class names and call getRawType again instead of using
        // rawType; the comparison is otherwise identical.
        if (app.model.widget.WidgetConfig.class == type.getRawType()) {
            return (TypeAdapter<T>) new ReviewVideoAdapter(gson);
        }
        if (com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue.class == type.getRawType()) {
            return (TypeAdapter<T>) new RatingValueTypeAdapter(gson);
        }
        if (app.model.widget.WidgetItem.class == type.getRawType()) {
            return (TypeAdapter<T>) new ReviewImageAdapter(gson);
        }
        // Null tells Gson this factory does not handle the requested type.
        return null;
    }
}
