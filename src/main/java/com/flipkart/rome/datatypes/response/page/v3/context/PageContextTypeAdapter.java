/*
 * Reads and writes PageContext as a JSON object made of strings, a boolean flag, nested tracking
 * objects, a string-keyed map and a free-form tracking payload. The constructor gathers the nested
 * adapters from the Gson instance once. read fills a fresh PageContext from whichever known keys
 * appear, skips the rest, and then requires type, pageName and pageType. write emits every key in
 * a fixed order, writing explicit nulls for optional fields and throwing for the three required
 * ones.
 */
package com.flipkart.rome.datatypes.response.page.v3.context;

import adapters.CommonAdapters;
import carttracking.CartSummaryTracking;
import carttracking.MarketplaceTracking;
import com.flipkart.rome.datatypes.response.cart.CartItemTypes;
import com.flipkart.rome.datatypes.response.cart.CartTypes;
import com.flipkart.rome.datatypes.response.tracking.TrackingTypes;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import pagecontext.PageContext;
import tracking.EventTracking;

import java.io.IOException;
import java.util.Map;

public final class PageContextTypeAdapter extends TypeAdapter<PageContext> {
  private final TypeAdapter<EventTracking> fdpEventTrackingAdapter;
  private final TypeAdapter<CartSummaryTracking> cartSummaryTrackingAdapter;
  private final TypeAdapter<MarketplaceTracking> cartActionAdapter;
  /**
   * Built here rather than fetched from Gson: keys go through the plain string adapter and values
   * through cartActionAdapter, so map values use the MarketplaceTracking adapter obtained from
   * Gson.
   */
  private final TypeAdapter<Map<String, MarketplaceTracking>> marketPlaceTrackingMapAdapter;
  /**
   * Gson's adapter for Object, so fdpTrackingData accepts any JSON shape; on read the value
   * becomes Gson's generic form of maps, lists, strings, numbers and booleans.
   */
  private final TypeAdapter<Object> fdpTrackingDataAdapter;

  static {
    TypeToken.get(PageContext.class);
  }

  public PageContextTypeAdapter(Gson gson) {
    TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);
    fdpEventTrackingAdapter = gson.getAdapter(TrackingTypes.EVENT_TRACKING);
    cartSummaryTrackingAdapter = gson.getAdapter(CartTypes.CART_SUMMARY_TRACKING);
    cartActionAdapter = gson.getAdapter(CartItemTypes.MARKETPLACE_TRACKING);
    // cartActionAdapter has to be assigned before this line because the map adapter takes it as
    // its value adapter.
    marketPlaceTrackingMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, cartActionAdapter, new CommonAdapters.MapFactory<String, MarketplaceTracking>());
    fdpTrackingDataAdapter = gson.getAdapter(objectTypeToken);
  }

  @Override
  public PageContext read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    PageContext object = new PageContext();
    while (in.hasNext()) {
      String key = in.nextName();
      // Keys may arrive in any order, and each known key overwrites its field, so if a key repeats
      // the last occurrence wins.
      switch (key) {
        case "type":
          object.type = TypeAdapters.STRING.read(in);
          break;
        case "bu":
          object.bu = TypeAdapters.STRING.read(in);
          break;
        case "isNewUser":
          object.isNewUser = TypeAdapters.BOOLEAN.read(in);
          break;
        case "fdpEventTracking":
          object.fdpEventTracking = fdpEventTrackingAdapter.read(in);
          break;
        case "loggedIn":
          // Unlike the other fields, loggedIn goes through a helper that also receives the field's
          // current value, and on write it is emitted with out.value without a null branch.
          object.loggedIn = CommonAdapters.BooleanAdapter.read(in, object.loggedIn);
          break;
        case "accountId":
          object.accountId = TypeAdapters.STRING.read(in);
          break;
        case "pageName":
          object.pageName = TypeAdapters.STRING.read(in);
          break;
        case "pageType":
          object.pageType = TypeAdapters.STRING.read(in);
          break;
        case "cartSummaryTrackingData":
          object.cartSummaryTrackingData = cartSummaryTrackingAdapter.read(in);
          break;
        case "marketPlaceTrackingDataMap":
          object.marketPlaceTrackingDataMap = marketPlaceTrackingMapAdapter.read(in);
          break;
        case "fdpTrackingData":
          object.fdpTrackingData = fdpTrackingDataAdapter.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // The required fields are checked in this order after the object is fully consumed, so an
    // input lacking both pageName and pageType reports only pageName.
    if (object.type == null) {
      throw new IOException("type cannot be null");
    }
    if (object.pageName == null) {
      throw new IOException("pageName cannot be null");
    }
    if (object.pageType == null) {
      throw new IOException("pageType cannot be null");
    }
    return object;
  }

  @Override
  public void write(JsonWriter out, PageContext value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    String typeValue = value.type;
    if (typeValue != null) {
      TypeAdapters.STRING.write(out, typeValue);
    } else {
      // The write-side checks fire after beginObject and the key name have been emitted, so the
      // writer already holds a partial object when this throws; for pageName and pageType, earlier
      // fields such as bu have been written as well.
      throw new IOException("type cannot be null");
    }
    out.name("bu");
    String buValue = value.bu;
    if (buValue != null) {
      TypeAdapters.STRING.write(out, buValue);
    } else {
      // Optional fields are never omitted: a null value still produces the key followed by a JSON
      // null, as in {"type":"T","bu":null,...}.
      out.nullValue();
    }
    out.name("isNewUser");
    Boolean isNewUserValue = value.isNewUser;
    if (isNewUserValue != null) {
      TypeAdapters.BOOLEAN.write(out, isNewUserValue);
    } else {
      out.nullValue();
    }
    out.name("fdpEventTracking");
    EventTracking fdpEventTrackingValue = value.fdpEventTracking;
    if (fdpEventTrackingValue != null) {
      fdpEventTrackingAdapter.write(out, fdpEventTrackingValue);
    } else {
      out.nullValue();
    }
    out.name("loggedIn");
    out.value(value.loggedIn);
    out.name("accountId");
    String accountIdValue = value.accountId;
    if (accountIdValue != null) {
      TypeAdapters.STRING.write(out, accountIdValue);
    } else {
      out.nullValue();
    }
    out.name("pageName");
    String pageNameValue = value.pageName;
    if (pageNameValue != null) {
      TypeAdapters.STRING.write(out, pageNameValue);
    } else {
      throw new IOException("pageName cannot be null");
    }
    out.name("pageType");
    String pageTypeValue = value.pageType;
    if (pageTypeValue != null) {
      TypeAdapters.STRING.write(out, pageTypeValue);
    } else {
      throw new IOException("pageType cannot be null");
    }
    out.name("cartSummaryTrackingData");
    CartSummaryTracking cartSummaryTrackingDataValue = value.cartSummaryTrackingData;
    if (cartSummaryTrackingDataValue != null) {
      cartSummaryTrackingAdapter.write(out, cartSummaryTrackingDataValue);
    } else {
      out.nullValue();
    }
    out.name("marketPlaceTrackingDataMap");
    Map<String, MarketplaceTracking> marketPlaceTrackingDataMapValue = value.marketPlaceTrackingDataMap;
    if (marketPlaceTrackingDataMapValue != null) {
      marketPlaceTrackingMapAdapter.write(out, marketPlaceTrackingDataMapValue);
    } else {
      out.nullValue();
    }
    out.name("fdpTrackingData");
    Object fdpTrackingDataValue = value.fdpTrackingData;
    if (fdpTrackingDataValue != null) {
      fdpTrackingDataAdapter.write(out, fdpTrackingDataValue);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
