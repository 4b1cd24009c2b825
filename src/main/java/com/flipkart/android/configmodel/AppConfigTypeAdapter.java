/*
 * Converts AppConfig to and from JSON with Gson's streaming reader and writer, mapping each JSON
 * key to a field by hand. read walks the object's keys through one switch. It fills scalars
 * through CommonAdapters helpers and hands lists, maps and the nested TimeoutConfig to adapters
 * that the constructor builds once and keeps in final fields. Keys it does not recognise are
 * skipped. write emits the same keys in one fixed order. Several keys fill fields with different
 * names, so a key string must change in read and write together or values stop surviving a round
 * trip.
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * An instance depends on the Gson passed to its constructor, because dbTimeoutAdapter is resolved
 * from that Gson. Besides the final adapters it holds no state, so read and write calls do not
 * affect one another.
 */
public final class AppConfigTypeAdapter
    extends TypeAdapter<AppConfig> {

  /**
   * Type token for AppConfig, built the same way as TimeoutConfigTypeAdapter.TYPE_TOKEN, which the
   * constructor passes to Gson.getAdapter.
   */
  public static final TypeToken<AppConfig> TYPE_TOKEN =
      TypeToken.get(AppConfig.class);

  /**
   * Comes from the Gson instance rather than being constructed here, so whatever adapter that Gson
   * resolves for TimeoutConfig handles the "dbTimeout" key in both directions.
   */
  private final TypeAdapter<TimeoutConfig> dbTimeoutAdapter;
  /**
   * Shared by the "searchSupportedFilters" and "validHostnames" keys. Elements go through
   * TypeAdapters.STRING, and ArrayListConstructor supplies the list, which matches the
   * ArrayList<String> field types.
   */
  private final TypeAdapter<ArrayList<String>> stringListAdapter;
  /**
   * Shared by "blockedAppVersionNumbers" and "screenResolutions". Each element goes through
   * CommonAdapters.INTEGER.
   */
  private final TypeAdapter<ArrayList<Integer>> integerListAdapter;
  /**
   * No key reads or writes through this adapter directly. It exists only as the value adapter
   * inside nestedStringMapAdapter.
   */
  private final TypeAdapter<Map<String, String>> stringMapAdapter;
  /**
   * Handles a two-level object such as {"a":{"b":"c"}}. The outer keys are strings, and each inner
   * object goes through stringMapAdapter.
   */
  private final TypeAdapter<Map<String, Map<String, String>>> nestedStringMapAdapter;
  /**
   * Used for "chunkSizeInKBs" and "varysMaxBatchSize". Both fill HashMap<String, Integer> fields,
   * so HashMapConstructor is used and each JSON value must be an object whose members are
   * integers.
   */
  private final TypeAdapter<HashMap<String, Integer>> integerMapAdapter;
  /**
   * Has the same key and value adapters as stringMapAdapter but uses HashMapConstructor, so the
   * result fits the HashMap-typed ratingColorConfig field.
   */
  private final TypeAdapter<HashMap<String, String>> ratingColorAdapter;

  /**
   * Builds every helper adapter once, so read and write do not rebuild adapters per call. Only
   * dbTimeoutAdapter is obtained through the Gson argument; the rest are built directly from
   * CommonAdapters and Gson's TypeAdapters constants.
   */
  public AppConfigTypeAdapter(Gson c) {
    // Gson.getAdapter returns the adapter that this Gson resolves for the token, so any
    // registration for TimeoutConfig is done on the Gson side, not here.
    dbTimeoutAdapter = c.getAdapter(TimeoutConfigTypeAdapter.TYPE_TOKEN);
    stringListAdapter = new CommonAdapters.ListAdapter(TypeAdapters.STRING, new CommonAdapters.ArrayListConstructor());
    // This must stay above the nestedStringMapAdapter assignment. Using the blank final field by
    // name before it is assigned would not compile.
    stringMapAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor());
    // The outer map's values go through stringMapAdapter, which is why the assignment order above
    // matters.
    nestedStringMapAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, stringMapAdapter, new CommonAdapters.MapConstructor());
    integerListAdapter = new CommonAdapters.ListAdapter(CommonAdapters.INTEGER, new CommonAdapters.ArrayListConstructor());
    // Uses HashMapConstructor, unlike stringMapAdapter, because the target field is declared as
    // HashMap rather than Map.
    ratingColorAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.HashMapConstructor());
    // Values go through CommonAdapters.INTEGER, the same element adapter that integerListAdapter
    // uses.
    integerMapAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, CommonAdapters.INTEGER, new CommonAdapters.HashMapConstructor());
  }

  /**
   * Returns null for a JSON null and for any value that is not an object. Otherwise it returns a
   * new AppConfig in which keys absent from the input keep the values the AppConfig constructor
   * gave them.
   */
  @Override
  public AppConfig read(JsonReader jsonReader)
      throws IOException {
    // peek only inspects the next token without consuming it, so the branches below can choose how
    // to consume it.
    final JsonToken peek = jsonReader.peek();
    if (JsonToken.NULL == peek) {
      // The null token must still be consumed, or the caller's reader would stay stuck on it and
      // the next read would fail.
      jsonReader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peek) {
      // skipValue consumes the whole value, including any nested array or object. Input such as 5,
      // "x" or [1,2] therefore yields null instead of beginObject throwing IllegalStateException.
      jsonReader.skipValue();
      return null;
    }
    jsonReader.beginObject();
    // Field initialisers of this fresh object act as defaults for absent keys. They are also the
    // fallback values passed to the readOrDefault calls below.
    AppConfig object = new AppConfig();
    // Keys are handled in whatever order they arrive. A key that appears twice is assigned twice,
    // so the later value wins, and for readOrDefault fields the earlier value becomes the
    // fallback.
    while (jsonReader.hasNext()) {
      final String name = jsonReader.nextName();
      // String switch matching is exact and case-sensitive. For example, "filterTTL" does not
      // match the "FilterTTL" case, so it falls to default and is skipped.
      switch (name) {
        case "appConfigSyncIntervalHours": {
          // The current field value is passed as the fallback, so whenever IntAdapter chooses the
          // default, the field keeps what the AppConfig constructor set.
          object.appConfigSyncIntervalHours = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.appConfigSyncIntervalHours);
          // continue resumes the while loop, not the switch, so control goes straight to the next
          // key.
          continue;
        }
        case "browsePageTTL": {
          object.browsePageTTL = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.browsePageTTL);
          continue;
        }
        case "FLIPKART_FIRST_MANAGE": {
          // Gson's STRING adapter returns null for a JSON null, "true" or "false" for a boolean,
          // and the text of a number. For example, 42 becomes "42".
          object.flipkartFirstManageUrl = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        case "FilterTTL": {
          object.filterTTL = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.filterTTL);
          continue;
        }
        case "isPcrEnabled": {
          object.isPcrEnabled = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.isPcrEnabled);
          continue;
        }
        case "latestLayoutVersion": {
          // The key "latestLayoutVersion" fills the field cacheSizeLimit, and write emits that
          // field back under the same key.
          object.cacheSizeLimit = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.cacheSizeLimit);
          continue;
        }
        case "maxPagesCached": {
          // The key "maxPagesCached" fills retryLimit, and write pairs them the same way.
          object.retryLimit = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.retryLimit);
          continue;
        }
        case "enableBatch": {
          object.enableBatch = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enableBatch);
          continue;
        }
        case "userStateSyncIntervalHours": {
          object.userStateSyncIntervalHours = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.userStateSyncIntervalHours);
          continue;
        }
        case "maxBackStackCount": {
          object.maxBackStackCount = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.maxBackStackCount);
          continue;
        }
        case "fineOverCoarsePermissionCount": {
          object.fineOverCoarsePermissionCount = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.fineOverCoarsePermissionCount);
          continue;
        }
        case "autoSuggestHistoryCount": {
          // This boxed Integer field is read with plain read and no fallback argument, so the
          // adapter's result replaces the field outright. Compare the readOrDefault calls used for
          // primitive int fields.
          object.autoSuggestHistoryCount = CommonAdapters.IntegerAdapter.read(jsonReader);
          continue;
        }
        case "prexoUrl": {
          // The key "prexoUrl" fills homeTitle.
          object.homeTitle = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        case "FAQ": {
          object.faqUrl = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        case "FLIPKART_FIRST": {
          object.flipkartFirstUrl = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        case "autoSuggestCacheTTLInMillis": {
          // The Long field takes LongAdapter's result with no fallback. write sends it back
          // through LongAdapter only when it is non-null.
          object.autoSuggestCacheTTLInMillis = CommonAdapters.LongAdapter.read(jsonReader);
          continue;
        }
        case "enableReactBottomBar": {
          object.enableReactBottomBar = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enableReactBottomBar);
          continue;
        }
        case "handleCrashGracefully": {
          object.handleCrashGracefully = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.handleCrashGracefully);
          continue;
        }
        case "isNewRelicEnabled": {
          object.isNewRelicEnabled = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.isNewRelicEnabled);
          continue;
        }
        case "enableCartNudge": {
          object.enableCartNudge = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enableCartNudge);
          continue;
        }
        case "CHECKOUT_SUMMARY": {
          object.checkoutSummaryUrl = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        case "homePageWidgetWidth": {
          // A double field read with the field's current value as fallback. write emits it with
          // JsonWriter.value(double).
          object.homePageWidgetWidth = CommonAdapters.DoubleAdapter.readOrDefault(jsonReader, object.homePageWidgetWidth);
          continue;
        }
        case "filterV2SearchableLimit": {
          // The key "filterV2SearchableLimit" fills stackDepthLimit.
          object.stackDepthLimit = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.stackDepthLimit);
          continue;
        }
        case "VIEW_CART": {
          object.viewCartUrl = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        case "searchSupportedFilters": {
          // Delegates the whole JSON array to stringListAdapter, which returns a new ArrayList
          // that replaces the field.
          object.searchSupportedFilters = stringListAdapter.read(jsonReader);
          continue;
        }
        case "offerDelimiter": {
          // The key "offerDelimiter" fills primaryCityName.
          object.primaryCityName = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        case "PNImageDownloadTimeOut": {
          object.PNImageDownloadTimeOut = CommonAdapters.LongAdapter.read(jsonReader);
          continue;
        }
        case "CONTACT_US": {
          object.contactUsUrl = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        case "orderConfirmationUrlPattern": {
          object.orderConfirmationUrlPattern = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        case "emailVerificationLaunchCount": {
          object.emailVerificationLaunchCount = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.emailVerificationLaunchCount);
          continue;
        }
        case "varysMaxBatchSize": {
          // The key "varysMaxBatchSize" fills the map field versionCodeMap. Its JSON value must be
          // an object such as {"a":3}, not a single number.
          object.versionCodeMap = integerMapAdapter.read(jsonReader);
          continue;
        }
        case "enableFirebaseAnalytics": {
          object.enableFirebaseAnalytics = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enableFirebaseAnalytics);
          continue;
        }
        case "norriNoMaxLimit": {
          object.norriNoMaxLimit = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.norriNoMaxLimit);
          continue;
        }
        case "POLICIES": {
          object.policiesUrl = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        case "internalStorageCleanUpTaskIntervalInSeconds": {
          object.internalStorageCleanUpTaskIntervalInSeconds = CommonAdapters.LongAdapter.read(jsonReader);
          continue;
        }
        case "chunkSizeInKBs": {
          // The result replaces the field with a new HashMap built by HashMapConstructor.
          object.chunkSizeInKBs = integerMapAdapter.read(jsonReader);
          continue;
        }
        case "enablePayByUPI": {
          object.enablePayByUPI = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enablePayByUPI);
          continue;
        }
        case "jusPayUrlPattern": {
          object.jusPayUrlPattern = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        case "triggerPendingInAppUpdate": {
          object.triggerPendingInAppUpdate = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.triggerPendingInAppUpdate);
          continue;
        }
        case "MY_ADDRESS": {
          object.myAddressUrl = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        case "enablePNUpstream": {
          object.enablePNUpstream = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enablePNUpstream);
          continue;
        }
        case "maxLocationAccessAskCount": {
          object.maxLocationAccessAskCount = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.maxLocationAccessAskCount);
          continue;
        }
        case "offerTrailingMessage": {
          // The key "offerTrailingMessage" fills secondaryCityName.
          object.secondaryCityName = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        case "enableCrashlyticsBreadcrumbs": {
          object.enableCrashlyticsBreadcrumbs = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enableCrashlyticsBreadcrumbs);
          continue;
        }
        case "enableHomeIcon": {
          object.enableHomeIcon = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enableHomeIcon);
          continue;
        }
        case "enableFallbackImagePN": {
          object.enableFallbackImagePN = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enableFallbackImagePN);
          continue;
        }
        case "autoSuggestTrimmingEnabled": {
          object.autoSuggestTrimmingEnabled = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.autoSuggestTrimmingEnabled);
          continue;
        }
        case "isDipEnabled": {
          object.isDipEnabled = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.isDipEnabled);
          continue;
        }
        case "isAdditionalPageDisabled": {
          object.isAdditionalPageDisabled = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.isAdditionalPageDisabled);
          continue;
        }
        case "validHostnames": {
          object.validHostnames = stringListAdapter.read(jsonReader);
          continue;
        }
        case "enableImagePNWorkManager": {
          object.enableImagePNWorkManager = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enableImagePNWorkManager);
          continue;
        }
        case "defaultImageResoultion": {
          // The key text "defaultImageResoultion" fills defaultImageResolution. write uses the
          // identical key string, so the two must stay in step.
          object.defaultImageResolution = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.defaultImageResolution);
          continue;
        }
        case "enableF7": {
          object.enableF7 = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enableF7);
          continue;
        }
        case "offerThreshold": {
          // The key "offerThreshold" fills threadPoolSize.
          object.threadPoolSize = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.threadPoolSize);
          continue;
        }
        case "OmuInfiniteListWidgetWidth": {
          object.omuInfiniteListWidgetWidth = CommonAdapters.DoubleAdapter.readOrDefault(jsonReader, object.omuInfiniteListWidgetWidth);
          continue;
        }
        case "splashStateFlowTrackingEnabled": {
          object.splashStateFlowTrackingEnabled = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.splashStateFlowTrackingEnabled);
          continue;
        }
        case "dbTimeout": {
          // The nested object goes to the adapter that Gson resolved in the constructor.
          object.dbTimeout = dbTimeoutAdapter.read(jsonReader);
          continue;
        }
        case "enableInAppReviews": {
          object.enableInAppReviews = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enableInAppReviews);
          continue;
        }
        case "multiCityEnabled": {
          object.multiCityEnabled = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.multiCityEnabled);
          continue;
        }
        case "isMarketplaceCartEnabled": {
          object.isMarketplaceCartEnabled = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.isMarketplaceCartEnabled);
          continue;
        }
        case "listViewWidth": {
          object.listViewWidth = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.listViewWidth);
          continue;
        }
        case "socialVerificationLaunchCount": {
          object.socialVerificationLaunchCount = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.socialVerificationLaunchCount);
          continue;
        }
        case "okHttpStatMaxSizeForPersistence": {
          object.okHttpStatMaxSizeForPersistence = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.okHttpStatMaxSizeForPersistence);
          continue;
        }
        case "blockedAppVersionNumbers": {
          // Elements go through CommonAdapters.INTEGER inside integerListAdapter.
          object.blockedAppVersionNumbers = integerListAdapter.read(jsonReader);
          continue;
        }
        case "enableOldSellerDetailsPage": {
          object.enableOldSellerDetailsPage = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enableOldSellerDetailsPage);
          continue;
        }
        case "buyNowAbTrackingEnabled": {
          object.buyNowAbTrackingEnabled = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.buyNowAbTrackingEnabled);
          continue;
        }
        case "v5autoSuggestHistoryCount": {
          object.v5autoSuggestHistoryCount = CommonAdapters.IntegerAdapter.read(jsonReader);
          continue;
        }
        case "trackABWithAppLaunch": {
          object.trackAbWithAppLaunch = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.trackAbWithAppLaunch);
          continue;
        }
        case "vernacularEnabled": {
          object.vernacularEnabled = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.vernacularEnabled);
          continue;
        }
        case "layoutCacheSize": {
          object.layoutCacheSize = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.layoutCacheSize);
          continue;
        }
        case "idleTimeToDeleteFileInSeconds": {
          object.idleTimeToDeleteFileInSeconds = CommonAdapters.LongAdapter.read(jsonReader);
          continue;
        }
        case "enableInAppUpdateNew": {
          object.enableInAppUpdateNew = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enableInAppUpdateNew);
          continue;
        }
        case "enableDallanex": {
          // The key "enableDallanex" fills dallanexEnabled.
          object.dallanexEnabled = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.dallanexEnabled);
          continue;
        }
        case "screenResolutions": {
          object.screenResolutions = integerListAdapter.read(jsonReader);
          continue;
        }
        case "enableAdditionalData": {
          object.enableAdditionalData = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enableAdditionalData);
          continue;
        }
        case "gridViewWidth": {
          object.gridViewWidth = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.gridViewWidth);
          continue;
        }
        case "enableFrescoImageDownloadPN": {
          object.enableFrescoImageDownloadPN = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enableFrescoImageDownloadPN);
          continue;
        }
        case "clearLayoutsDB": {
          // The key "clearLayoutsDB" differs in case from the field clearLayoutsDb. The exact key
          // string is what must match.
          object.clearLayoutsDb = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.clearLayoutsDb);
          continue;
        }
        case "maxLayoutsCached": {
          // The key "maxLayoutsCached" fills pageSizeLimit.
          object.pageSizeLimit = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.pageSizeLimit);
          continue;
        }
        case "clearProductInfoDb": {
          object.clearProductInfoDb = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.clearProductInfoDb);
          continue;
        }
        case "otpWaitTimeout": {
          object.otpWaitTimeout = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.otpWaitTimeout);
          continue;
        }
        case "ratingColorConfig": {
          // Uses ratingColorAdapter rather than stringMapAdapter so the result is a HashMap,
          // matching the field type.
          object.ratingColorConfig = ratingColorAdapter.read(jsonReader);
          continue;
        }
        case "MY_ORDERS": {
          object.myOrdersUrl = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        case "enablePreviewThumbnail": {
          object.enablePreviewThumbnail = CommonAdapters.BooleanAdapter.readOrDefault(jsonReader, object.enablePreviewThumbnail);
          continue;
        }
        case "filterImages": {
          // The key "filterImages" fills filterImagesMap as a map of string maps.
          object.filterImagesMap = nestedStringMapAdapter.read(jsonReader);
          continue;
        }
        case "FORGOT_PASSWORD": {
          object.forgotPasswordUrl = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        case "fullViewHeight": {
          object.fullViewHeight = CommonAdapters.IntAdapter.readOrDefault(jsonReader, object.fullViewHeight);
          continue;
        }
        case "locationSource": {
          object.locationSource = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        case "TRACK_ORDER": {
          object.trackOrderUrl = TypeAdapters.STRING.read(jsonReader);
          continue;
        }
        // Every unrecognised key's value is consumed whole, nested content included, so new server
        // keys do not break parsing. As the last branch it needs no continue.
        default: {
          jsonReader.skipValue();
        }
      }
    }
    // hasNext turns false at the closing brace. That brace must still be consumed to leave the
    // reader positioned after this object for the caller.
    jsonReader.endObject();
    return object;
  }

  /**
   * Emits one JSON object, or a bare JSON null when the AppConfig is null. Key order is fixed by
   * the sequence of name calls and is independent of the order read accepts.
   */
  @Override
  public void write(JsonWriter jsonWriter, AppConfig object)
      throws IOException {
    // Writing a null value here keeps the writer's state valid when this object sits under a name
    // or inside an array.
    if (object == null) {
      jsonWriter.nullValue();
      return;
    }
    // The output lists keys in a different order from the read switch. read matches by name, so
    // this order does not matter for parsing.
    jsonWriter.beginObject();
    jsonWriter.name("okHttpStatMaxSizeForPersistence");
    // Primitive fields are written directly and always produce a value.
    jsonWriter.value(object.okHttpStatMaxSizeForPersistence);
    jsonWriter.name("locationSource");
    String locationSource = object.locationSource;
    // A null reference still writes its key followed by nullValue. With serializeNulls off, Gson's
    // JsonWriter drops the pending name along with the null, so the key may be absent from the
    // output.
    if (locationSource != null) {
      TypeAdapters.STRING.write(jsonWriter, locationSource);
    } else {
      jsonWriter.nullValue();
    }

    jsonWriter.name("enableCrashlyticsBreadcrumbs");
    jsonWriter.value(object.enableCrashlyticsBreadcrumbs);
    jsonWriter.name("dbTimeout");
    TimeoutConfig dbTimeout = object.dbTimeout;
    if (dbTimeout != null) {
      dbTimeoutAdapter.write(jsonWriter, dbTimeout);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("enableBatch");
    jsonWriter.value(object.enableBatch);
    jsonWriter.name("PNImageDownloadTimeOut");
    // A boxed Long is null-checked before going to LongAdapter. This is the same pattern used for
    // the other boxed Long and Integer fields below.
    Long PNImageDownloadTimeOut = object.PNImageDownloadTimeOut;
    if (PNImageDownloadTimeOut != null) {
      CommonAdapters.LongAdapter.write(jsonWriter, PNImageDownloadTimeOut);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("clearProductInfoDb");
    jsonWriter.value(object.clearProductInfoDb);
    jsonWriter.name("enablePNUpstream");
    jsonWriter.value(object.enablePNUpstream);
    jsonWriter.name("fineOverCoarsePermissionCount");
    jsonWriter.value(object.fineOverCoarsePermissionCount);
    jsonWriter.name("searchSupportedFilters");
    ArrayList<String> searchSupportedFilters = object.searchSupportedFilters;
    if (searchSupportedFilters != null) {
      stringListAdapter.write(jsonWriter, searchSupportedFilters);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("filterImages");
    // filterImagesMap is emitted under "filterImages", the key read uses for it.
    Map<String, Map<String, String>> nestedStringMap = object.filterImagesMap;
    if (nestedStringMap != null) {
      nestedStringMapAdapter.write(jsonWriter, nestedStringMap);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("screenResolutions");
    ArrayList<Integer> screenResolutions = object.screenResolutions;
    if (screenResolutions != null) {
      integerListAdapter.write(jsonWriter, screenResolutions);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("defaultImageResoultion");
    // The field defaultImageResolution is written under the key "defaultImageResoultion", the same
    // string read matches.
    jsonWriter.value(object.defaultImageResolution);
    jsonWriter.name("otpWaitTimeout");
    jsonWriter.value(object.otpWaitTimeout);
    jsonWriter.name("socialVerificationLaunchCount");
    jsonWriter.value(object.socialVerificationLaunchCount);
    jsonWriter.name("emailVerificationLaunchCount");
    jsonWriter.value(object.emailVerificationLaunchCount);
    jsonWriter.name("listViewWidth");
    jsonWriter.value(object.listViewWidth);
    jsonWriter.name("gridViewWidth");
    jsonWriter.value(object.gridViewWidth);
    jsonWriter.name("fullViewHeight");
    jsonWriter.value(object.fullViewHeight);
    jsonWriter.name("homePageWidgetWidth");
    // JsonWriter.value(double) rejects NaN and infinite values with IllegalArgumentException
    // unless the writer is lenient, so such a field value stops the whole write.
    jsonWriter.value(object.homePageWidgetWidth);
    jsonWriter.name("OmuInfiniteListWidgetWidth");
    jsonWriter.value(object.omuInfiniteListWidgetWidth);
    jsonWriter.name("layoutCacheSize");
    jsonWriter.value(object.layoutCacheSize);
    jsonWriter.name("enableAdditionalData");
    jsonWriter.value(object.enableAdditionalData);
    jsonWriter.name("maxLocationAccessAskCount");
    jsonWriter.value(object.maxLocationAccessAskCount);
    jsonWriter.name("browsePageTTL");
    jsonWriter.value(object.browsePageTTL);
    jsonWriter.name("FilterTTL");
    jsonWriter.value(object.filterTTL);
    jsonWriter.name("prexoUrl");
    // homeTitle goes out under "prexoUrl", mirroring read.
    String homeTitle = object.homeTitle;
    if (homeTitle != null) {
      TypeAdapters.STRING.write(jsonWriter, homeTitle);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("ratingColorConfig");
    HashMap<String, String> ratingColorConfig = object.ratingColorConfig;
    if (ratingColorConfig != null) {
      ratingColorAdapter.write(jsonWriter, ratingColorConfig);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("isDipEnabled");
    jsonWriter.value(object.isDipEnabled);
    jsonWriter.name("isPcrEnabled");
    jsonWriter.value(object.isPcrEnabled);
    jsonWriter.name("blockedAppVersionNumbers");
    ArrayList<Integer> integerIdList = object.blockedAppVersionNumbers;
    if (integerIdList != null) {
      integerListAdapter.write(jsonWriter, integerIdList);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("maxPagesCached");
    // retryLimit goes out under "maxPagesCached", the key read maps back to it.
    jsonWriter.value(object.retryLimit);
    jsonWriter.name("maxLayoutsCached");
    // pageSizeLimit is written under "maxLayoutsCached".
    jsonWriter.value(object.pageSizeLimit);
    jsonWriter.name("latestLayoutVersion");
    // cacheSizeLimit is written under "latestLayoutVersion".
    jsonWriter.value(object.cacheSizeLimit);
    jsonWriter.name("offerThreshold");
    // threadPoolSize is written under "offerThreshold".
    jsonWriter.value(object.threadPoolSize);
    jsonWriter.name("offerDelimiter");
    // primaryCityName goes out under "offerDelimiter".
    String primaryCityName = object.primaryCityName;
    if (primaryCityName != null) {
      TypeAdapters.STRING.write(jsonWriter, primaryCityName);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("offerTrailingMessage");
    // secondaryCityName goes out under "offerTrailingMessage".
    String secondaryCityName = object.secondaryCityName;
    if (secondaryCityName != null) {
      TypeAdapters.STRING.write(jsonWriter, secondaryCityName);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("varysMaxBatchSize");
    // versionCodeMap goes out under "varysMaxBatchSize" as a JSON object, since it goes through
    // integerMapAdapter.
    HashMap<String, Integer> versionCodeMap = object.versionCodeMap;
    if (versionCodeMap != null) {
      integerMapAdapter.write(jsonWriter, versionCodeMap);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("clearLayoutsDB");
    // The key keeps the "DB" capitalisation that read matches.
    jsonWriter.value(object.clearLayoutsDb);
    jsonWriter.name("enableDallanex");
    // dallanexEnabled is written under "enableDallanex".
    jsonWriter.value(object.dallanexEnabled);
    jsonWriter.name("CONTACT_US");
    String contactUs = object.contactUsUrl;
    if (contactUs != null) {
      TypeAdapters.STRING.write(jsonWriter, contactUs);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("FAQ");
    String faq = object.faqUrl;
    if (faq != null) {
      TypeAdapters.STRING.write(jsonWriter, faq);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("FLIPKART_FIRST");
    String membership = object.flipkartFirstUrl;
    if (membership != null) {
      TypeAdapters.STRING.write(jsonWriter, membership);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("FLIPKART_FIRST_MANAGE");
    String membershipManage = object.flipkartFirstManageUrl;
    if (membershipManage != null) {
      TypeAdapters.STRING.write(jsonWriter, membershipManage);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("FORGOT_PASSWORD");
    String forgotPassword = object.forgotPasswordUrl;
    if (forgotPassword != null) {
      TypeAdapters.STRING.write(jsonWriter, forgotPassword);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("MY_ADDRESS");
    String myAddress = object.myAddressUrl;
    if (myAddress != null) {
      TypeAdapters.STRING.write(jsonWriter, myAddress);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("MY_ORDERS");
    String myOrders = object.myOrdersUrl;
    if (myOrders != null) {
      TypeAdapters.STRING.write(jsonWriter, myOrders);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("POLICIES");
    String policies = object.policiesUrl;
    if (policies != null) {
      TypeAdapters.STRING.write(jsonWriter, policies);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("TRACK_ORDER");
    String trackOrder = object.trackOrderUrl;
    if (trackOrder != null) {
      TypeAdapters.STRING.write(jsonWriter, trackOrder);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("CHECKOUT_SUMMARY");
    String checkoutSummary = object.checkoutSummaryUrl;
    if (checkoutSummary != null) {
      TypeAdapters.STRING.write(jsonWriter, checkoutSummary);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("VIEW_CART");
    String viewCart = object.viewCartUrl;
    if (viewCart != null) {
      TypeAdapters.STRING.write(jsonWriter, viewCart);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("handleCrashGracefully");
    jsonWriter.value(object.handleCrashGracefully);
    jsonWriter.name("norriNoMaxLimit");
    jsonWriter.value(object.norriNoMaxLimit);
    jsonWriter.name("enableOldSellerDetailsPage");
    jsonWriter.value(object.enableOldSellerDetailsPage);
    jsonWriter.name("autoSuggestHistoryCount");
    // The boxed Integer goes through IntegerAdapter only when non-null; otherwise a null is
    // written.
    Integer autoSuggestHistoryCount = object.autoSuggestHistoryCount;
    if (autoSuggestHistoryCount != null) {
      CommonAdapters.IntegerAdapter.write(jsonWriter, autoSuggestHistoryCount);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("autoSuggestCacheTTLInMillis");
    Long autoSuggestCacheTTLInMillis = object.autoSuggestCacheTTLInMillis;
    if (autoSuggestCacheTTLInMillis != null) {
      CommonAdapters.LongAdapter.write(jsonWriter, autoSuggestCacheTTLInMillis);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("maxBackStackCount");
    jsonWriter.value(object.maxBackStackCount);
    jsonWriter.name("multiCityEnabled");
    jsonWriter.value(object.multiCityEnabled);
    jsonWriter.name("filterV2SearchableLimit");
    // stackDepthLimit is written under "filterV2SearchableLimit".
    jsonWriter.value(object.stackDepthLimit);
    jsonWriter.name("trackABWithAppLaunch");
    // The key's "AB" capitalisation differs from the field name trackAbWithAppLaunch, and it
    // matches the string read uses.
    jsonWriter.value(object.trackAbWithAppLaunch);
    jsonWriter.name("validHostnames");
    ArrayList<String> validHostnames = object.validHostnames;
    if (validHostnames != null) {
      stringListAdapter.write(jsonWriter, validHostnames);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("isAdditionalPageDisabled");
    jsonWriter.value(object.isAdditionalPageDisabled);
    jsonWriter.name("internalStorageCleanUpTaskIntervalInSeconds");
    // The null check lets the field stay unset without LongAdapter receiving a null.
    Long internalStorageCleanUpTaskIntervalInSeconds = object.internalStorageCleanUpTaskIntervalInSeconds;
    if (internalStorageCleanUpTaskIntervalInSeconds != null) {
      CommonAdapters.LongAdapter.write(jsonWriter, internalStorageCleanUpTaskIntervalInSeconds);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("idleTimeToDeleteFileInSeconds");
    Long idleTimeToDeleteFileInSeconds = object.idleTimeToDeleteFileInSeconds;
    if (idleTimeToDeleteFileInSeconds != null) {
      CommonAdapters.LongAdapter.write(jsonWriter, idleTimeToDeleteFileInSeconds);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("chunkSizeInKBs");
    // chunkSizeInKBs shares integerMapAdapter with versionCodeMap.
    HashMap<String, Integer> chunkSizeInKBs = object.chunkSizeInKBs;
    if (chunkSizeInKBs != null) {
      integerMapAdapter.write(jsonWriter, chunkSizeInKBs);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("enablePayByUPI");
    jsonWriter.value(object.enablePayByUPI);
    jsonWriter.name("buyNowAbTrackingEnabled");
    jsonWriter.value(object.buyNowAbTrackingEnabled);
    jsonWriter.name("vernacularEnabled");
    jsonWriter.value(object.vernacularEnabled);
    jsonWriter.name("jusPayUrlPattern");
    String jusPayUrlPattern = object.jusPayUrlPattern;
    if (jusPayUrlPattern != null) {
      TypeAdapters.STRING.write(jsonWriter, jusPayUrlPattern);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("orderConfirmationUrlPattern");
    String orderConfirmationUrlPattern = object.orderConfirmationUrlPattern;
    if (orderConfirmationUrlPattern != null) {
      TypeAdapters.STRING.write(jsonWriter, orderConfirmationUrlPattern);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("isNewRelicEnabled");
    jsonWriter.value(object.isNewRelicEnabled);
    jsonWriter.name("autoSuggestTrimmingEnabled");
    jsonWriter.value(object.autoSuggestTrimmingEnabled);
    jsonWriter.name("enableInAppUpdateNew");
    jsonWriter.value(object.enableInAppUpdateNew);
    jsonWriter.name("triggerPendingInAppUpdate");
    jsonWriter.value(object.triggerPendingInAppUpdate);
    jsonWriter.name("isMarketplaceCartEnabled");
    jsonWriter.value(object.isMarketplaceCartEnabled);
    jsonWriter.name("enableCartNudge");
    jsonWriter.value(object.enableCartNudge);
    jsonWriter.name("enableFirebaseAnalytics");
    jsonWriter.value(object.enableFirebaseAnalytics);
    jsonWriter.name("enablePreviewThumbnail");
    jsonWriter.value(object.enablePreviewThumbnail);
    jsonWriter.name("userStateSyncIntervalHours");
    jsonWriter.value(object.userStateSyncIntervalHours);
    jsonWriter.name("appConfigSyncIntervalHours");
    jsonWriter.value(object.appConfigSyncIntervalHours);
    jsonWriter.name("enableHomeIcon");
    jsonWriter.value(object.enableHomeIcon);
    jsonWriter.name("enableReactBottomBar");
    jsonWriter.value(object.enableReactBottomBar);
    jsonWriter.name("splashStateFlowTrackingEnabled");
    jsonWriter.value(object.splashStateFlowTrackingEnabled);
    jsonWriter.name("enableInAppReviews");
    jsonWriter.value(object.enableInAppReviews);
    jsonWriter.name("enableF7");
    jsonWriter.value(object.enableF7);
    jsonWriter.name("v5autoSuggestHistoryCount");
    // This is the same null-checked IntegerAdapter path as autoSuggestHistoryCount.
    Integer v5autoSuggestHistoryCount = object.v5autoSuggestHistoryCount;
    if (v5autoSuggestHistoryCount != null) {
      CommonAdapters.IntegerAdapter.write(jsonWriter, v5autoSuggestHistoryCount);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("enableImagePNWorkManager");
    jsonWriter.value(object.enableImagePNWorkManager);
    jsonWriter.name("enableFrescoImageDownloadPN");
    jsonWriter.value(object.enableFrescoImageDownloadPN);
    jsonWriter.name("enableFallbackImagePN");
    jsonWriter.value(object.enableFallbackImagePN);
    // Closes the object opened by beginObject. Every name call above must have been followed by
    // exactly one value, or JsonWriter throws IllegalStateException here.
    jsonWriter.endObject();
  }

}
