/*
 * Converts ProductModel objects to and from a flat JSON object whose keys describe layout
 * settings, with most keys bound to a ProductModel field of a different name, such as layered to
 * available or flex to bundleCount. The constructor fetches the adapters for nested types from the
 * supplied Gson once and builds the overlay map adapter itself, and both write and read reuse
 * them. write emits every key in a fixed order and writes a JSON null for each null field. read
 * accepts keys in any order, skips unknown ones and fills a fresh ProductModel. The two methods
 * must keep identical key-to-field pairs, or a value written by one is not restored by the other.
 */
package com.flipkart.rome.datatypes.response.page.v4.layout;

import adapters.CommonAdapters;

import app.cart.model.ValueInfo;

import com.google.gson.Gson;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;

import com.google.gson.stream.JsonToken;

import com.google.gson.stream.JsonWriter;

import app.ui.ImageComponent;

import com.flipkart.rome.datatypes.response.common.BottomSheetTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import model.product.EmptyLayout;
import model.product.ProductModel;
import model.product.ProductTag;
import model.product.SizeModel;

/**
 * Holds only final adapters assigned in the constructor and keeps no per-call state in fields;
 * each write or read works entirely through its stream argument and locals.
 */
public final class LayoutTypeAdapter extends TypeAdapter<ProductModel> {
  /**
   * Created once when the class is initialised; it identifies ProductModel as the type this
   * adapter converts, so code can use it with Gson.getAdapter or a type adapter factory.
   */
  public static final TypeToken<ProductModel> TYPE_TOKEN = TypeToken.get(ProductModel.class);

  /**
   * Handles the ImageComponent kept in ProductModel.shippingInfo, which appears in JSON under the
   * key newBackgroundImage; Gson resolves it from ImageValueAdapter.imageValueTypeToken.
   */
  private final TypeAdapter<ImageComponent> newBackgroundImageAdapter;
  /**
   * Handles SizeModel, the type of ProductModel.dimensions, which appears under the key
   * backgroundImage; the field's name does not match the type it carries.
   */
  private final TypeAdapter<SizeModel> backgroundImageAdapter;
  /**
   * Handles the ProductTag kept in ProductModel.seller, written and read under the key
   * actionBarDetails.
   */
  private final TypeAdapter<ProductTag> actionBarDetailsAdapter;
  /**
   * Handles the ValueInfo kept in ProductModel.breakupInfo, written and read under the key
   * bottomSheetConfig.
   */
  private final TypeAdapter<ValueInfo> bottomSheetConfigAdapter;
  /**
   * Gson's adapter for the declared type Object; in this class it serves only as the value adapter
   * of overlayParamsMapAdapter, so map values follow whatever handling of Object the given Gson
   * instance has.
   */
  private final TypeAdapter<Object> objectAdapter;
  /**
   * Converts ProductModel.extras, the String-to-Object map that appears under the key
   * overlayParamsMap.
   */
  private final TypeAdapter<Map<String, Object>> overlayParamsMapAdapter;
  /**
   * Handles the EmptyLayout kept in ProductModel.badgeInfo, written and read under the key
   * sectionType.
   */
  private final TypeAdapter<EmptyLayout> sectionTypeAdapter;

