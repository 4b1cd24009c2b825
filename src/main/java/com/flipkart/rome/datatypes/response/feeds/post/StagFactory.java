/*
 * Routes Gson adapter requests for twelve model classes to their adapters, one class per branch.
 * The raw class of the requested token is compared by identity, so only an exact match is served.
 * Subclasses and other types get null, which Gson treats as this factory declining. Each match
 * constructs a fresh adapter from the given Gson, and those adapters look up their nested value
 * adapters from it.
 */
package com.flipkart.rome.datatypes.response.feeds.post;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.model17.BaseTrackedModel;
import app.model17.ClickTrackingModel;
import app.model17.ComponentRef;
import app.model17.ContentModel;
import app.model17.ImpressionTrackingModel;
import app.model17.ListModel;
import app.model17.PageContentModel;
import app.model17.PageModel;
import app.model17.PageWrapperModel;
import app.model17.RequestModel;
import app.model17.SizeModel;
import app.model17.WidgetGroup;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(final Gson gsonContext,
      final TypeToken<T> type) {
    // Generic parameters are ignored, so a request is matched on its raw class alone. The
    // unchecked casts rely on the adapter built in each branch handling exactly the tested class,
    // as the adapters shown here do.
    final Class<? super T> rawType = type.getRawType();
    if (rawType == RequestModel.class) {
      return (TypeAdapter<T>) new WrappedContentAdapter(gsonContext);
    }
    else if (rawType == ContentModel.class) {
      return (TypeAdapter<T>) new ListPostBodyAdapter(gsonContext);
    }
    else if (rawType == ClickTrackingModel.class) {
      return (TypeAdapter<T>) new SurveyCardAdapter(gsonContext);
    }
    else if (rawType == ComponentRef.class) {
      return (TypeAdapter<T>) new IconTitleAdapter(gsonContext);
    }
    else if (rawType == PageModel.class) {
      return (TypeAdapter<T>) new MetaBodyAdapter(gsonContext);
    }
    else if (rawType == PageWrapperModel.class) {
      return (TypeAdapter<T>) new TypedContentAdapter(gsonContext);
    }
    else if (rawType == ListModel.class) {
      return (TypeAdapter<T>) new ContentPostBodyAdapter(gsonContext);
    }
    else if (rawType == PageContentModel.class) {
      return (TypeAdapter<T>) new StoryAdapter(gsonContext);
    }
    else if (rawType == WidgetGroup.class) {
      return (TypeAdapter<T>) new PostBodyAdapter(gsonContext);
    }
    else if (rawType == BaseTrackedModel.class) {
      return (TypeAdapter<T>) new EmptyObjectAdapter(gsonContext);
    }
    else if (rawType == SizeModel.class) {
      return (TypeAdapter<T>) new PlaybackStateAdapter(gsonContext);
    }
    else if (rawType == ImpressionTrackingModel.class) {
      return (TypeAdapter<T>) new SurveyContentAdapter(gsonContext);
    }
    // Returning null rather than throwing lets other registered factories or Gson's defaults
    // handle the type.
    return null;
  }
}
