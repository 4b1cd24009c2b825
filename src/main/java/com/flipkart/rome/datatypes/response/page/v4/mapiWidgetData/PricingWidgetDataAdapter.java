/*
 * Maps ScreenData to and from a JSON object with seven keys, each bound to a differently named
 * field, such as continueAction to secondaryAction and flowType to screenId. The constructor
 * fetches value adapters from the given Gson once and builds a list adapter and a string-keyed map
 * adapter on top of some of them; read and write then dispatch each key to its adapter. Two fields
 * are required in both directions: continueAction and flowType must be non-null, and either method
 * throws IOException otherwise.
 */
package com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData;

import app.model.widget.ScreenData;
import app.product.model.ProductBaseWidget;
import app.product.model.ProductVariantData;
import app.ui.NewVersionComponentData;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.PriceSummaryTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class PricingWidgetDataAdapter extends TypeAdapter<ScreenData> {
  public static final TypeToken<ScreenData> typeToken = TypeToken.get(ScreenData.class);

  private final TypeAdapter<ValueWrapper<ProductBaseWidget>> skipActionAdapter;

  /**
   * Used only as the element adapter of priceTextAdapter; no key in this class reads or writes it
   * directly.
   */
  private final TypeAdapter<ValueWrapper<NewVersionComponentData>> continueActionAdapter;

  private final TypeAdapter<List<ValueWrapper<NewVersionComponentData>>> priceTextAdapter;

  private final TypeAdapter<Object> objectAdapter;

  /**
   * Keys go through Gson's built-in STRING adapter and values through the context's adapter for
   * Object, so params values are not limited to one declared type.
   */
  private final TypeAdapter<Map<String, Object>> paramsAdapter;

  private final TypeAdapter<ProductVariantData> parentPricingAdapter;

  public PricingWidgetDataAdapter(Gson context) {
    TypeToken skipActionTypeToken = TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class);
    TypeToken continueActionTypeToken = TypeToken.getParameterized(ValueWrapper.class, NewVersionComponentData.class);
    TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);
    this.skipActionAdapter = context.getAdapter(skipActionTypeToken);
    this.continueActionAdapter = context.getAdapter(continueActionTypeToken);
    this.priceTextAdapter = new ListAdapter<>(continueActionAdapter, new ArrayListFactory<ValueWrapper<NewVersionComponentData>>());;
    this.objectAdapter = context.getAdapter(objectTypeToken);
    this.paramsAdapter = new MapAdapter<>(TypeAdapters.STRING, objectAdapter, new MapConstructor<String, Object>());;
    // Looked up by PriceSummaryTypeAdapter's static token, so whatever adapter the context holds
    // for that token serializes the tracking field.
    this.parentPricingAdapter = context.getAdapter(PriceSummaryTypeAdapter.typeToken);
  }

  @Override
  public ScreenData read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ScreenData instance = new ScreenData();
    while (in.hasNext()) {
      // Keys may arrive in any order; a repeated key overwrites the earlier value, and keys not
      // listed are skipped whole.
      switch (in.nextName()) {
        case "skipAction":
        instance.primaryAction = skipActionAdapter.read(in);
        break;
        case "continueAction":
        instance.secondaryAction = skipActionAdapter.read(in);
        break;
        case "priceText":
        instance.actionGroups = priceTextAdapter.read(in);
        break;
        case "flowType":
        instance.screenId = TypeAdapters.STRING.read(in);
        break;
        case "params":
        instance.extras = paramsAdapter.read(in);
        break;
        case "nextAction":
        instance.footerAction = skipActionAdapter.read(in);
        break;
        case "parentPricing":
        instance.tracking = parentPricingAdapter.read(in);
        break;
        default:
        in.skipValue();
        break;
      }
    }
    in.endObject();
    // The checks run after endObject, so the entire object has been consumed before an IOException
    // reports a missing continueAction or flowType; continueAction is checked first, so when both
    // are null the message names continueAction.
    if(instance.secondaryAction==null) {
      throw new IOException("continueAction cannot be null");
    }
    // "flowType": null also fails here, since the STRING adapter returns null for a JSON null.
    if(instance.screenId==null) {
      throw new IOException("flowType cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter out, ScreenData instance) throws IOException {
    if(instance==null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("skipAction");
    ValueWrapper<ProductBaseWidget> primaryActionWrapper = instance.primaryAction;
    if(primaryActionWrapper!=null) {
      skipActionAdapter.write(out, primaryActionWrapper);
    } else {
      out.nullValue();
    }
    // If secondaryAction is null the exception is thrown after the opening brace and the
    // skipAction entry have already been written to out, so the writer is left inside an
    // unfinished object.
    out.name("continueAction");
    ValueWrapper<ProductBaseWidget> secondaryActionWrapper = instance.secondaryAction;
    if(secondaryActionWrapper!=null) {
      skipActionAdapter.write(out, secondaryActionWrapper);
    }
    else {
      throw new IOException("continueAction cannot be null");
    }
    out.name("priceText");
    List<ValueWrapper<NewVersionComponentData>> actionGroupsWrapper = instance.actionGroups;
    if(actionGroupsWrapper!=null) {
      priceTextAdapter.write(out, actionGroupsWrapper);
    } else {
      out.nullValue();
    }
    // Same rule for screenId, checked only after skipAction, continueAction and priceText have
    // been written.
    out.name("flowType");
    String screenId = instance.screenId;
    if(screenId!=null) {
      TypeAdapters.STRING.write(out, screenId);
    }
    else {
      throw new IOException("flowType cannot be null");
    }
    out.name("params");
    Map<String, Object> extras = instance.extras;
    if(extras!=null) {
      paramsAdapter.write(out, extras);
    } else {
      out.nullValue();
    }
    out.name("nextAction");
    ValueWrapper<ProductBaseWidget> footerAction = instance.footerAction;
    if(footerAction!=null) {
      skipActionAdapter.write(out, footerAction);
    } else {
      out.nullValue();
    }
    out.name("parentPricing");
    ProductVariantData tracking = instance.tracking;
    if(tracking!=null) {
      parentPricingAdapter.write(out, tracking);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
