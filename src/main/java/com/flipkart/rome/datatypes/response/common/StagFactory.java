/*
 * Gson TypeAdapterFactory that hands out the adapters in this package by exact raw class. create
 * compares the requested token's raw type against a fixed list of model classes, one at a time.
 * For the first match it constructs a new adapter bound to the given Gson. ApiEnvelope is the only
 * type whose adapter also receives a type argument, and any unlisted type yields null so Gson
 * consults its other factories.
 */
package com.flipkart.rome.datatypes.response.common;

import app.cart.model.ActionInfo;
import app.cart.model.ApiEnvelope;
import model.EmptyBody;
import model.EmptyContainer;
import app.model8.EmptyHolder;
import app.model.listing.EmptyMarker;
import model.EmptyObject;
import app.model.EmptyPayload;
import app.widget5.EmptyValue;
import app.cart.model.FlagMap;
import app.cart.model.GroupList;
import app.cart.model.KeyValue;
import app.cart.model.LabelInfo;
import app.cart.model.LinkInfo;
import app.cart.model.ListContainer;
import app.cart.model.MetaInfo;
import app.cart.model.NavigationData;
import app.cart.model.NumericInfo;
import app.cart.model.PageLayout;
import app.cart.model.PageSection;
import app.cart.model.ProductPageData;
import app.cart.model.ProfileInfo;
import app.cart.model.SectionGroup;
import app.cart.model.SectionItem;
import app.cart.model.StringList;
import app.cart.model.TextPair;
import app.cart.model.TimeRange;
import app.cart.model.TypedContent;
import app.cart.model.TypedEntityA;
import app.cart.model.TypedEntityB;
import app.cart.model.ValueInfo;
import app.cart.model.WidgetData2;
import app.cart.model.WrapperData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Generates the actual adapters required for conversion at runtime.
 */
public final class StagFactory implements TypeAdapterFactory {

