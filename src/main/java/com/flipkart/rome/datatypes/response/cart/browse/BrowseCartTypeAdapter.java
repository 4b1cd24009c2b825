/*
 * Reads and writes PageData for a cart browse response, mapping fourteen JSON keys onto PageData
 * fields whose names do not match them. The constructor gets element adapters from the Gson
 * context by type token. It then builds list and string-keyed map adapters on top of them, so
 * every nested value is delegated. read fills only the keys that are present and skips unknown
 * ones. write emits all fourteen keys in a fixed order, with null for any missing field.
 * StagFactory creates this adapter when PageData is requested.
 */
package com.flipkart.rome.datatypes.response.cart.browse;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;

import app.model.checkout.Banner;
import app.model.page.PageData;
import app.model.widget.TrackingInfo;
import app.cart.model.NavigationData;
import app.model8.DetailContainer;
import app.model8.LayoutConfig;
import app.model8.Widget;
import app.product.model.ProductOfferDetails;

import wrapper.ValueWrapper;

import com.flipkart.rome.datatypes.response.cart.v5.CartItemAdapter;
import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.CartSummaryTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.PageResponseTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.DisplayMessageTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.util.List;
import java.util.Map;

public final class BrowseCartTypeAdapter extends TypeAdapter<PageData> {
  static {
    TypeToken.get(PageData.class);
  }

  /**
   * One Widget adapter is shared by seven keys (landingOfferData, basketData, basketDataV2,
   * landingOfferDataV2, chipNotificationCard, voiceInputBarWidgetData, clearQuickBasketPopUp), and
   * it also handles each richData list element.
   */
  private final TypeAdapter<Widget> cartItemAdapter;
  private final TypeAdapter<List<Widget>> richDataAdapter;
  private final TypeAdapter<Banner> cartDataValueAdapter;
  /**
   * Reads a JSON object into a map whose string keys are the member names and whose values go
   * through cartDataValueAdapter.
   */
  private final TypeAdapter<Map<String, Banner>> cartDataAdapter;
  private final TypeAdapter<ValueWrapper<ProductOfferDetails>> offerAdapter;
  private final TypeAdapter<List<ValueWrapper<ProductOfferDetails>>> offerListAdapter;
  /**
   * Two levels of nesting, a string key mapped to a list of wrapped offer details.
   * {"k":[{..},{..}]} gives one entry whose list has two elements.
   */
  private final TypeAdapter<Map<String, List<ValueWrapper<ProductOfferDetails>>>> offerDataAdapter;
  private final TypeAdapter<DetailContainer> bottomSheetAdapter;
  private final TypeAdapter<TrackingInfo> comboOfferAdapter;
  private final TypeAdapter<LayoutConfig> marketplaceItemAdapter;
  /**
   * A string-keyed map whose values each go through marketplaceItemAdapter, the adapter Gson
   * returns for CartSummaryTypeAdapter.typeToken.
   */
  private final TypeAdapter<Map<String, LayoutConfig>> marketPlaceTrackingAdapter;
  private final TypeAdapter<NavigationData> toastActionAdapter;

