package com.flipkart.mapi.model.models;

import apimodels.ContactIdHolder;
import apimodels.DataId;
import app.page.model.FaqWidgetResponse;
import apimodels.PageContextPayload;
import apimodels.ProductIdentifier;
import apimodels.ProductSummary;
import apimodels.ProductSwatchRequest;
import apimodels.ProductTracking;
import apimodels.QuestionContext;
import apimodels.QuestionTracking;
import apimodels.RenderableComponents;
import apimodels.RenderableComponentsPayload;
import apimodels.RenderableComponentsResponse;
import apimodels.ReviewDataContext;
import apimodels.StatefulTextComponent;
import apimodels.WidgetLayout;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Gson factory that maps each listed model class to its own hand-written adapter, so no reflection
 * runs for those types. A new model needs both its adapter and a branch here, or Gson falls back
 * to its other factories.
 */
public final class StagFactory implements TypeAdapterFactory {
    public StagFactory() {
    }

    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();

        if (raw == WidgetLayout.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new WidgetLayoutTypeAdapter(context);
        } else if (raw == ContactIdHolder.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new ContactIdAdapter(context);
        } else if (raw == FilterType.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new FilterTypeAdapter(context);
        } else if (raw == RenderableComponents.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new RenderableComponentsTypeAdapter(context);
        } else if (raw == StatefulTextComponent.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new StatefulTextComponentTypeAdapter(context);
        } else if (raw == ProductSwatchRequest.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new ProductSwatchContextsAdapter(context);
        } else if (raw == ReviewDataContext.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new ReviewDataContextTypeAdapter(context);
        } else if (raw == LocationContext.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new LocationContextTypeAdapter(context);
        } else if (raw == DataId.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new DataIdTypeAdapter(context);
        } else if (raw == TrackingDataV2Shopsy.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new TrackingDataV2ShopsyTypeAdapter(context);
        } else if (raw == SortOrder.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new SortOrderTypeAdapter(context);
        } else if (raw == ProductTracking.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new ProductTrackingTypeAdapter(context);
        } else if (raw == ProductSummary.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new ProductSummaryTypeAdapter(context);
        } else if (raw == QuestionContext.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new QuestionContextTypeAdapter(context);
        } else if (raw == PageContext.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new PageContextTypeAdapter(context);
        } else if (raw == ProductIdentifier.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new ProductIdentifierTypeAdapter(context);
        } else if (raw == RenderableComponentsPayload.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new RenderableComponentsTypeAdapter2(context);
        }
        else if (raw == PageContextPayload.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new PageContextTypeAdapter2(context);
        } else if (raw == RenderableComponentsResponse.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new RenderableComponentsAdapter(context);
        } else if (raw == QuestionTracking.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new QuestionTrackingTypeAdapter(context);
        } else if (raw == FaqWidgetResponse.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new FaqWidgetResponseAdapter(context);
        } else if (raw == MediaContentType.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new MediaContentTypeAdapter(context);
        } else {
            // Returning null tells Gson this factory does not handle the type, so it asks the next
            // factory.
            return null;
        }
    }
}