    /**
     * Unchecked casts are needed because each branch builds an adapter for one concrete class
     * while the signature promises TypeAdapter<T>; the == test on the raw type is what makes each
     * cast hold.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> type) {
        // Matching uses == on the raw class, so subclasses and implementations of a listed model
        // do not match and fall through to null. Generic arguments are ignored everywhere except
        // for ApiEnvelope.
        Class<? super T> rawType = type.getRawType();
        // Checks run top to bottom and return on the first match, so a class tested again further
        // down keeps the adapter of its earlier entry. Adapter class names need not echo the model
        // names, as with SectionItem going to TableHeaderTypeAdapter.
        if(rawType == SectionItem.class) { return (TypeAdapter<T>) new TableHeaderTypeAdapter(gsonContext);}
        
        if(rawType == NumericInfo.class) { return (TypeAdapter<T>) new PriceTypeAdapter(gsonContext);}
        
        if(rawType == ProductPageData.class) { return (TypeAdapter<T>) new WidgetConfigAdapter(gsonContext);}
        
        if(rawType == ActionInfo.class) { return (TypeAdapter<T>) new ResponseInfoTypeAdapter(gsonContext);}
        
        if(rawType == TimeRange.class) { return (TypeAdapter<T>) new DateRangeTypeAdapter(gsonContext);}
        
        if(rawType == StringList.class) { return (TypeAdapter<T>) new ValidationMetaTypeAdapter(gsonContext);}
        
        if(rawType == LabelInfo.class) { return (TypeAdapter<T>) new HeaderTypeAdapter(gsonContext);}
        
        if(rawType == MetaInfo.class) { return (TypeAdapter<T>) new AppConfigTypeAdapter(gsonContext);}
        
        if(rawType == ListContainer.class) { return (TypeAdapter<T>) new SubTitledItemTypeAdapter(gsonContext);}
        
        if(rawType == PageSection.class) { return (TypeAdapter<T>) new TableRowTypeAdapter(gsonContext);}
        
        if(rawType == TypedEntityB.class) { return (TypeAdapter<T>) new VideoTypeAdapter(gsonContext);}
        
        // ApiEnvelope is generic, so its adapter is given the payload type taken from the
        // requested token.
        if(rawType == ApiEnvelope.class) {
            Type envelopeType = type.getType();
            // For a token such as ApiEnvelope<ProductPageData>, arguments[0] is ProductPageData;
            // the array holds one entry per declared type parameter, and only the first is passed
            // on.
            if(envelopeType instanceof ParameterizedType){
                Type[] arguments = ((ParameterizedType) envelopeType).getActualTypeArguments();
                return new ResponseTypeAdapter(gsonContext, arguments[0]);
            }
            // A raw ApiEnvelope token carries no type argument, so Object is used as the payload
            // type.
            TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);
            return new ResponseTypeAdapter(gsonContext, objectTypeToken.getType());
        }
        
        // Each adapter is constructed fresh per create call with the calling Gson, from which an
        // adapter can fetch nested adapters, as WidgetConfigAdapter does in its constructor.
        if(rawType == EmptyHolder.class) { return (TypeAdapter<T>) new EmptyHolderAdapter(gsonContext);}
        
        if(rawType == KeyValue.class) { return (TypeAdapter<T>) new IdentifierTypeAdapter(gsonContext);}
        
        if(rawType == TextPair.class) { return (TypeAdapter<T>) new TaggedTextAdapter(gsonContext);}
        
        if(rawType == EmptyContainer.class) { return (TypeAdapter<T>) new EmptyContainerAdapter(gsonContext);}
        
        if(rawType == EmptyObject.class) { return (TypeAdapter<T>) new EmptyObjectTypeAdapter(gsonContext);}
        
        if(rawType == LinkInfo.class) { return (TypeAdapter<T>) new PredictiveHintTypeAdapter(gsonContext);}
        
        if(rawType == EmptyBody.class) { return (TypeAdapter<T>) new EmptyBodyAdapter(gsonContext);}
        
        if(rawType == TypedEntityA.class) { return (TypeAdapter<T>) new ImageTypeAdapter(gsonContext);}
        
        if(rawType == PageLayout.class) { return (TypeAdapter<T>) new TableTypeAdapter(gsonContext);}
        
        if(rawType == ValueInfo.class) { return (TypeAdapter<T>) new BottomSheetTypeAdapter(gsonContext);}
        
        if(rawType == ProfileInfo.class) { return (TypeAdapter<T>) new TabStyleTypeAdapter(gsonContext);}
        
        if(rawType == TypedContent.class) { return (TypeAdapter<T>) new CalloutTypeAdapter(gsonContext);}
        
        if(rawType == EmptyValue.class) { return (TypeAdapter<T>) new EmptyTypeAdapter(gsonContext);}
        
        if(rawType == WrapperData.class) { return (TypeAdapter<T>) new OmnitureInfoTypeAdapter(gsonContext);}
        
        if(rawType == GroupList.class) { return (TypeAdapter<T>) new MeasurementGuidelineTypeAdapter(gsonContext);}
        
        if(rawType == EmptyPayload.class) { return (TypeAdapter<T>) new EmptyPayloadAdapter(gsonContext);}
        
        if(rawType == NavigationData.class) { return (TypeAdapter<T>) new ActionTypeAdapter(gsonContext);}
        
        if(rawType == SectionGroup.class) { return (TypeAdapter<T>) new RichContentTypeAdapter(gsonContext);}
        
        if(rawType == WidgetData2.class) { return (TypeAdapter<T>) new MediaDataTypeAdapter(gsonContext);}
        
        if(rawType == EmptyMarker.class) { return (TypeAdapter<T>) new EmptyMarkerAdapter(gsonContext);}
        
        if(rawType == FlagMap.class) { return (TypeAdapter<T>) new OmnitureInfoTypeAdapter2(gsonContext);}
        

        // These later checks refer to classes by fully qualified name instead of imports; the same
        // exact-match rule applies.
        if (models.ContentWidget.class == type.getRawType()) {
            return (TypeAdapter<T>) new ContentWidgetTypeAdapter(gsonContext);
        }
        if (models.TrackingParams.class == type.getRawType()) {
            return (TypeAdapter<T>) new TrackingParamsTypeAdapter(gsonContext);
        }
        if (models.AdInfo.class == type.getRawType()) {
            return (TypeAdapter<T>) new SearchResponseTypeAdapter(gsonContext);
        }
        if (models.TrackingWrapper.class == type.getRawType()) {
            return (TypeAdapter<T>) new TrackingWrapperTypeAdapter(gsonContext);
        }
        if (models.BottomSheetConfig.class == type.getRawType()) {
            return (TypeAdapter<T>) new BottomSheetConfigTypeAdapter(gsonContext);
        }
        if (app.cart.model.KeyValue.class == type.getRawType()) {
            return (TypeAdapter<T>) new DcInfoTypeAdapter(gsonContext);
        }
        if (app.cart.model.TextPair.class == type.getRawType()) {
            return (TypeAdapter<T>) new TextPairAdapter(gsonContext);
        }
        if (app.cart.model.NavigationData.class == type.getRawType()) {
            return (TypeAdapter<T>) new NavigationDataAdapter(gsonContext);
        }
        if (sizing.MeasurementGuidelines.class == type.getRawType()) {
            return (TypeAdapter<T>) new MeasurementGuidelinesTypeAdapter(gsonContext);
        }
        if (app.model.catalog.SizeChartInfo.class == type.getRawType()) {
            return (TypeAdapter<T>) new SizeChartInfoTypeAdapter(gsonContext);
        }
        if (attributes.LevelAttribute.class == type.getRawType()) {
            return (TypeAdapter<T>) new LevelAttributeAdapter(gsonContext);
        }
        // Returning null is the Gson contract for an unsupported type: Gson then asks the next
        // registered factory, so types not listed here keep their ordinary handling.
        return null;
    }
}
