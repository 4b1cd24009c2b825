/*
 * Gson type adapter factory that picks an adapter for a requested type by comparing the type's raw
 * class against a fixed set of classes, then returns a new adapter built with the same Gson. The
 * chain covers eleven screen classes handled by adapters in this package, then five classes from
 * app.model.screen. A type matching none of them gets null, which Gson takes to mean this factory
 * does not handle it, so the next factory is asked.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;

import screen.NpsActionsCallout;
import screen.NpsMeasurementGuidelines;
import screen.NpsOfferSummaryGroups;
import screen.NpsPolicyInfo;
import screen.NpsProductDetails;
import screen.NpsSwatchRating;
import screen.NpsSwatchSizeChart;
import screen.NpsSwatchWidget;
import screen.NpsTestWidget;
import screen.NpsVideoCards;
import screen.NpsWidgetData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The comparison uses == on the raw class, so only the exact class matches. A subclass of,
        // say, NpsPolicyInfo falls through to null, and the token's generic arguments are ignored.
        final Class<? super T> clazz = type.getRawType();
        if (clazz == NpsSwatchRating.class) {
            // The cast is unchecked but holds, because each branch's adapter handles exactly the
            // class that was matched.
            return (TypeAdapter<T>) new SwatchRatingTypeAdapter(gson);
        } else if (clazz == NpsPolicyInfo.class) {
            return (TypeAdapter<T>) new PolicyInfoTypeAdapter(gson);
        } else if (clazz == NpsWidgetData.class) {
            return (TypeAdapter<T>) new NpsWidgetDataTypeAdapter(gson);
        } else if (clazz == NpsSwatchSizeChart.class) {
            return (TypeAdapter<T>) new SwatchSizeChartTypeAdapter(gson);
        } else if (clazz == NpsProductDetails.class) {
            return (TypeAdapter<T>) new ProductDetailsTypeAdapter(gson);
        } else if (clazz == NpsActionsCallout.class) {
            return (TypeAdapter<T>) new ActionsCalloutTypeAdapter(gson);
        } else if (clazz == NpsOfferSummaryGroups.class) {
            return (TypeAdapter<T>) new OfferSummaryGroupsTypeAdapter(gson);
        } else if (clazz == NpsMeasurementGuidelines.class) {
            return (TypeAdapter<T>) new MeasurementGuidelinesTypeAdapter(gson);
        } else if (clazz == NpsTestWidget.class) {
            return (TypeAdapter<T>) new NpsTestWidgetTypeAdapter(gson);
        } else if (clazz == NpsVideoCards.class) {
            return (TypeAdapter<T>) new VideoCardsTypeAdapter(gson);
        } else if (clazz == NpsSwatchWidget.class) {
            return (TypeAdapter<T>) new NpsSwatchWidgetTypeAdapter(gson);
        }
        // These checks compare type.getRawType() directly rather than clazz, with the same
        // exact-class meaning.
        if (app.model.screen.TrackingWidget.class == type.getRawType()) {
            return (TypeAdapter<T>) new NpsTestDataAdapter(gson);
        }
        if (app.model.screen.ProductPage.class == type.getRawType()) {
            return (TypeAdapter<T>) new NpsWidgetTypeAdapter(gson);
        }
        if (app.model.screen.ActionWidget.class == type.getRawType()) {
            return (TypeAdapter<T>) new SwatchDataAdapter(gson);
        }
        if (app.model.screen.PageLayout.class == type.getRawType()) {
            return (TypeAdapter<T>) new NpsWidgetDataAdapter(gson);
        }
        if (app.model.screen.ActionBase.class == type.getRawType()) {
            return (TypeAdapter<T>) new SwatchComponentTypeAdapter(gson);
        }
        return null;
    }
}