  /**
   * Resolves every nested adapter up front, so write and read never look anything up per call.
   * Gson.getAdapter throws if the given instance cannot produce an adapter for a token, so such a
   * problem shows up when this adapter is constructed rather than midway through a document.
   */
  public LayoutTypeAdapter(Gson gsonContext) {
    // A plain Class-based token is enough because Object has no type parameters; it is used once,
    // to fetch objectAdapter.
    TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);
    backgroundImageAdapter = gsonContext.getAdapter(ImageLayoutAdapter.typeToken);
    newBackgroundImageAdapter = gsonContext.getAdapter(ImageValueAdapter.imageValueTypeToken);
    actionBarDetailsAdapter = gsonContext.getAdapter(ActionBarConfigAdapter.typeToken);
    bottomSheetConfigAdapter = gsonContext.getAdapter(BottomSheetTypeAdapter.TYPE_TOKEN);
    // Assigned before the map adapter below is built, since that adapter takes it as its value
    // adapter; Java would reject reading this blank final field before it is assigned.
    objectAdapter = gsonContext.getAdapter(objectTypeToken);
    // Built directly instead of requested from Gson: keys go through Gson's built-in string
    // adapter and values through objectAdapter, with a new MapConstructor passed as the third
    // argument.
    overlayParamsMapAdapter =
        new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());
    // The last nested adapter; every field is now assigned, which a final field requires before
    // the constructor returns.
    sectionTypeAdapter = gsonContext.getAdapter(EmptyLayoutAdapter.typeToken);
  }

  @Override
  public void write(JsonWriter out, ProductModel value) throws IOException {
    // A null model is written as the JSON literal null, which read turns back into null.
    if (value == null) {
      out.nullValue();
      return;
    }
    // Opens the object; the matching endObject comes only after every key, so a nested adapter
    // that throws leaves the writer inside an open object.
    out.beginObject();
    out.name("layered");
    // Each block follows one pattern: copy a ProductModel field into a local named after the JSON
    // key, then write it with the adapter for its boxed type or write null. Here a model with
    // available = true produces "layered": true, and available = null produces "layered": null.
    Boolean layered = value.available;
    if (layered != null) {
      TypeAdapters.BOOLEAN.write(out, layered);
    } else {
      out.nullValue();
    }
    out.name("flex");
    // Integer, Double and Float fields go through CommonAdapters, while strings and booleans use
    // Gson's built-in TypeAdapters; read must use the same adapter for each key so the value
    // round-trips.
    Integer flex = value.bundleCount;
    if (flex != null) {
      CommonAdapters.INTEGER.write(out, flex);
    } else {
      out.nullValue();
    }
    out.name("spacing");
    String spacing = value.qualifier;
    if (spacing != null) {
      TypeAdapters.STRING.write(out, spacing);
    } else {
      out.nullValue();
    }
    out.name("boxShadow");
    String boxShadow = value.rawTitle;
    if (boxShadow != null) {
      TypeAdapters.STRING.write(out, boxShadow);
    } else {
      out.nullValue();
    }
    out.name("borderBottom");
    String borderBottom = value.sku;
    if (borderBottom != null) {
      TypeAdapters.STRING.write(out, borderBottom);
    } else {
      out.nullValue();
    }
    out.name("borderTop");
    String borderTop = value.tagLine;
    if (borderTop != null) {
      TypeAdapters.STRING.write(out, borderTop);
    } else {
      out.nullValue();
    }
    out.name("borderRight");
    String borderRight = value.uri;
    if (borderRight != null) {
      TypeAdapters.STRING.write(out, borderRight);
    } else {
      out.nullValue();
    }
    out.name("borderLeft");
    String borderLeft = value.vendorName;
    if (borderLeft != null) {
      TypeAdapters.STRING.write(out, borderLeft);
    } else {
      out.nullValue();
    }
    out.name("theme");
    String theme = value.warrantyText;
    if (theme != null) {
      TypeAdapters.STRING.write(out, theme);
    } else {
      out.nullValue();
    }
    out.name("backgroundColor");
    String backgroundColor = value.extraNote;
    if (backgroundColor != null) {
      TypeAdapters.STRING.write(out, backgroundColor);
    } else {
      out.nullValue();
    }
    out.name("newBackgroundColor");
    String newBackgroundColor = value.yLabel;
    if (newBackgroundColor != null) {
      TypeAdapters.STRING.write(out, newBackgroundColor);
    } else {
      out.nullValue();
    }
    out.name("layoutKey");
    String layoutKey = value.zoneName;
    if (layoutKey != null) {
      TypeAdapters.STRING.write(out, layoutKey);
    } else {
      out.nullValue();
    }
    out.name("backgroundImage");
    // The whole SizeModel is handed to the nested adapter, which writes its complete value at this
    // point in the stream before the next name.
    SizeModel backgroundImage = value.dimensions;
    if (backgroundImage != null) {
      this.backgroundImageAdapter.write(out, backgroundImage);
    } else {
      out.nullValue();
    }
    out.name("inBottomBar");
    Boolean inBottomBar = value.inStock;
    if (inBottomBar != null) {
      TypeAdapters.BOOLEAN.write(out, inBottomBar);
    } else {
      out.nullValue();
    }
    out.name("inAppBar");
    Boolean inAppBar = value.codAvailable;
    if (inAppBar != null) {
      TypeAdapters.BOOLEAN.write(out, inAppBar);
    } else {
      out.nullValue();
    }
    out.name("inLeftPanel");
    Boolean inLeftPanel = value.discounted;
    if (inLeftPanel != null) {
      TypeAdapters.BOOLEAN.write(out, inLeftPanel);
    } else {
      out.nullValue();
    }
    out.name("inPopup");
    Boolean inPopup = value.exchangeable;
    if (inPopup != null) {
      TypeAdapters.BOOLEAN.write(out, inPopup);
    } else {
      out.nullValue();
    }
    out.name("fixedWidth");
    Integer fixedWidth = value.fulfilmentCount;
    if (fixedWidth != null) {
      CommonAdapters.INTEGER.write(out, fixedWidth);
    } else {
      out.nullValue();
    }
    out.name("flexibleWidth");
    Boolean flexibleWidth = value.giftable;
    if (flexibleWidth != null) {
      TypeAdapters.BOOLEAN.write(out, flexibleWidth);
    } else {
      out.nullValue();
    }
    out.name("hideActionBar");
    Boolean hideActionBar = value.hasWarranty;
    if (hideActionBar != null) {
      TypeAdapters.BOOLEAN.write(out, hideActionBar);
    } else {
      out.nullValue();
    }
    out.name("overflow");
    String overflow = value.imageUrl;
    if (overflow != null) {
      TypeAdapters.STRING.write(out, overflow);
    } else {
      out.nullValue();
    }
    out.name("floatType");
    String floatType = value.jumboTitle;
    if (floatType != null) {
      TypeAdapters.STRING.write(out, floatType);
    } else {
      out.nullValue();
    }
    out.name("newBackgroundImage");
    // Key newBackgroundImage carries shippingInfo, delegated to the ImageComponent adapter.
    ImageComponent newBackgroundImage = value.shippingInfo;
    if (newBackgroundImage != null) {
      newBackgroundImageAdapter.write(out, newBackgroundImage);
    } else {
      out.nullValue();
    }
    out.name("actionBarDetails");
    // Key actionBarDetails carries seller, delegated to the ProductTag adapter.
    ProductTag actionBarDetails = value.seller;
    if (actionBarDetails != null) {
      actionBarDetailsAdapter.write(out, actionBarDetails);
    } else {
      out.nullValue();
    }
    out.name("metroExpandablePadding");
    Integer metroExpandablePadding = value.maxQuantity;
    if (metroExpandablePadding != null) {
      CommonAdapters.INTEGER.write(out, metroExpandablePadding);
    } else {
      out.nullValue();
    }
    // Key strings must stay spelled exactly as written here; read compares names with exact,
    // case-sensitive matching, so changing a spelling on one side only sends the value to the
    // default branch and it is lost.
    out.name("forgroundColor");
    String forgroundColor = value.nameText;
    if (forgroundColor != null) {
      TypeAdapters.STRING.write(out, forgroundColor);
    } else {
      out.nullValue();
    }
    out.name("viewAllColor");
    String viewAllColor = value.offerText;
    if (viewAllColor != null) {
      TypeAdapters.STRING.write(out, viewAllColor);
    } else {
      out.nullValue();
    }
    out.name("borderRadius");
    String borderRadius = value.priceText;
    if (borderRadius != null) {
      TypeAdapters.STRING.write(out, borderRadius);
    } else {
      out.nullValue();
    }
    out.name("borderBottomColor");
    String borderBottomColor = value.quantityText;
    if (borderBottomColor != null) {
      TypeAdapters.STRING.write(out, borderBottomColor);
    } else {
      out.nullValue();
    }
    out.name("borderBottomWidth");
    // Key and field share a name here, unlike most neighbouring pairs.
    Integer borderBottomWidth = value.borderBottomWidth;
    if (borderBottomWidth != null) {
      CommonAdapters.INTEGER.write(out, borderBottomWidth);
    } else {
      out.nullValue();
    }
    out.name("backgroundTileMode");
    String backgroundTileMode = value.subtitle;
    if (backgroundTileMode != null) {
      TypeAdapters.STRING.write(out, backgroundTileMode);
    } else {
      out.nullValue();
    }
    out.name("fillActionBar");
    Boolean fillActionBar = value.tagged;
    if (fillActionBar != null) {
      TypeAdapters.BOOLEAN.write(out, fillActionBar);
    } else {
      out.nullValue();
    }
    out.name("stickyScroll");
    Boolean stickyScroll = value.unlimited;
    if (stickyScroll != null) {
      TypeAdapters.BOOLEAN.write(out, stickyScroll);
    } else {
      out.nullValue();
    }
    out.name("padding");
    String padding = value.videoUrl;
    if (padding != null) {
      TypeAdapters.STRING.write(out, padding);
    } else {
      out.nullValue();
    }
    out.name("margin");
    String margin = value.wishText;
    if (margin != null) {
      TypeAdapters.STRING.write(out, margin);
    } else {
      out.nullValue();
    }
    out.name("bgColorHeight");
    String bgColorHeight = value.extraInfo;
    if (bgColorHeight != null) {
      TypeAdapters.STRING.write(out, bgColorHeight);
    } else {
      out.nullValue();
    }
    out.name("orientation");
    String orientation = value.description;
    if (orientation != null) {
      TypeAdapters.STRING.write(out, orientation);
    } else {
      out.nullValue();
    }
    out.name("heightFactor");
    // The only Double field, written with CommonAdapters.DOUBLE; read decodes it with the same
    // adapter.
    Double heightFactor = value.zoomFactor;
    if (heightFactor != null) {
      CommonAdapters.DOUBLE.write(out, heightFactor);
    } else {
      out.nullValue();
    }
    out.name("newPromoBgColor");
    String newPromoBgColor = value.attributeText;
    if (newPromoBgColor != null) {
      TypeAdapters.STRING.write(out, newPromoBgColor);
    } else {
      out.nullValue();
    }
    out.name("elevation");
    // The only Float field, written with CommonAdapters.FLOAT; read decodes it with the same
    // adapter.
    Float elevation = value.ratingScore;
    if (elevation != null) {
      CommonAdapters.FLOAT.write(out, elevation);
    } else {
      out.nullValue();
    }
    out.name("showTitle");
    Boolean showTitle = value.cashOnDelivery;
    if (showTitle != null) {
      TypeAdapters.BOOLEAN.write(out, showTitle);
    } else {
      out.nullValue();
    }
    out.name("visible");
    Boolean visible = value.deliveryFree;
    if (visible != null) {
      TypeAdapters.BOOLEAN.write(out, visible);
    } else {
      out.nullValue();
    }
    out.name("collapsible");
    Boolean collapsible = value.expressDelivery;
    if (collapsible != null) {
      TypeAdapters.BOOLEAN.write(out, collapsible);
    } else {
      out.nullValue();
    }
    out.name("headerHeight");
    Integer headerHeight = value.fragmentCount;
    if (headerHeight != null) {
      CommonAdapters.INTEGER.write(out, headerHeight);
    } else {
      out.nullValue();
    }
    out.name("drawableJson");
    String drawableJson = value.groupId;
    if (drawableJson != null) {
      TypeAdapters.STRING.write(out, drawableJson);
    } else {
      out.nullValue();
    }
    out.name("shouldHideLogo");
    Boolean shouldHideLogo = value.hidden;
    if (shouldHideLogo != null) {
      TypeAdapters.BOOLEAN.write(out, shouldHideLogo);
    } else {
      out.nullValue();
    }
    out.name("defaultTemplateId");
    String defaultTemplateId = value.infoUrl;
    if (defaultTemplateId != null) {
      TypeAdapters.STRING.write(out, defaultTemplateId);
    } else {
      out.nullValue();
    }
    out.name("gradient");
    Boolean gradient = value.joinable;
    if (gradient != null) {
      TypeAdapters.BOOLEAN.write(out, gradient);
    } else {
      out.nullValue();
    }
    out.name("tileBackgroundColor");
    String tileBackgroundColor = value.keywordText;
    if (tileBackgroundColor != null) {
      TypeAdapters.STRING.write(out, tileBackgroundColor);
    } else {
      out.nullValue();
    }
    out.name("showShadow");
    Boolean showShadow = value.liked;
    if (showShadow != null) {
      TypeAdapters.BOOLEAN.write(out, showShadow);
    } else {
      out.nullValue();
    }
    out.name("headerBackgroundColor");
    String headerBackgroundColor = value.metaText;
    if (headerBackgroundColor != null) {
      TypeAdapters.STRING.write(out, headerBackgroundColor);
    } else {
      out.nullValue();
    }
    out.name("headerBackgroundHeight");
    String headerBackgroundHeight = value.nameSlug;
    if (headerBackgroundHeight != null) {
      TypeAdapters.STRING.write(out, headerBackgroundHeight);
    } else {
      out.nullValue();
    }
    out.name("bottomSheetConfig");
    // Key bottomSheetConfig carries breakupInfo, delegated to the ValueInfo adapter.
    ValueInfo bottomSheetConfig = value.breakupInfo;
    if (bottomSheetConfig != null) {
      bottomSheetConfigAdapter.write(out, bottomSheetConfig);
    } else {
      out.nullValue();
    }
    out.name("muStyle");
    String muStyle = value.pathUrl;
    if (muStyle != null) {
      TypeAdapters.STRING.write(out, muStyle);
    } else {
      out.nullValue();
    }
    out.name("widgetWidth");
    Integer widgetWidth = value.quantityLimit;
    if (widgetWidth != null) {
      CommonAdapters.INTEGER.write(out, widgetWidth);
    } else {
      out.nullValue();
    }
    out.name("widgetHeight");
    Integer widgetHeight = value.reviewCount;
    if (widgetHeight != null) {
      CommonAdapters.INTEGER.write(out, widgetHeight);
    } else {
      out.nullValue();
    }
    out.name("maxHeight");
    String maxHeight = value.slug;
    if (maxHeight != null) {
      TypeAdapters.STRING.write(out, maxHeight);
    } else {
      out.nullValue();
    }
    out.name("appBarBehavior");
    String appBarBehavior = value.trackingId;
    if (appBarBehavior != null) {
      TypeAdapters.STRING.write(out, appBarBehavior);
    } else {
      out.nullValue();
    }
    out.name("alignItems");
    String alignItems = value.unitText;
    if (alignItems != null) {
      TypeAdapters.STRING.write(out, alignItems);
    } else {
      out.nullValue();
    }
    out.name("overlayParamsMap");
    // A null map writes null; anything else, an empty map included, is handed whole to
    // overlayParamsMapAdapter.
    Map<String, Object> overlayParamsMap = value.extras;
    if (overlayParamsMap != null) {
      overlayParamsMapAdapter.write(out, overlayParamsMap);
    } else {
      out.nullValue();
    }
    out.name("layoutType");
    String layoutType = value.widgetId;
    if (layoutType != null) {
      TypeAdapters.STRING.write(out, layoutType);
    } else {
      out.nullValue();
    }
    out.name("positionType");
    String positionType = value.xLabel;
    if (positionType != null) {
      TypeAdapters.STRING.write(out, positionType);
    } else {
      out.nullValue();
    }
    out.name("positionTop");
    String positionTop = value.yNote;
    if (positionTop != null) {
      TypeAdapters.STRING.write(out, positionTop);
    } else {
      out.nullValue();
    }
    out.name("positionBottom");
    String positionBottom = value.zoneCode;
    if (positionBottom != null) {
      TypeAdapters.STRING.write(out, positionBottom);
    } else {
      out.nullValue();
    }
    out.name("positionLeft");
    String positionLeft = value.alternateText;
    if (positionLeft != null) {
      TypeAdapters.STRING.write(out, positionLeft);
    } else {
      out.nullValue();
    }
    out.name("positionRight");
    String positionRight = value.brandLabel;
    if (positionRight != null) {
      TypeAdapters.STRING.write(out, positionRight);
    } else {
      out.nullValue();
    }
    out.name("doNotReplicatePageLevelSlot");
    Boolean doNotReplicatePageLevelSlot = value.captionVisible;
    if (doNotReplicatePageLevelSlot != null) {
      TypeAdapters.BOOLEAN.write(out, doNotReplicatePageLevelSlot);
    } else {
      out.nullValue();
    }
    out.name("pageNonScrollable");
    Boolean pageNonScrollable = value.detailsVisible;
    if (pageNonScrollable != null) {
      TypeAdapters.BOOLEAN.write(out, pageNonScrollable);
    } else {
      out.nullValue();
    }
    out.name("ignoreTopPadding");
    Boolean ignoreTopPadding = value.emiAvailable;
    if (ignoreTopPadding != null) {
      TypeAdapters.BOOLEAN.write(out, ignoreTopPadding);
    } else {
      out.nullValue();
    }
    out.name("fullScreen");
    Boolean fullScreen = value.featured;
    if (fullScreen != null) {
      TypeAdapters.BOOLEAN.write(out, fullScreen);
    } else {
      out.nullValue();
    }
    out.name("loaderType");
    String loaderType = value.galleryTitle;
    if (loaderType != null) {
      TypeAdapters.STRING.write(out, loaderType);
    } else {
      out.nullValue();
    }
    out.name("shouldShowHeader");
    Boolean shouldShowHeader = value.hasOffers;
    if (shouldShowHeader != null) {
      TypeAdapters.BOOLEAN.write(out, shouldShowHeader);
    } else {
      out.nullValue();
    }
    out.name("pagingEnabled");
    Boolean pagingEnabled = value.installable;
    if (pagingEnabled != null) {
      TypeAdapters.BOOLEAN.write(out, pagingEnabled);
    } else {
      out.nullValue();
    }
    out.name("sectionType");
    // Key sectionType carries badgeInfo, delegated to the EmptyLayout adapter.
    EmptyLayout sectionType = value.badgeInfo;
    if (sectionType != null) {
      sectionTypeAdapter.write(out, sectionType);
    } else {
      out.nullValue();
    }
    out.name("floating");
    Boolean floating = value.kycRequired;
    if (floating != null) {
      TypeAdapters.BOOLEAN.write(out, floating);
    } else {
      out.nullValue();
    }
    out.name("floatPosition");
    String floatPosition = value.landingUrl;
    if (floatPosition != null) {
      TypeAdapters.STRING.write(out, floatPosition);
    } else {
      out.nullValue();
    }
    out.name("snackBar");
    Boolean snackBar = value.mustSelect;
    if (snackBar != null) {
      TypeAdapters.BOOLEAN.write(out, snackBar);
    } else {
      out.nullValue();
    }
    out.name("autoHideAfter");
    Integer autoHideAfter = value.reviewTotal;
    if (autoHideAfter != null) {
      CommonAdapters.INTEGER.write(out, autoHideAfter);
    } else {
      out.nullValue();
    }
    out.name("lineHeight");
    Integer lineHeight = value.offerCount;
    if (lineHeight != null) {
      CommonAdapters.INTEGER.write(out, lineHeight);
    } else {
      out.nullValue();
    }
    out.name("justifyContent");
    String justifyContent = value.promoText;
    if (justifyContent != null) {
      TypeAdapters.STRING.write(out, justifyContent);
    } else {
      out.nullValue();
    }
    out.name("statusbarWithNoAlpha");
    Boolean statusbarWithNoAlpha = value.qualifies;
    if (statusbarWithNoAlpha != null) {
      TypeAdapters.BOOLEAN.write(out, statusbarWithNoAlpha);
    } else {
      out.nullValue();
    }
    out.name("seoFooter");
    Boolean seoFooter = value.returnable;
    if (seoFooter != null) {
      TypeAdapters.BOOLEAN.write(out, seoFooter);
    } else {
      out.nullValue();
    }
    out.name("tourTipInfo");
    // The last field written; any key added to the model must be added both here, before
    // endObject, and as a case in read.
    String tourTipInfo = value.sellerName;
    if (tourTipInfo != null) {
      TypeAdapters.STRING.write(out, tourTipInfo);
    } else {
      out.nullValue();
    }
    // Closes the object opened at the start; JsonWriter throws if a nested adapter left the
    // nesting unbalanced.
    out.endObject();
  }

  @Override
  public ProductModel read(JsonReader in) throws IOException {
    // Peeks without consuming, so the choice below can still consume the token in the right way.
    JsonToken jsonToken = in.peek();
    if (JsonToken.NULL == jsonToken) {
      // Consumes the null so the reader moves past it; returning without this would leave the
      // token for the caller to trip over.
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != jsonToken) {
      // A number, string, boolean or array is skipped in full, nested contents included, and read
      // as null instead of raising an error, so a value such as 5 or [1,2] here lets the enclosing
      // parse carry on.
      in.skipValue();
      return null;
    }
    in.beginObject();
    // A fresh instance for each call, so no values leak between documents.
    ProductModel productModel = new ProductModel();
    // Runs until the closing brace of this object; each pass must consume exactly one name and one
    // value.
    while (in.hasNext()) {
      String _name = in.nextName();
      // Each case assigns its field directly, so if a key appears twice the later value overwrites
      // the earlier one; key order in the input does not matter.
      switch (_name) {
        case "layered": {
          // Gson's BOOLEAN adapter stores null for a JSON null and also accepts a string, which it
          // parses with Boolean.parseBoolean: "true" gives true and any other string gives false.
          productModel.available = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "flex": {
          // Read with CommonAdapters.INTEGER, the same adapter write uses for flex.
          productModel.bundleCount = CommonAdapters.INTEGER.read(in);
          break;
        }
        case "spacing": {
          // Gson's STRING adapter stores null for a JSON null and reads a number or boolean as its
          // text, so 12 becomes "12" and true becomes "true".
          productModel.qualifier = TypeAdapters.STRING.read(in);
          break;
        }
        case "boxShadow": {
          productModel.rawTitle = TypeAdapters.STRING.read(in);
          break;
        }
        case "borderBottom": {
          productModel.sku = TypeAdapters.STRING.read(in);
          break;
        }
        case "borderTop": {
          productModel.tagLine = TypeAdapters.STRING.read(in);
          break;
        }
        case "borderRight": {
          productModel.uri = TypeAdapters.STRING.read(in);
          break;
        }
        case "borderLeft": {
          productModel.vendorName = TypeAdapters.STRING.read(in);
          break;
        }
        case "theme": {
          productModel.warrantyText = TypeAdapters.STRING.read(in);
          break;
        }
        case "backgroundColor": {
          productModel.extraNote = TypeAdapters.STRING.read(in);
          break;
        }
        case "newBackgroundColor": {
          productModel.yLabel = TypeAdapters.STRING.read(in);
          break;
        }
        case "layoutKey": {
          productModel.zoneName = TypeAdapters.STRING.read(in);
          break;
        }
        case "backgroundImage": {
          // The nested adapter consumes the entire value, braces included, so the loop resumes at
          // the next name.
          productModel.dimensions = this.backgroundImageAdapter.read(in);
          break;
        }
        case "inBottomBar": {
          productModel.inStock = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "inAppBar": {
          productModel.codAvailable = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "inLeftPanel": {
          productModel.discounted = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "inPopup": {
          productModel.exchangeable = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "fixedWidth": {
          productModel.fulfilmentCount = CommonAdapters.INTEGER.read(in);
          break;
        }
        case "flexibleWidth": {
          productModel.giftable = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "hideActionBar": {
          productModel.hasWarranty = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "overflow": {
          productModel.imageUrl = TypeAdapters.STRING.read(in);
          break;
        }
        case "floatType": {
          productModel.jumboTitle = TypeAdapters.STRING.read(in);
          break;
        }
        case "newBackgroundImage": {
          // The ImageComponent adapter reads the value under newBackgroundImage into shippingInfo.
          productModel.shippingInfo = this.newBackgroundImageAdapter.read(in);
          break;
        }
        case "actionBarDetails": {
          // The ProductTag adapter reads the value under actionBarDetails into seller.
          productModel.seller = this.actionBarDetailsAdapter.read(in);
          break;
        }
        case "metroExpandablePadding": {
          productModel.maxQuantity = CommonAdapters.INTEGER.read(in);
          break;
        }
        case "forgroundColor": {
          productModel.nameText = TypeAdapters.STRING.read(in);
          break;
        }
        case "viewAllColor": {
          productModel.offerText = TypeAdapters.STRING.read(in);
          break;
        }
        case "borderRadius": {
          productModel.priceText = TypeAdapters.STRING.read(in);
          break;
        }
        case "borderBottomColor": {
          productModel.quantityText = TypeAdapters.STRING.read(in);
          break;
        }
        case "borderBottomWidth": {
          productModel.borderBottomWidth = CommonAdapters.INTEGER.read(in);
          break;
        }
        case "backgroundTileMode": {
          productModel.subtitle = TypeAdapters.STRING.read(in);
          break;
        }
        case "fillActionBar": {
          productModel.tagged = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "stickyScroll": {
          productModel.unlimited = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "padding": {
          productModel.videoUrl = TypeAdapters.STRING.read(in);
          break;
        }
        case "margin": {
          productModel.wishText = TypeAdapters.STRING.read(in);
          break;
        }
        case "bgColorHeight": {
          productModel.extraInfo = TypeAdapters.STRING.read(in);
          break;
        }
        case "orientation": {
          productModel.description = TypeAdapters.STRING.read(in);
          break;
        }
        case "heightFactor": {
          // Pairs with the CommonAdapters.DOUBLE call in write.
          productModel.zoomFactor = CommonAdapters.DOUBLE.read(in);
          break;
        }
        case "newPromoBgColor": {
          productModel.attributeText = TypeAdapters.STRING.read(in);
          break;
        }
        case "elevation": {
          // Pairs with the CommonAdapters.FLOAT call in write.
          productModel.ratingScore = CommonAdapters.FLOAT.read(in);
          break;
        }
        case "showTitle": {
          productModel.cashOnDelivery = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "visible": {
          productModel.deliveryFree = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "collapsible": {
          productModel.expressDelivery = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "headerHeight": {
          productModel.fragmentCount = CommonAdapters.INTEGER.read(in);
          break;
        }
        case "drawableJson": {
          productModel.groupId = TypeAdapters.STRING.read(in);
          break;
        }
        case "shouldHideLogo": {
          productModel.hidden = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "defaultTemplateId": {
          productModel.infoUrl = TypeAdapters.STRING.read(in);
          break;
        }
        case "gradient": {
          productModel.joinable = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "tileBackgroundColor": {
          productModel.keywordText = TypeAdapters.STRING.read(in);
          break;
        }
        case "showShadow": {
          productModel.liked = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "headerBackgroundColor": {
          productModel.metaText = TypeAdapters.STRING.read(in);
          break;
        }
        case "headerBackgroundHeight": {
          productModel.nameSlug = TypeAdapters.STRING.read(in);
          break;
        }
        case "bottomSheetConfig": {
          // The ValueInfo adapter reads the value under bottomSheetConfig into breakupInfo.
          productModel.breakupInfo = this.bottomSheetConfigAdapter.read(in);
          break;
        }
        case "muStyle": {
          productModel.pathUrl = TypeAdapters.STRING.read(in);
          break;
        }
        case "widgetWidth": {
          productModel.quantityLimit = CommonAdapters.INTEGER.read(in);
          break;
        }
        case "widgetHeight": {
          productModel.reviewCount = CommonAdapters.INTEGER.read(in);
          break;
        }
        case "maxHeight": {
          productModel.slug = TypeAdapters.STRING.read(in);
          break;
        }
        case "appBarBehavior": {
          productModel.trackingId = TypeAdapters.STRING.read(in);
          break;
        }
        case "alignItems": {
          productModel.unitText = TypeAdapters.STRING.read(in);
          break;
        }
        case "overlayParamsMap": {
          // The map adapter consumes the whole value under overlayParamsMap, and its result
          // replaces extras entirely rather than merging with it.
          productModel.extras = this.overlayParamsMapAdapter.read(in);
          break;
        }
        case "layoutType": {
          productModel.widgetId = TypeAdapters.STRING.read(in);
          break;
        }
        case "positionType": {
          productModel.xLabel = TypeAdapters.STRING.read(in);
          break;
        }
        case "positionTop": {
          productModel.yNote = TypeAdapters.STRING.read(in);
          break;
        }
        case "positionBottom": {
          productModel.zoneCode = TypeAdapters.STRING.read(in);
          break;
        }
        case "positionLeft": {
          productModel.alternateText = TypeAdapters.STRING.read(in);
          break;
        }
        case "positionRight": {
          productModel.brandLabel = TypeAdapters.STRING.read(in);
          break;
        }
        case "doNotReplicatePageLevelSlot": {
          productModel.captionVisible = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "pageNonScrollable": {
          productModel.detailsVisible = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "ignoreTopPadding": {
          productModel.emiAvailable = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "fullScreen": {
          productModel.featured = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "loaderType": {
          productModel.galleryTitle = TypeAdapters.STRING.read(in);
          break;
        }
        case "shouldShowHeader": {
          productModel.hasOffers = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "pagingEnabled": {
          productModel.installable = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "sectionType": {
          // The EmptyLayout adapter reads the value under sectionType into badgeInfo.
          productModel.badgeInfo = this.sectionTypeAdapter.read(in);
          break;
        }
        case "floating": {
          productModel.kycRequired = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "floatPosition": {
          productModel.landingUrl = TypeAdapters.STRING.read(in);
          break;
        }
        case "snackBar": {
          productModel.mustSelect = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "autoHideAfter": {
          productModel.reviewTotal = CommonAdapters.INTEGER.read(in);
          break;
        }
        case "lineHeight": {
          productModel.offerCount = CommonAdapters.INTEGER.read(in);
          break;
        }
        case "justifyContent": {
          productModel.promoText = TypeAdapters.STRING.read(in);
          break;
        }
        case "statusbarWithNoAlpha": {
          productModel.qualifies = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "seoFooter": {
          productModel.returnable = TypeAdapters.BOOLEAN.read(in);
          break;
        }
        case "tourTipInfo": {
          // The last known key; a key written by write but missing from this switch would fall
          // through to the default branch and be lost.
          productModel.sellerName = TypeAdapters.STRING.read(in);
          break;
        }
        // Consumes the value of an unknown key, including any nested object or array, so the
        // reader stays aligned on the next name; without it nextName would fail on the leftover
        // value.
        default: {
          in.skipValue();
        }
      }
    }
    // Consumes the closing brace, leaving the reader just after this object so an enclosing
    // adapter can go on reading.
    in.endObject();
    // Returned only after the whole object has been consumed; an exception from any field read
    // leaves the stream mid-object and no model is returned.
    return productModel;
  }
}
