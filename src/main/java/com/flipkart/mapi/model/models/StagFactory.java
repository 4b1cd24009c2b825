/*
 * Gson TypeAdapterFactory that hands out the hand-written adapters for this model layer. create
 * compares the requested type's raw class against a fixed chain of classes. For the first match it
 * returns a new adapter built around the Gson context; otherwise it returns null, so Gson moves on
 * to its other factories. Each matching call builds a fresh adapter, and caching per TypeToken is
 * left to Gson. The factory must be registered on the GsonBuilder before these types are
 * serialized for its adapters to take effect.
 */
package com.flipkart.mapi.model.models;

import apimodels.ContactIdHolder;
import apimodels.DataId;
import app.page.model.FaqWidgetResponse;
import apimodels.PageContextPayload;
import app.product.model.ProductIdentifier;
import app.page.model.ProductRecommendationData;
import apimodels.ProductSwatchRequest;
import com.flipkart.mapi.model.component.data.renderables.ProductTracking;
import app.page.model.QuestionContext;
import apimodels.QuestionTracking;
import app.page.model.FilterWidgetList;
import app.product.widget.QuestionEnvelope;
import apimodels.RenderableComponentsResponse;
import apimodels.ReviewDataContext;
import apimodels.StatefulTextComponent;
import app.widget.model.WidgetLayout;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    public StagFactory() {
    }

    /**
     * Gson calls this for each TypeToken it has not yet cached. Each branch builds an adapter for
     * one concrete class and casts it to TypeAdapter<T>, which is why the casts are unchecked.
     */
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        // Matching on the raw class ignores type arguments, so generic information is used only in
        // the T branch and in the List<FilterValue> check below.
        Class<? super T> raw = type.getRawType();

        // Branches are tested top to bottom by exact class identity, so the first branch naming a
        // class decides its adapter, and a subclass of a listed class falls through unless it has
        // its own entry.
        if (raw == WidgetLayout.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new WidgetLayoutTypeAdapter(context);
        } else if (raw == ContactIdHolder.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new ContactIdAdapter(context);
        } else if (raw == FilterType.class) {
            //noinspection unchecked
            return (TypeAdapter<T>) new FilterTypeAdapter(context);
        } else if (raw == FilterWidgetList.class) {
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
        } else if (raw == ProductRecommendationData.class) {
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
        } else if (raw == QuestionEnvelope.class) {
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
            // This group runs only when the first chain has no match; type.getRawType() is the
            // same Class object as raw.
            if (app.page.model.TextWithState.class == type.getRawType()) {
                return (TypeAdapter<T>) new TextStateTypeAdapter(context);
            }
            if (com.flipkart.mapi.model.models.T.class == type.getRawType()) {
                // A raw T token has no ParameterizedType, so the argument list falls back to a
                // single Object.class; only args[0] is used even when more arguments are present.
                java.lang.reflect.Type[] args = type.getType() instanceof java.lang.reflect.ParameterizedType
                        ? ((java.lang.reflect.ParameterizedType) type.getType()).getActualTypeArguments() : new java.lang.reflect.Type[] {Object.class};
                // For T<String>, args[0] is String, so the wrapper receives the adapter that
                // context.getAdapter resolves for String, which may come from this factory,
                // together with String itself as the type.
                return (TypeAdapter<T>) new RuntimeTypeAdapterWrapper(context, context.getAdapter(TypeToken.get(args[0])), args[0]);
            }
            if (com.flipkart.mapi.model.models.SortOrder.class == type.getRawType()) {
                return (TypeAdapter<T>) new SortOrderAdapter(context);
            }
            if (review.ReviewValueComponents.class == type.getRawType()) {
                return (TypeAdapter<T>) new ReviewValueComponentsAdapter(context);
            }
            // FilterValue on its own and List<FilterValue> further down get separate adapters.
            if (app.page.model.FilterValue.class == type.getRawType()) {
                return (TypeAdapter<T>) new FilterValueTypeAdapter(context);
            }
            if (app.page.model.ComponentWidgetList.class == type.getRawType()) {
                return (TypeAdapter<T>) new ComponentsContainerTypeAdapter(context);
            }
            if (app.request2.ItemsRequest.class == type.getRawType()) {
                return (TypeAdapter<T>) new UgcReviewContextTypeAdapter(context);
            }
            if (app.page.model.SortFilter.class == type.getRawType()) {
                return (TypeAdapter<T>) new SelectOptionGroupAdapter(context);
            }
            if (com.flipkart.mapi.model.component.data.renderables.DataHolder.class == type.getRawType()) {
                // ComponentValueAdapter needs no Gson context because its reads and writes go
                // straight through CommonAdapters.JSON_OBJECT.
                return (TypeAdapter<T>) new ComponentValueAdapter();
            }
            if (app.page.model.SortValue.class == type.getRawType()) {
                return (TypeAdapter<T>) new FilterOptionAdapter(context);
            }
            if (com.flipkart.mapi.model.models.PageContext.class == type.getRawType()) {
                return (TypeAdapter<T>) new LazyPageContextTypeAdapter(context);
            }
            if (app.page.model.ReviewResponse.class == type.getRawType()) {
                return (TypeAdapter<T>) new ReviewDataWidgetResponseAdapter(context);
            }
            if (com.flipkart.mapi.model.component.data.renderables.MetadataHolder.class == type.getRawType()) {
                return (TypeAdapter<T>) new RenderableDataTypeAdapter();
            }
            if (app.product.widget.ProductEnvelope.class == type.getRawType()) {
                return (TypeAdapter<T>) new ImageGridCardTypeAdapter(context);
            }
            if (app.product.widget.FaqDataEnvelope.class == type.getRawType()) {
                return (TypeAdapter<T>) new MediaGridCardTypeAdapter(context);
            }
            // Unlike the raw-class checks, this compares the whole generic type, so a List<String>
            // or raw List token does not match and reaches the null return.
            if (type.getType().equals(TypeToken.getParameterized(java.util.List.class, app.page.model.FilterValue.class).getType())) {
                return (TypeAdapter<T>) new FilterValueListTypeAdapter(context);
            }
            if (app.page.model.QuestionContext.class == type.getRawType()) {
                return (TypeAdapter<T>) new QuestionTypeAdapter(context);
            }
            if (app.page.model.LayoutData2.class == type.getRawType()) {
                return (TypeAdapter<T>) new LayoutTypeAdapter(context);
            }
            if (app.page.model.RequestParams.class == type.getRawType()) {
                return (TypeAdapter<T>) new ProductTrackingDataAdapter(context);
            }
            if (app.page.model.QuestionAnswerContext.class == type.getRawType()) {
                return (TypeAdapter<T>) new ReviewQuestionIdAdapter(context);
            }
            if (app.page.model.ProductPageContext.class == type.getRawType()) {
                return (TypeAdapter<T>) new ProductOfferTypeAdapter(context);
            }
            // Null tells Gson this factory does not handle the type, so Gson tries the next
            // registered factory or its reflective adapter.
            return null;
        }
    }
}
