/*
 * Converts AnalyticsTrackingData to and from JSON by hand, field by field, with no reflection.
 * read walks the object's keys in any order, stores each recognised key into its field and skips
 * the rest. write emits every key in one fixed order and writes null for unset values. The nested
 * Analytics value is handled by an adapter taken from the same Gson instance when this adapter is
 * built. Several JSON keys fill Java fields with other names, so read and write must use the same
 * key for each field for a value to survive a round trip.
 */
package com.flipkart.mapi.model.customwidgetitemvalue;

import app.tracking4.AnalyticsTrackingData;
import adapters.CommonAdapters;
import com.flipkart.mapi.model.discovery.Analytics;
import com.flipkart.mapi.model.discovery.AnalyticsTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class WidgetItemValueTypeAdapter extends TypeAdapter<AnalyticsTrackingData> {
  public static final TypeToken<AnalyticsTrackingData> typeToken =
      TypeToken.get(AnalyticsTrackingData.class);

  /**
   * Adapter for the nested Analytics object under the omnitureDataValue key; it is resolved once
   * per instance and used by both read and write.
   */
  private final TypeAdapter<Analytics> omnitureDataAdapter;

  /**
   * StagFactory builds a new instance on each matching create call, and the Analytics adapter is
   * looked up here, so reading and writing never go back to Gson for it.
   */
  public WidgetItemValueTypeAdapter(Gson gson) {
    omnitureDataAdapter = gson.getAdapter(AnalyticsTypeAdapter.TYPE_TOKEN);
  }

  @Override
  public AnalyticsTrackingData read(JsonReader in) throws IOException {
    // Peeking first lets the method choose a path without consuming anything: a JSON null is
    // consumed and mapped to a null result instead of an empty object.
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      // Any other non-object value, such as a string or an array, is skipped whole and also yields
      // null rather than throwing.
      in.skipValue();
      return null;
    }
    // From here the reader is inside the object, and each value must be consumed by exactly one
    // branch below; otherwise the next nextName call would meet a value instead of a name and
    // fail.
    in.beginObject();
    // Fields whose keys are absent keep whatever the AnalyticsTrackingData constructor gives them;
    // if a key appears twice, the later value overwrites the earlier one.
    AnalyticsTrackingData result = new AnalyticsTrackingData();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "ocmpid":
          // Gson's STRING adapter also accepts JSON numbers and booleans and stores them as text,
          // so "ocmpid": 123 stores "123" and true stores "true"; an explicit null stores null,
          // and a nested object or array throws.
          result.ocmpid = TypeAdapters.STRING.read(in);
          break;
        case "notificationId":
          result.notificationId = TypeAdapters.STRING.read(in);
          break;
        case "affid":
          result.affid = TypeAdapters.STRING.read(in);
          break;
        case "disp":
          result.disp = TypeAdapters.STRING.read(in);
          break;
        case "omnitureData":
          result.omnitureData = TypeAdapters.STRING.read(in);
          break;
        case "cmpid":
          result.cmpid = TypeAdapters.STRING.read(in);
          break;
        case "semcmpid":
          result.semcmpid = TypeAdapters.STRING.read(in);
          break;
        case "widgetType":
          result.widgetType = TypeAdapters.STRING.read(in);
          break;
        case "icmpid":
          result.icmpid = TypeAdapters.STRING.read(in);
          break;
        case "contentId":
          result.contentId = TypeAdapters.STRING.read(in);
          break;
        case "otracker":
          result.otracker = TypeAdapters.STRING.read(in);
          break;
        case "otracker1":
          result.otracker1 = TypeAdapters.STRING.read(in);
          break;
        case "offer":
          result.offer = TypeAdapters.STRING.read(in);
          break;
        case "referrer":
          result.referrer = TypeAdapters.STRING.read(in);
          break;
        case "pageType":
          result.pageType = TypeAdapters.STRING.read(in);
          break;
        case "impressionId":
          result.impressionId = TypeAdapters.STRING.read(in);
          break;
        case "channelId":
          result.channelId = TypeAdapters.STRING.read(in);
          break;
        case "omnitureDataValue":
          // The nested value is parsed by the Analytics adapter, so that adapter's null and shape
          // rules apply here rather than the string rules used for the other keys.
          result.omnitureDataValue = omnitureDataAdapter.read(in);
          break;
        case "moduleId":
          result.moduleId = TypeAdapters.STRING.read(in);
          break;
        case "module_position":
          result.module_position = TypeAdapters.STRING.read(in);
          break;
        case "position":
          // position is read through a CommonAdapters helper that also receives the field's
          // current value, unlike the string fields, which are simply replaced by what STRING
          // returns.
          result.position = CommonAdapters.NumberAdapter.read(in, result.position);
          break;
        case "trackingId":
          result.trackingId = TypeAdapters.STRING.read(in);
          break;
        case "findingMethod":
          result.findingMethod = TypeAdapters.STRING.read(in);
          break;
        case "contentType":
          result.contentType = TypeAdapters.STRING.read(in);
          break;
        case "announcement":
          result.announcement = TypeAdapters.STRING.read(in);
          break;
        case "dgPageName":
          result.dgPageName = TypeAdapters.STRING.read(in);
          break;
        case "dgPageType":
          result.dgPageType = TypeAdapters.STRING.read(in);
          break;
        case "parentType":
          result.parentType = TypeAdapters.STRING.read(in);
          break;
        case "widgetKey":
          result.widgetKey = TypeAdapters.STRING.read(in);
          break;
        case "ef_id":
          // The JSON key ef_id fills the field efId; write uses the same key, so renaming either
          // side means changing both methods.
          result.efId = TypeAdapters.STRING.read(in);
          break;
        case "baseImpressionId":
          result.baseImpressionId = TypeAdapters.STRING.read(in);
          break;
        case "useBaseImpression":
          result.useBaseImpression = TypeAdapters.STRING.read(in);
          break;
        case "sProduct":
          // From here on several keys fill fields with unrelated names: sProduct to sourceId,
          // source to vertical, title_primary to subType, hasBundleOffer to productId,
          // preferredSeller to isSponsored, errorContext to sponsoredTag, start_url to
          // trackingBucket and bottomsheetSource to trackingSource; write mirrors each pairing.
          result.sourceId = TypeAdapters.STRING.read(in);
          break;
        case "source":
          result.vertical = TypeAdapters.STRING.read(in);
          break;
        case "title_primary":
          result.subType = TypeAdapters.STRING.read(in);
          break;
        case "hasBundleOffer":
          result.productId = TypeAdapters.STRING.read(in);
          break;
        case "preferredSeller":
          // isSponsored is read through a CommonAdapters helper that is also given the field's
          // current value, the boolean counterpart of the position case.
          result.isSponsored = CommonAdapters.BooleanAdapter.read(in, result.isSponsored);
          break;
        case "errorContext":
          result.sponsoredTag = TypeAdapters.STRING.read(in);
          break;
        case "widgetPageName":
          result.widgetPageName = TypeAdapters.STRING.read(in);
          break;
        case "start_url":
          result.trackingBucket = TypeAdapters.STRING.read(in);
          break;
        case "bottomsheetSource":
          result.trackingSource = TypeAdapters.STRING.read(in);
          break;
        default:
          // skipValue discards the whole value, including any nested objects or arrays, so an
          // unrecognised key of any shape leaves the reader correctly positioned for the next
          // name.
          in.skipValue(); // Skip unknown keys
          break;
      }
    }
    // Closing the object leaves the reader just past it, so a caller reading an enclosing array or
    // object can continue from there.
    in.endObject();
    return result;
  }

  @Override
  public void write(JsonWriter out, AnalyticsTrackingData src) throws IOException {
    // A null object becomes a JSON null, which read maps back to null, so null survives a round
    // trip.
    if (src == null) {
      out.nullValue();
      return;
    }
    // Every key is emitted in a fixed order whether or not its field is set; read does not rely on
    // this order.
    out.beginObject();

    // The name is written before the null check on purpose: when the JsonWriter has serializeNulls
    // off, a name followed by nullValue is dropped as a pair, so unset fields vanish from the
    // output; with it on, they appear as explicit nulls.
    out.name("ocmpid");
    String ocmpid = src.ocmpid;
    if (null != ocmpid) {
      TypeAdapters.STRING.write(out, ocmpid);
    } else {
      out.nullValue();
    }

    out.name("notificationId");
    String notificationId = src.notificationId;
    if (null != notificationId) {
      TypeAdapters.STRING.write(out, notificationId);
    } else {
      out.nullValue();
    }

    out.name("affid");
    String affId = src.affid;
    if (null != affId) {
      TypeAdapters.STRING.write(out, affId);
    } else {
      out.nullValue();
    }

    out.name("disp");
    String disp = src.disp;
    if (null != disp) {
      TypeAdapters.STRING.write(out, disp);
    } else {
      out.nullValue();
    }

    out.name("omnitureData");
    String omnitureData = src.omnitureData;
    if (null != omnitureData) {
      TypeAdapters.STRING.write(out, omnitureData);
    } else {
      out.nullValue();
    }

    out.name("cmpid");
    String cmpid = src.cmpid;
    if (null != cmpid) {
      TypeAdapters.STRING.write(out, cmpid);
    } else {
      out.nullValue();
    }

    out.name("semcmpid");
    String semcmpid = src.semcmpid;
    if (null != semcmpid) {
      TypeAdapters.STRING.write(out, semcmpid);
    } else {
      out.nullValue();
    }

    out.name("widgetType");
    String widgetType = src.widgetType;
    if (null != widgetType) {
      TypeAdapters.STRING.write(out, widgetType);
    } else {
      out.nullValue();
    }

    out.name("icmpid");
    String icmpid = src.icmpid;
    if (null != icmpid) {
      TypeAdapters.STRING.write(out, icmpid);
    } else {
      out.nullValue();
    }

    out.name("contentId");
    String contentId = src.contentId;
    if (null != contentId) {
      TypeAdapters.STRING.write(out, contentId);
    } else {
      out.nullValue();
    }

    out.name("otracker");
    String otracker = src.otracker;
    if (null != otracker) {
      TypeAdapters.STRING.write(out, otracker);
    } else {
      out.nullValue();
    }

    out.name("otracker1");
    String otracker1 = src.otracker1;
    if (null != otracker1) {
      TypeAdapters.STRING.write(out, otracker1);
    } else {
      out.nullValue();
    }

    out.name("offer");
    String offer = src.offer;
    if (null != offer) {
      TypeAdapters.STRING.write(out, offer);
    } else {
      out.nullValue();
    }

    out.name("referrer");
    String referrer = src.referrer;
    if (null != referrer) {
      TypeAdapters.STRING.write(out, referrer);
    } else {
      out.nullValue();
    }

    out.name("pageType");
    String pageType = src.pageType;
    if (null != pageType) {
      TypeAdapters.STRING.write(out, pageType);
    } else {
      out.nullValue();
    }

    out.name("impressionId");
    String impressionId = src.impressionId;
    if (null != impressionId) {
      TypeAdapters.STRING.write(out, impressionId);
    } else {
      out.nullValue();
    }

    out.name("channelId");
    String channelId = src.channelId;
    if (null != channelId) {
      TypeAdapters.STRING.write(out, channelId);
    } else {
      out.nullValue();
    }

    out.name("omnitureDataValue");
    Analytics omnitureDataValue = src.omnitureDataValue;
    if (null != omnitureDataValue) {
      // The nested object is delegated to the adapter resolved in the constructor, the same one
      // read uses, so the two directions stay symmetric.
      omnitureDataAdapter.write(out, omnitureDataValue);
    } else {
      out.nullValue();
    }

    out.name("moduleId");
    String moduleId = src.moduleId;
    if (null != moduleId) {
      TypeAdapters.STRING.write(out, moduleId);
    } else {
      out.nullValue();
    }

    out.name("module_position");
    String modulePosition = src.module_position;
    if (null != modulePosition) {
      TypeAdapters.STRING.write(out, modulePosition);
    } else {
      out.nullValue();
    }

    out.name("position");
    // position goes straight to out.value, without the null branch the string fields use.
    out.value(src.position);

    out.name("trackingId");
    String trackingId = src.trackingId;
    if (null != trackingId) {
      TypeAdapters.STRING.write(out, trackingId);
    } else {
      out.nullValue();
    }

    out.name("findingMethod");
    String findingMethod = src.findingMethod;
    if (null != findingMethod) {
      TypeAdapters.STRING.write(out, findingMethod);
    } else {
      out.nullValue();
    }

    out.name("contentType");
    String contentType = src.contentType;
    if (null != contentType) {
      TypeAdapters.STRING.write(out, contentType);
    } else {
      out.nullValue();
    }

    out.name("announcement");
    String announcement = src.announcement;
    if (null != announcement) {
      TypeAdapters.STRING.write(out, announcement);
    } else {
      out.nullValue();
    }

    out.name("dgPageName");
    String dgPageName = src.dgPageName;
    if (null != dgPageName) {
      TypeAdapters.STRING.write(out, dgPageName);
    } else {
      out.nullValue();
    }

    out.name("dgPageType");
    String dgPageType = src.dgPageType;
    if (null != dgPageType) {
      TypeAdapters.STRING.write(out, dgPageType);
    } else {
      out.nullValue();
    }

    out.name("parentType");
    String parentType = src.parentType;
    if (null != parentType) {
      TypeAdapters.STRING.write(out, parentType);
    } else {
      out.nullValue();
    }

    out.name("widgetKey");
    String widgetKey = src.widgetKey;
    if (null != widgetKey) {
      TypeAdapters.STRING.write(out, widgetKey);
    } else {
      out.nullValue();
    }

    out.name("ef_id");
    String efId = src.efId;
    if (null != efId) {
      TypeAdapters.STRING.write(out, efId);
    } else {
      out.nullValue();
    }

    out.name("baseImpressionId");
    String baseImpressionId = src.baseImpressionId;
    if (null != baseImpressionId) {
      TypeAdapters.STRING.write(out, baseImpressionId);
    } else {
      out.nullValue();
    }

    out.name("useBaseImpression");
    String useBaseImpression = src.useBaseImpression;
    if (null != useBaseImpression) {
      TypeAdapters.STRING.write(out, useBaseImpression);
    } else {
      out.nullValue();
    }

    out.name("sProduct");
    // The local variable follows the JSON key while the source field has a different name; each
    // pairing in this part of write must match the corresponding case in read.
    String sProduct = src.sourceId;
    if (null != sProduct) {
      TypeAdapters.STRING.write(out, sProduct);
    } else {
      out.nullValue();
    }

    out.name("source");
    String vertical = src.vertical;
    if (null != vertical) {
      TypeAdapters.STRING.write(out, vertical);
    } else {
      out.nullValue();
    }

    out.name("title_primary");
    String titlePrimary = src.subType;
    if (null != titlePrimary) {
      TypeAdapters.STRING.write(out, titlePrimary);
    } else {
      out.nullValue();
    }

    out.name("hasBundleOffer");
    String hasBundleOffer = src.productId;
    if (null != hasBundleOffer) {
      TypeAdapters.STRING.write(out, hasBundleOffer);
    } else {
      out.nullValue();
    }

    out.name("preferredSeller");
    // isSponsored goes out under the preferredSeller key and is written straight through
    // out.value, like position.
    out.value(src.isSponsored);

    out.name("errorContext");
    String errorContext = src.sponsoredTag;
    if (null != errorContext) {
      TypeAdapters.STRING.write(out, errorContext);
    } else {
      out.nullValue();
    }

    out.name("widgetPageName");
    String widgetPageName = src.widgetPageName;
    if (null != widgetPageName) {
      TypeAdapters.STRING.write(out, widgetPageName);
    } else {
      out.nullValue();
    }

    out.name("start_url");
    String trackingBucket = src.trackingBucket;
    if (null != trackingBucket) {
      TypeAdapters.STRING.write(out, trackingBucket);
    } else {
      out.nullValue();
    }

    // trackingSource goes out as bottomsheetSource, the key that read maps back to trackingSource.
    out.name("bottomsheetSource");
    String bottomsheetSource = src.trackingSource;
    if (null != bottomsheetSource) {
      TypeAdapters.STRING.write(out, bottomsheetSource);
    } else {
      out.nullValue();
    }

    // Each key above is written at most once, so the output object never holds duplicate names.
    out.endObject();
  }
}
