/*
 * Serves as a Gson factory that picks a hand-written adapter for a type by comparing its raw class
 * against a fixed list of model classes. A match builds a new adapter with the Gson instance so
 * that adapter can fetch its nested adapters. Anything unmatched returns null, so Gson falls
 * through to its other factories. ListSection and Container are the generic cases: their first
 * type argument, or Object when the type is raw, is passed on to the adapter.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import app.model8.Action2;
import app.model8.BannerSection;
import app.model8.Badge;
import app.model8.BaseEntity;
import app.model8.Container;
import app.model8.DetailContainer;
import app.model8.DetailPage;
import app.model8.Decoration;
import app.model8.EmptyHolder;
import app.model8.EmptyMarker;
import app.model8.EmptyPayload;
import app.model8.EmptyToken;
import app.model8.ExcludedKeys;
import app.model8.Footer;
import app.model8.LayoutConfig;
import app.model8.Link;
import app.model8.LinkedSection;
import app.model8.ListSection;
import app.model8.Meta2;
import app.model8.PageContainer;
import app.model8.PageData;
import app.model8.Pricing;
import app.model8.TagList;
import app.model8.Tracking;
import app.model8.ItemWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Classes are compared by identity with ==, so a subclass of a listed model never matches
        // its parent's adapter and gets null here.
        Class<? super T> rawType = type.getRawType();
        if(rawType == Tracking.class){
            // Each call builds a fresh adapter, but Gson caches the result per type token, so this
            // normally runs once per type for each Gson instance.
            return (TypeAdapter<T>) new PageInfoAdapter(gson);
        }
        else if(rawType == PageData.class){
            return (TypeAdapter<T>) new PageResponseAdapter(gson);
        }
        else if(rawType == ItemWrapper.class){
            return (TypeAdapter<T>) new DataResponseAdapter(gson);
        }
        else if(rawType == Footer.class){
            return (TypeAdapter<T>) new CartTotalsTypeAdapter(gson);
        }
        else if(rawType == DetailPage.class){
            return (TypeAdapter<T>) new PageTypeAdapter(gson);
        }
        else if(rawType == BaseEntity.class){
            return (TypeAdapter<T>) new EmptyModelAdapter(gson);
        }
        else if(rawType == Badge.class){
            return (TypeAdapter<T>) new PrefetchConfigTypeAdapter(gson);
        }
        else if(rawType == TagList.class){
            return (TypeAdapter<T>) new TagsAdapter(gson);
        }
        else if(rawType == BannerSection.class){
            return (TypeAdapter<T>) new LayoutSlotTypeAdapter(gson);
        }
        else if(rawType == EmptyPayload.class){
            return (TypeAdapter<T>) new EmptyDataAdapter(gson);
        }
        else if(rawType == Pricing.class){
            return (TypeAdapter<T>) new RedirectInfoTypeAdapter(gson);
        }
        else if(rawType == DetailContainer.class){
            return (TypeAdapter<T>) new PageResponseTypeAdapter(gson);
        }
        else if(rawType == PageContainer.class){
            return (TypeAdapter<T>) new PageResponseTypeAdapter2(gson);
        }
        else if(rawType == ExcludedKeys.class){
            return (TypeAdapter<T>) new TagsTypeAdapter(gson);
        }
        else if(rawType == Meta2.class){
            return (TypeAdapter<T>) new PageMetaTypeAdapter(gson);
        }
        else if(rawType == LayoutConfig.class){
            return (TypeAdapter<T>) new CartSummaryTypeAdapter(gson);
        }
        else if(rawType == Action2.class){
            return (TypeAdapter<T>) new RedirectPageAdapter(gson);
        }
        else if(rawType == LinkedSection.class){
            return (TypeAdapter<T>) new WidgetResponseTypeAdapter(gson);
        }
        else if(rawType == EmptyToken.class){
            return (TypeAdapter<T>) new EmptyDataTypeAdapter(gson);
        }
        else if(rawType == EmptyMarker.class){
            return (TypeAdapter<T>) new EmptyObjectAdapter(gson);
        }
        else if(rawType == ListSection.class){
            final Type componentType;
            Type rawTypeType = type.getType();
            // For ListSection<X> the element type X is taken. A raw ListSection has no type
            // arguments, so the Object type is passed instead.
            if(rawTypeType instanceof ParameterizedType){
                ParameterizedType pt = (ParameterizedType) rawTypeType;
                componentType = pt.getActualTypeArguments()[0];
            }
            else {
                TypeToken<Object> typeToken = TypeToken.get(Object.class);
                componentType = typeToken.getType();
            }

            return (TypeAdapter<T>) new RenderableComponentsTypeAdapter(gson, componentType);
        }
        else if(rawType == Decoration.class){
            // Decoration and LayoutConfig go to different adapters, CartSummaryTypeAdapter2 and
            // CartSummaryTypeAdapter, despite the similar names, so check the class before editing
            // either branch.
            return (TypeAdapter<T>) new CartSummaryTypeAdapter2(gson);
        }
        else if(rawType == Link.class){
            return (TypeAdapter<T>) new TabInfoTypeAdapter(gson);
        }
        else if(rawType == EmptyHolder.class){
            return (TypeAdapter<T>) new EmptyObjectTypeAdapter(gson);
        }
        else if(rawType == Container.class){
            final Type componentType;
            Type rawTypeType = type.getType();
            // Example: Container<PageData> yields PageData as componentType. PageWrapperAdapter
            // then asks Gson for PageData, and the PageData branch above answers with
            // PageResponseAdapter.
            if(rawTypeType instanceof ParameterizedType){
                ParameterizedType pt = (ParameterizedType) rawTypeType;
                componentType = pt.getActualTypeArguments()[0];
            }
            else {
                TypeToken<Object> typeToken = TypeToken.get(Object.class);
                componentType = typeToken.getType();
            }
            return (TypeAdapter<T>) new PageWrapperAdapter(gson, componentType);
        }


        // Reached only when no branch above returned. TagSet and NameSet are matched the same way,
        // by exact raw class.
        if (entity.TagSet.class == type.getRawType()) {
            return (TypeAdapter<T>) new WidgetTagInvalidationAdapter(gson);
        }
        if (entity.NameSet.class == type.getRawType()) {
            return (TypeAdapter<T>) new PageTagInvalidationAdapter(gson);
        }
        // Null tells Gson this factory does not handle the type, so Gson asks the next registered
        // factory.
        return null;
    }
}
