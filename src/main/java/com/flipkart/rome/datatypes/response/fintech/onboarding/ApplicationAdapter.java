/*
 * Converts an application JSON object to and from OrderRecord, storing each JSON key in one of
 * OrderRecord's generic fields (for example "state" to id, "limit" to amount, "userInfo" to
 * shipping). Nested objects go to six adapters fetched from Gson once in the constructor, so they
 * are serialised by whatever Gson resolves for those types. The onboarding StagFactory maps
 * ListRecord, SimpleRecord, FlagRecord and TagMapRecord to the adapters whose tokens are used
 * here. Only "state" is required: read fails after consuming the object when it is missing, and
 * write fails before writing its value. Unknown keys are skipped, and input that is not an object
 * reads as null.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import records.FlagRecord;
import records.ListRecord;
import records.OrderRecord;
import records.SimpleRecord;
import records.TagMapRecord;

import app.cart.model.NavigationData;
import app.consent.ConsentResponse;

import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.flipkart.rome.datatypes.response.fintech.onboarding.v3.OnboardingMetaData;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ApplicationAdapter extends TypeAdapter<OrderRecord> {
  static {
    // Resolves the type token when the class loads.
    TypeToken.get(OrderRecord.class);
  }

  /**
   * Adapters for the nested values, resolved once per instance so that read and write do not look
   * them up on each call. Each field is named after the JSON key it serves, not after the record
   * field it fills.
   */
  private final TypeAdapter<ListRecord> userInfoAdapter;
  private final TypeAdapter<SimpleRecord> attributesAdapter;
  private final TypeAdapter<FlagRecord> lenderConfigAdapter;
  private final TypeAdapter<TagMapRecord> onAcceptAdapter;
  private final TypeAdapter<NavigationData> actionAdapter;
  private final TypeAdapter<ConsentResponse> applicationMetaDataAdapter;

  /**
   * Each lookup uses a public token from another adapter class, and the result is whatever Gson
   * resolves for that token when this adapter is built.
   */
  public ApplicationAdapter(Gson gson) {
    userInfoAdapter = gson.getAdapter(KycDetailsTypeAdapter.typeToken);
    attributesAdapter = gson.getAdapter(UrlAdapter.typeToken);
    lenderConfigAdapter = gson.getAdapter(CreditOfferTypeAdapter.typeToken);
    onAcceptAdapter = gson.getAdapter(RedirectActionAdapter.typeToken);
    actionAdapter = gson.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
    applicationMetaDataAdapter = gson.getAdapter(OnboardingMetaData.TYPE_TOKEN);
  }

  @Override
  public OrderRecord read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    OrderRecord application = new OrderRecord();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "state": {
          application.id = TypeAdapters.STRING.read(in);
        }
        break;
        case "status": {
          application.title = TypeAdapters.STRING.read(in);
        }
        break;
        // The limit is read as a Double through CommonAdapters.DOUBLE, and write sends it back
        // through the same adapter, or as null when unset.
        case "limit": {
          application.amount = CommonAdapters.DOUBLE.read(in);
        }
        break;
        case "creditProvider": {
          application.currency = TypeAdapters.STRING.read(in);
        }
        break;
        case "userInfo": {
          application.shipping = userInfoAdapter.read(in);
        }
        break;
        case "applicationId": {
          application.phone = TypeAdapters.STRING.read(in);
        }
        break;
        case "message": {
          application.email = TypeAdapters.STRING.read(in);
        }
        break;
        case "product": {
          application.token = TypeAdapters.STRING.read(in);
        }
        break;
        // The field's current value is passed in with the reader, and the value returned replaces
        // it. The same pattern is used for the next two flags.
        case "limitIncreased": {
          application.enabled = CommonAdapters.BooleanAdapter.read(in, application.enabled);
        }
        break;
        case "upgradeApplicable": {
          application.verified = CommonAdapters.BooleanAdapter.read(in, application.verified);
        }
        break;
        case "enhancedDueDiligenceDone": {
          application.deleted = CommonAdapters.BooleanAdapter.read(in, application.deleted);
        }
        break;
        case "attributes": {
          application.coupon = attributesAdapter.read(in);
        }
        break;
        case "lenderConfig": {
          application.details = lenderConfigAdapter.read(in);
        }
        break;
        case "onAccept": {
          application.meta = onAcceptAdapter.read(in);
        }
        break;
        case "action": {
          application.contact = actionAdapter.read(in);
        }
        break;
        case "kycApplicationRefId": {
          application.beginText = TypeAdapters.STRING.read(in);
        }
        break;
        // "metaData" is read as a plain string into endText, while "applicationMetaData" below
        // goes through the nested adapter into rating.
        case "metaData": {
          application.endText = TypeAdapters.STRING.read(in);
        }
        break;
        case "applicationMetaData": {
          application.rating = applicationMetaDataAdapter.read(in);
        }
        break;
        default:
          in.skipValue();
      }
    }
    in.endObject();

    // The check runs after endObject so the whole object is consumed first; {"status":"X"} fails
    // here with "state cannot be null".
    String state = application.id;

    if (state == null) {
      throw new IOException("state cannot be null");
    }

    return application;
  }

  @Override
  public void write(JsonWriter out, OrderRecord application) throws IOException {
    if (application == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    // The key is written before the check, so a null state throws with the object and key already
    // partly written to out.
    out.name("state");
    String state = application.id;
    if (state == null) {
      throw new IOException("state cannot be null");
    }
    TypeAdapters.STRING.write(out, state);

    out.name("status");
    String status = application.title;
    if (status != null) {
      TypeAdapters.STRING.write(out, status);
    } else {
      out.nullValue();
    }

    out.name("limit");
    Double limit = application.amount;
    if (limit != null) {
      CommonAdapters.DOUBLE.write(out, limit);
    } else {
      out.nullValue();
    }

    out.name("creditProvider");
    String creditProvider = application.currency;
    if (creditProvider != null) {
      TypeAdapters.STRING.write(out, creditProvider);
    } else {
      out.nullValue();
    }

    out.name("userInfo");
    ListRecord userInfo = application.shipping;
    if (userInfo != null) {
      userInfoAdapter.write(out, userInfo);
    } else {
      out.nullValue();
    }

    out.name("applicationId");
    String applicationId = application.phone;
    if (applicationId != null) {
      TypeAdapters.STRING.write(out, applicationId);
    } else {
      out.nullValue();
    }

    out.name("message");
    String message = application.email;
    if (message != null) {
      TypeAdapters.STRING.write(out, message);
    } else {
      out.nullValue();
    }

    out.name("product");
    String product = application.token;
    if (product != null) {
      TypeAdapters.STRING.write(out, product);
    } else {
      out.nullValue();
    }

    // The three flags go straight to out.value with no null branch, unlike the object and string
    // fields around them.
    out.name("limitIncreased");
    out.value(application.enabled);

    out.name("upgradeApplicable");
    out.value(application.verified);

    out.name("enhancedDueDiligenceDone");
    out.value(application.deleted);

    // Nested records are written by their own adapters, which write their own objects under this
    // key.
    out.name("attributes");
    SimpleRecord attributes = application.coupon;
    if (attributes != null) {
      attributesAdapter.write(out, attributes);
    } else {
      out.nullValue();
    }

    out.name("lenderConfig");
    FlagRecord lenderConfig = application.details;
    if (lenderConfig != null) {
      lenderConfigAdapter.write(out, lenderConfig);
    } else {
      out.nullValue();
    }

    out.name("onAccept");
    TagMapRecord redirectAction = application.meta;
    if (redirectAction != null) {
      onAcceptAdapter.write(out, redirectAction);
    } else {
      out.nullValue();
    }

    out.name("action");
    NavigationData action = application.contact;
    if (action != null) {
      actionAdapter.write(out, action);
    } else {
      out.nullValue();
    }

    out.name("kycApplicationRefId");
    String refId = application.beginText;
    if (refId != null) {
      TypeAdapters.STRING.write(out, refId);
    } else {
      out.nullValue();
    }

    out.name("metaData");
    String metaData = application.endText;
    if (metaData != null) {
      TypeAdapters.STRING.write(out, metaData);
    } else {
      out.nullValue();
    }

    // applicationMetaData is the last key written, and endObject below closes the object that
    // began with "state".
    out.name("applicationMetaData");
    ConsentResponse onboardingMetaData = application.rating;
    if (onboardingMetaData != null) {
      applicationMetaDataAdapter.write(out, onboardingMetaData);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}
