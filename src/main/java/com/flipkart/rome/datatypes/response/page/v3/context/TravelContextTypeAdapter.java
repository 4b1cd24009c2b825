/*
 * Converts FlightBookingContext to and from a JSON object describing a flight booking: identifier
 * and status strings, a list of flights, passenger counts, coin and discount amounts, and two page
 * actions. The constructor obtains the nested adapters from Gson once and composes the flight-list
 * adapter from the single-flight adapter. read fills a fresh object from the keys present and
 * requires only type. write emits every key in a fixed order regardless of input order, using
 * explicit nulls for absent optional values.
 */
package com.flipkart.rome.datatypes.response.page.v3.context;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.response.common.ActionAdapter;
import com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1.FlightListTypeAdapter;
import com.flipkart.rome.datatypes.response.tracking.TrackingTypes;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import flights.FlightList;
import pagecontext.FlightBookingContext;
import tracking.EventTracking;

import java.io.IOException;
import java.util.List;

public final class TravelContextTypeAdapter extends TypeAdapter<FlightBookingContext> {
  private final TypeAdapter<EventTracking> fdpEventTrackingAdapter;
  /**
   * Wraps flightSectorAdapter, so a JSON array is read into a list and each element is parsed as
   * one FlightList.
   */
  private final TypeAdapter<List<FlightList>> flightListAdapter;
  private final TypeAdapter<FlightList> flightSectorAdapter;
  private final TypeAdapter<RenderableAction> pageActionAdapter;

  static {
    TypeToken.get(FlightBookingContext.class);
  }

  public TravelContextTypeAdapter(Gson gson) {
    fdpEventTrackingAdapter = gson.getAdapter(TrackingTypes.EVENT_TRACKING);
    flightSectorAdapter = gson.getAdapter(FlightListTypeAdapter.TYPE_TOKEN);
    // Depends on flightSectorAdapter being assigned first, since the list adapter takes it as its
    // element adapter.
    flightListAdapter = new CommonAdapters.ListAdapter<>(flightSectorAdapter, new CommonAdapters.ListFactory<FlightList>());
    // One action adapter serves both webCheckinAction and orderDetailsAction, so they accept the
    // same RenderableAction shapes.
    pageActionAdapter = gson.getAdapter(ActionAdapter.TYPE_TOKEN);
  }

