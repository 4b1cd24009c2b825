/*
 * Gson factory that maps each supported raw type to its adapter by exact class equality, so
 * subclasses of these types find no match here. Seven pagecontext classes map to adapters in this
 * package, and four response classes map to further context adapters. A new adapter is constructed
 * on every matching call, and any other type yields null so Gson moves on to its next factory.
 */
package com.flipkart.rome.datatypes.response.page.v3.context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import pagecontext.BrowseContext;
import pagecontext.CommerceContext;
import pagecontext.ContextData;
import pagecontext.FlightBookingContext;
import pagecontext.PageContext;
import pagecontext.PageContextData;
import pagecontext.TrackingContext;

public final class StagFactory implements TypeAdapterFactory {
     @SuppressWarnings("unchecked")
     @Override
     public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
         Class<? super T> rawType = typeToken.getRawType();
         if (rawType == PageContextData.class) {
             return (TypeAdapter<T>)new PageContextDataTypeAdapter(gson);
         }
         if (rawType == TrackingContext.class) {
             return (TypeAdapter<T>)new TrackingContextTypeAdapter(gson);
         }
         // The adapter name differs from the model name: FlightBookingContext is served by
         // TravelContextTypeAdapter.
         if (rawType == FlightBookingContext.class) {
             return (TypeAdapter<T>)new TravelContextTypeAdapter(gson);
         }
         if (rawType == CommerceContext.class) {
             return (TypeAdapter<T>)new CommerceContextTypeAdapter(gson);
         }
         if (rawType == PageContext.class) {
             return (TypeAdapter<T>)new PageContextTypeAdapter(gson);
         }
         if (rawType == BrowseContext.class) {
             return (TypeAdapter<T>)new BrowseContextTypeAdapter(gson);
         }
         if (rawType == ContextData.class) {
             return (TypeAdapter<T>)new ContextDataTypeAdapter(gson);
         }
         if (app.network.response.DataResponse.class == typeToken.getRawType()) {
             return (TypeAdapter<T>) new PageContextAdapter2(gson);
         }
         if (app.network.response.ProductResponse.class == typeToken.getRawType()) {
             return (TypeAdapter<T>) new ProductContextAdapter(gson);
         }
         if (app.network.response.SimpleResponse.class == typeToken.getRawType()) {
             return (TypeAdapter<T>) new ProductContextAdapter2(gson);
         }
         if (app.network.response.ListingResponse.class == typeToken.getRawType()) {
             return (TypeAdapter<T>) new PageContextAdapter(gson);
         }
         return null;
     }
 }
