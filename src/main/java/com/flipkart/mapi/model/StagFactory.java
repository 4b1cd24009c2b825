/*
 * Registers the hand-written adapters in this package with Gson by matching the requested type's
 * raw class against a fixed set of model classes. Each match constructs a new adapter, passing the
 * Gson instance to those that need to resolve nested adapters. Any other type yields null, which
 * under Gson's TypeAdapterFactory contract sends the lookup on to the next registered factory.
 */
package com.flipkart.mapi.model;

import actionmodel.ActionResponse;
import app.response.ComponentListData;
import app.response.DeferredFeedbackResponse;
import app.response.DownloadStatus;
import app.response.NavigationActionData;
import app.response.PageResponse;
import app.response.PaginatedComponents;
import app.response.PopupData;
import app.response.ProductCardListData;
import app.response.ProductListData;
import app.response.ProductSnippetListData;
import app.response.RenderableComponents;
import app.response.WidgetResponse;
import app.response.WishlistPageBreakPayload;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings({"unchecked", "TypeParameterExplicitlyExtendsObject"}) @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // Every check reads the same raw class: the first group compares it through cls, and the later
    // group calls typeToken.getRawType() again, which returns the same value.
    Class<? super T> cls = typeToken.getRawType();

    if (cls == WidgetResponse.class) {
      // The unchecked cast relies on the equality test just made, because the adapter's type
      // parameter is the matched class.
      return (TypeAdapter<T>) new WidgetResponseAdapter(gson);
    }
    if (cls == PageResponse.class) {
      return (TypeAdapter<T>) new PageResponseAdapter(gson);
    }
    if (cls == ComponentListData.class) {
      return (TypeAdapter<T>) new ComponentListAdapter(gson);
    }
    if (cls == ProductCardListData.class) {
      return (TypeAdapter<T>) new ProductCardListAdapter(gson);
    }
    if (cls == DeferredFeedbackResponse.class) {
      // DeferredFeedbackResponse is served by RequestActionAdapter, whose class name differs from
      // the model it converts.
      return (TypeAdapter<T>) new RequestActionAdapter(gson);
    }
    if (cls == ActionResponse.class) {
      return (TypeAdapter<T>) new ActionResponseAdapter(gson);
    }
    if (cls == WishlistPageBreakPayload.class) {
      return (TypeAdapter<T>) new WishlistPageBreakPayloadAdapter(gson);
    }
    if (cls == ProductSnippetListData.class) {
      return (TypeAdapter<T>) new ProductSnippetListAdapter(gson);
    }
    if (cls == PopupData.class) {
      return (TypeAdapter<T>) new PopupAdapter(gson);
    }
    if (cls == ProductListData.class) {
      return (TypeAdapter<T>) new ProductListAdapter(gson);
    }
    if (cls == PaginatedComponents.class) {
      return (TypeAdapter<T>) new PaginatedComponentsAdapter(gson);
    }
    if (cls == NavigationActionData.class) {
      return (TypeAdapter<T>) new NavigationActionAdapter(gson);
    }
    if (cls == RenderableComponents.class) {
      return (TypeAdapter<T>) new RenderableComponentsAdapter(gson);
    }
    if (cls == DownloadStatus.class) {
      // Each call builds a fresh adapter, and every adapter constructor asks this Gson for its
      // nested adapters while running.
      return (TypeAdapter<T>) new DownloadStatusAdapter(gson);
    }

    if (app.response.RenderableCollection.class == typeToken.getRawType()) {
        return (TypeAdapter<T>) new DataComponentsListAdapter(gson);
    }
    if (app.response.KeyValue.class == typeToken.getRawType()) {
        return (TypeAdapter<T>) new TabAdapter(gson);
    }
    if (app.response.ComponentListBase.class == typeToken.getRawType()) {
        return (TypeAdapter<T>) new SimpleComponentsAdapter(gson);
    }
    if (app.response.ObjectWrapperAlt.class == typeToken.getRawType()) {
        // ObjectWrapperAltAdapter needs no Gson because it delegates only to the static
        // GsonAdapters.VALUE_ADAPTER. ObjectWrapperAdapter is created the same way.
        return (TypeAdapter<T>) new ObjectWrapperAltAdapter();
    }
    if (app.response.RowList.class == typeToken.getRawType()) {
        return (TypeAdapter<T>) new TabListAdapter(gson);
    }
    if (app.response.ScreenDetails.class == typeToken.getRawType()) {
        return (TypeAdapter<T>) new WidgetRequestAdapter(gson);
    }
    if (app.response.RenderableList.class == typeToken.getRawType()) {
        return (TypeAdapter<T>) new DataComponentsAdapter(gson);
    }
    if (app.response.ActionBindingData.class == typeToken.getRawType()) {
        // These adapters are also created without the Gson instance.
        return (TypeAdapter<T>) new ValueWrapperAdapter();
    }
    if (app.response.NodeList.class == typeToken.getRawType()) {
        return (TypeAdapter<T>) new ComponentsHolderAdapter(gson);
    }
    if (app.response.ObjectWrapper.class == typeToken.getRawType()) {
        return (TypeAdapter<T>) new ObjectWrapperAdapter();
    }
    if (app.response.ActionBinding.class == typeToken.getRawType()) {
        return (TypeAdapter<T>) new DataWrapperAdapter();
    }
    if (app.response.SectionHolder.class == typeToken.getRawType()) {
        return (TypeAdapter<T>) new AsmDataWrapperAdapter(gson);
    }
    if (app.response.ActionComponent.class == typeToken.getRawType()) {
        return (TypeAdapter<T>) new ActionRequestAdapter(gson);
    }
    if (app.response.Section.class == typeToken.getRawType()) {
        return (TypeAdapter<T>) new SectionTypeAdapter(gson);
    }
    if (app.response.ItemBundle.class == typeToken.getRawType()) {
        return (TypeAdapter<T>) new ItemBundleTypeAdapter(gson);
    }
    // Returning null tells Gson that this factory does not handle the type, so other factories or
    // Gson's defaults are tried.
    return null;
  }
}