  @Override
  public FlightBookingContext read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    // A JSON null is consumed with nextNull, so the reader moves past it and the result is null
    // rather than an empty context.
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    FlightBookingContext object = new FlightBookingContext();
    while (in.hasNext()) {
      String key = in.nextName();
      // Keys can come in any order, and a repeated key overwrites the earlier value; unrecognized
      // keys are skipped whole, including any nested objects or arrays.
      switch (key) {
        case "type":
          object.type = TypeAdapters.STRING.read(in);
          break;
        case "isNewUser":
          object.isNewUser = TypeAdapters.BOOLEAN.read(in);
          break;
        case "fdpEventTracking":
          object.fdpEventTracking = fdpEventTrackingAdapter.read(in);
          break;
        case "bookingId":
          object.bookingId = TypeAdapters.STRING.read(in);
          break;
        case "bookingStatus":
          object.bookingStatus = TypeAdapters.STRING.read(in);
          break;
        case "flights":
          object.flights = flightListAdapter.read(in);
          break;
        case "diffToDeparture":
          // diffToDeparture, totalSectors and the coin counts are boxed Integers read through
          // CommonAdapters.INTEGER; on write each gets a null branch.
          object.diffToDeparture = CommonAdapters.INTEGER.read(in);
          break;
        case "cabinClass":
          object.cabinClass = TypeAdapters.STRING.read(in);
          break;
        case "international":
          // international goes through a helper that also receives the field's current value, and
          // on write it bypasses the null checks.
          object.international = CommonAdapters.BooleanAdapter.read(in, object.international);
          break;
        case "tripType":
          object.tripType = TypeAdapters.STRING.read(in);
          break;
        case "adultCount":
          // The passenger counts are read through IntegerAdapter with the field's current value
          // passed in, unlike the boxed Integer fields, which go through CommonAdapters.INTEGER.
          object.adultCount = CommonAdapters.IntegerAdapter.read(in, object.adultCount);
          break;
        case "childCount":
          object.childCount = CommonAdapters.IntegerAdapter.read(in, object.childCount);
          break;
        case "infantCount":
          object.infantCount = CommonAdapters.IntegerAdapter.read(in, object.infantCount);
          break;
        case "totalSectors":
          object.totalSectors = CommonAdapters.INTEGER.read(in);
          break;
        case "couponCode":
          object.couponCode = TypeAdapters.STRING.read(in);
          break;
        case "sProduct":
          object.sProduct = TypeAdapters.STRING.read(in);
          break;
        case "coinsSpent":
          object.coinsSpent = CommonAdapters.INTEGER.read(in);
          break;
        case "coinsDiscount":
          // The amounts coinsDiscount, instantDiscount and finalAmountPaid are boxed Doubles read
          // through CommonAdapters.DOUBLE, and each is written with its own null branch.
          object.coinsDiscount = CommonAdapters.DOUBLE.read(in);
          break;
        case "pendingCoins":
          object.pendingCoins = CommonAdapters.INTEGER.read(in);
          break;
        case "instantDiscount":
          object.instantDiscount = CommonAdapters.DOUBLE.read(in);
          break;
        case "category":
          object.category = TypeAdapters.STRING.read(in);
          break;
        case "bu":
          object.bu = TypeAdapters.STRING.read(in);
          break;
        case "vertical":
          object.vertical = TypeAdapters.STRING.read(in);
          break;
        case "marketplace":
          object.marketplace = TypeAdapters.STRING.read(in);
          break;
        case "productId":
          object.productId = TypeAdapters.STRING.read(in);
          break;
        case "finalAmountPaid":
          object.finalAmountPaid = CommonAdapters.DOUBLE.read(in);
          break;
        case "loadingState":
          object.loadingState = TypeAdapters.STRING.read(in);
          break;
        case "webCheckinAction":
          // webCheckinAction and orderDetailsAction are read by the same adapter instance, each at
          // the point where its key appears.
          object.webCheckinAction = pageActionAdapter.read(in);
          break;
        case "orderDetailsAction":
          object.orderDetailsAction = pageActionAdapter.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // Only type is required; after endObject, an object such as {"bookingId":"B1"} throws here
    // even though every other field parsed.
    if (object.type == null) {
      throw new IOException("type cannot be null");
    }
    return object;
  }

  @Override
  public void write(JsonWriter out, FlightBookingContext value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    // This method fixes the output key order, so reading {"bu":"x","type":"T"} and writing it back
    // yields type first, then isNewUser, fdpEventTracking and so on down to orderDetailsAction.
    out.beginObject();
    out.name("type");
    String typeValue = value.type;
    if (typeValue != null) {
      TypeAdapters.STRING.write(out, typeValue);
    } else {
      // Thrown after beginObject and the "type" name are already on the writer, so the output
      // holds a partial object at that point.
      throw new IOException("type cannot be null");
    }
    out.name("isNewUser");
    Boolean isNewUserValue = value.isNewUser;
    if (isNewUserValue != null) {
      TypeAdapters.BOOLEAN.write(out, isNewUserValue);
    } else {
      // Absent optional values still appear as keys with a JSON null; a context holding only type
      // writes every boxed or reference field other than type as null.
      out.nullValue();
    }
    out.name("fdpEventTracking");
    EventTracking fdpEventTrackingValue = value.fdpEventTracking;
    if (fdpEventTrackingValue != null) {
      fdpEventTrackingAdapter.write(out, fdpEventTrackingValue);
    } else {
      out.nullValue();
    }
    out.name("bookingId");
    String bookingIdValue = value.bookingId;
    if (bookingIdValue != null) {
      TypeAdapters.STRING.write(out, bookingIdValue);
    } else {
      out.nullValue();
    }
    out.name("bookingStatus");
    String bookingStatusValue = value.bookingStatus;
    if (bookingStatusValue != null) {
      TypeAdapters.STRING.write(out, bookingStatusValue);
    } else {
      out.nullValue();
    }
    out.name("flights");
    List<FlightList> flightsValue = value.flights;
    if (flightsValue != null) {
      // The list adapter writes the flights as a JSON array and encodes each element with
      // flightSectorAdapter.
      flightListAdapter.write(out, flightsValue);
    } else {
      out.nullValue();
    }
    out.name("diffToDeparture");
    Integer diffToDepartureValue = value.diffToDeparture;
    if (diffToDepartureValue != null) {
      CommonAdapters.INTEGER.write(out, diffToDepartureValue);
    } else {
      out.nullValue();
    }
    out.name("cabinClass");
    String cabinClassValue = value.cabinClass;
    if (cabinClassValue != null) {
      TypeAdapters.STRING.write(out, cabinClassValue);
    } else {
      out.nullValue();
    }
    out.name("international");
    // international and the three passenger counts skip the null checks and go straight to
    // out.value.
    out.value(value.international);
    out.name("tripType");
    String tripTypeValue = value.tripType;
    if (tripTypeValue != null) {
      TypeAdapters.STRING.write(out, tripTypeValue);
    } else {
      out.nullValue();
    }
    out.name("adultCount");
    // The counts are written as they are, in the order adultCount, childCount, infantCount,
    // between tripType and totalSectors.
    out.value(value.adultCount);
    out.name("childCount");
    out.value(value.childCount);
    out.name("infantCount");
    out.value(value.infantCount);
    out.name("totalSectors");
    Integer totalSectorsValue = value.totalSectors;
    if (totalSectorsValue != null) {
      CommonAdapters.INTEGER.write(out, totalSectorsValue);
    } else {
      out.nullValue();
    }
    out.name("couponCode");
    String couponCodeValue = value.couponCode;
    if (couponCodeValue != null) {
      TypeAdapters.STRING.write(out, couponCodeValue);
    } else {
      out.nullValue();
    }
    out.name("sProduct");
    String sProductValue = value.sProduct;
    if (sProductValue != null) {
      TypeAdapters.STRING.write(out, sProductValue);
    } else {
      out.nullValue();
    }
    out.name("coinsSpent");
    Integer coinsSpentValue = value.coinsSpent;
    if (coinsSpentValue != null) {
      CommonAdapters.INTEGER.write(out, coinsSpentValue);
    } else {
      out.nullValue();
    }
    out.name("coinsDiscount");
    Double coinsDiscountValue = value.coinsDiscount;
    if (coinsDiscountValue != null) {
      CommonAdapters.DOUBLE.write(out, coinsDiscountValue);
    } else {
      out.nullValue();
    }
    out.name("pendingCoins");
    Integer pendingCoinsValue = value.pendingCoins;
    if (pendingCoinsValue != null) {
      CommonAdapters.INTEGER.write(out, pendingCoinsValue);
    } else {
      out.nullValue();
    }
    out.name("instantDiscount");
    Double instantDiscountValue = value.instantDiscount;
    if (instantDiscountValue != null) {
      CommonAdapters.DOUBLE.write(out, instantDiscountValue);
    } else {
      out.nullValue();
    }
    out.name("category");
    String categoryValue = value.category;
    if (categoryValue != null) {
      TypeAdapters.STRING.write(out, categoryValue);
    } else {
      out.nullValue();
    }
    out.name("bu");
    String buValue = value.bu;
    if (buValue != null) {
      TypeAdapters.STRING.write(out, buValue);
    } else {
      out.nullValue();
    }
    out.name("vertical");
    String verticalValue = value.vertical;
    if (verticalValue != null) {
      TypeAdapters.STRING.write(out, verticalValue);
    } else {
      out.nullValue();
    }
    out.name("marketplace");
    String marketplaceValue = value.marketplace;
    if (marketplaceValue != null) {
      TypeAdapters.STRING.write(out, marketplaceValue);
    } else {
      out.nullValue();
    }
    out.name("productId");
    String productIdValue = value.productId;
    if (productIdValue != null) {
      TypeAdapters.STRING.write(out, productIdValue);
    } else {
      out.nullValue();
    }
    out.name("finalAmountPaid");
    Double finalAmountPaidValue = value.finalAmountPaid;
    if (finalAmountPaidValue != null) {
      CommonAdapters.DOUBLE.write(out, finalAmountPaidValue);
    } else {
      out.nullValue();
    }
    out.name("loadingState");
    String loadingStateValue = value.loadingState;
    if (loadingStateValue != null) {
      TypeAdapters.STRING.write(out, loadingStateValue);
    } else {
      out.nullValue();
    }
    out.name("webCheckinAction");
    RenderableAction webCheckinActionValue = value.webCheckinAction;
    if (webCheckinActionValue != null) {
      // Both actions also share pageActionAdapter on write, so they serialize the same way, and a
      // missing action becomes a null rather than an omitted key.
      pageActionAdapter.write(out, webCheckinActionValue);
    } else {
      out.nullValue();
    }
    out.name("orderDetailsAction");
    RenderableAction orderDetailsActionValue = value.orderDetailsAction;
    if (orderDetailsActionValue != null) {
      pageActionAdapter.write(out, orderDetailsActionValue);
    } else {
      out.nullValue();
    }
    // Closes the object after orderDetailsAction, the last key written.
    out.endObject();
  }
}