  public BrowseCartTypeAdapter(Gson gsonContext) {
    TypeToken<Widget> widgetTypeToken = TypeToken.get(Widget.class);
    // The token is a raw TypeToken because getParameterized returns TypeToken<?>. This lets the
    // result of getAdapter be assigned to offerAdapter without a cast.
    TypeToken offerTypeToken = TypeToken.getParameterized(ValueWrapper.class, ProductOfferDetails.class);
    cartItemAdapter = gsonContext.getAdapter(widgetTypeToken);
    // Each composed adapter is built only after the adapter it wraps has been assigned. Reordering
    // these lines would hand null element adapters to the list and map wrappers.
    richDataAdapter = new CommonAdapters.ListAdapter<>(cartItemAdapter, new CommonAdapters.ArrayListFactory<>());
    // The Banner adapter is whatever Gson returns for CartItemAdapter.TYPE_TOKEN, and the same
    // goes for the tokens taken from other adapter classes below.
    cartDataValueAdapter = gsonContext.getAdapter(CartItemAdapter.TYPE_TOKEN);
    cartDataAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, cartDataValueAdapter, new CommonAdapters.MapConstructor<>());
    offerAdapter = gsonContext.getAdapter(offerTypeToken);
    offerListAdapter = new CommonAdapters.ListAdapter<>(offerAdapter, new CommonAdapters.ArrayListFactory<>());
    offerDataAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, offerListAdapter, new CommonAdapters.MapConstructor<>());
    // Asking the context for these tokens delegates to any adapter registered for them, so this
    // class does not decide how those nested values are encoded.
    bottomSheetAdapter = gsonContext.getAdapter(PageResponseTypeAdapter.typeToken);
    comboOfferAdapter = gsonContext.getAdapter(DisplayMessageTypeAdapter.TYPE_TOKEN);
    marketplaceItemAdapter = gsonContext.getAdapter(CartSummaryTypeAdapter.typeToken);
    marketPlaceTrackingAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, marketplaceItemAdapter, new CommonAdapters.MapConstructor<>());
    toastActionAdapter = gsonContext.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
  }

  @Override
  public PageData read(JsonReader reader) throws java.io.IOException {
    JsonToken token = reader.peek();
    // A JSON null gives a null PageData. Any other token that is not an object is skipped whole
    // and also gives null.
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    PageData instance = new PageData();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "richData":
          // Fields whose keys are absent keep whatever value a fresh PageData has. A repeated key
          // overwrites the earlier value.
          instance.items = richDataAdapter.read(reader);
          break;
        case "landingOfferData":
          instance.selected = cartItemAdapter.read(reader);
          break;
        case "cartData":
          instance.sections = cartDataAdapter.read(reader);
          break;
        case "offerData":
         instance.sectionItems = offerDataAdapter.read(reader);
          break;
        case "basketData":
          instance.header = cartItemAdapter.read(reader);
          break;
        case "basketDataV2":
          instance.footer = cartItemAdapter.read(reader);
          break;
        case "bottomSheet":
          instance.banner = bottomSheetAdapter.read(reader);
          break;
        case "landingOfferDataV2":
          instance.legacyHeader = cartItemAdapter.read(reader);
          break;
        case "chipNotificationCard":
          instance.sidebar = cartItemAdapter.read(reader);
          break;
        case "voiceInputBarWidgetData":
          instance.footerNav = cartItemAdapter.read(reader);
          break;
        case "comboOfferData":
          // comboOfferData is the only key read through the TrackingInfo adapter obtained from
          // DisplayMessageTypeAdapter.TYPE_TOKEN.
          instance.layout = comboOfferAdapter.read(reader);
          break;
        case "clearQuickBasketPopUp":
          instance.promo = cartItemAdapter.read(reader);
          break;
        case "marketPlaceTrackingDataMap":
          instance.cache = marketPlaceTrackingAdapter.read(reader);
          break;
        case "toastAction":
          instance.session = toastActionAdapter.read(reader);
          break;
        default:
          // Unknown keys are consumed whole, including nested objects and arrays, so parsing stays
          // aligned with the next member.
          reader.skipValue();
      }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, PageData value) throws java.io.IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    // All fourteen keys are always written in the same order as the read switch, each as a nested
    // value or an explicit null.
    writer.beginObject();
    writer.name("richData");
    if (value.items != null) {
      richDataAdapter.write(writer, value.items);
    } else {
      writer.nullValue();
    }
    writer.name("landingOfferData");
    if (value.selected != null) {
      cartItemAdapter.write(writer, value.selected);
    } else {
      writer.nullValue();
    }
    writer.name("cartData");
    if (value.sections != null) {
      cartDataAdapter.write(writer, value.sections);
    } else {
      writer.nullValue();
    }
    writer.name("offerData");
    if (value.sectionItems != null) {
      offerDataAdapter.write(writer, value.sectionItems);
    } else {
      writer.nullValue();
    }
    writer.name("basketData");
    if (value.header != null) {
      cartItemAdapter.write(writer, value.header);
    } else {
      writer.nullValue();
    }
    writer.name("basketDataV2");
    if (value.footer != null) {
      cartItemAdapter.write(writer, value.footer);
    } else {
      writer.nullValue();
    }
    writer.name("bottomSheet");
    if (value.banner != null) {
      bottomSheetAdapter.write(writer, value.banner);
    } else {
      writer.nullValue();
    }
    writer.name("landingOfferDataV2");
    if (value.legacyHeader != null) {
      cartItemAdapter.write(writer, value.legacyHeader);
    } else {
      writer.nullValue();
    }
    writer.name("chipNotificationCard");
    if (value.sidebar != null) {
      cartItemAdapter.write(writer, value.sidebar);
    } else {
      writer.nullValue();
    }
    writer.name("voiceInputBarWidgetData");
    if (value.footerNav != null) {
      cartItemAdapter.write(writer, value.footerNav);
    } else {
      writer.nullValue();
    }
    writer.name("comboOfferData");
    if (value.layout != null) {
      comboOfferAdapter.write(writer, value.layout);
    } else {
      writer.nullValue();
    }
    writer.name("clearQuickBasketPopUp");
    if (value.promo != null) {
      cartItemAdapter.write(writer, value.promo);
    } else {
      writer.nullValue();
    }
    // The cache map goes back out through the same string-keyed map adapter used to read it.
    writer.name("marketPlaceTrackingDataMap");
    if (value.cache != null) {
      marketPlaceTrackingAdapter.write(writer, value.cache);
    } else {
      writer.nullValue();
    }
    writer.name("toastAction");
    if (value.session != null) {
      toastActionAdapter.write(writer, value.session);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }

}
