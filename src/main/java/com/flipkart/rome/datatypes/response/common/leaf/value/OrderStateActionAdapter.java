/*
 * Converts OrderStateAction objects to and from JSON objects holding a type, an optional current
 * state and message, a list of state strings, and wrapped pay-now and order-item values. The
 * constructor builds a string-list adapter and fetches the two ValueWrapper adapters from Gson,
 * and write and read route each field through the matching one. type, orderStates and orderItems
 * are required: write throws as soon as it reaches a null one, and read checks all three only
 * after the whole object is consumed.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.ui.ImageValuesWidget;
import app.ui.OrderStateAction;
import app.ui.PayNowAction;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class OrderStateActionAdapter extends TypeAdapter<OrderStateAction> {

  /**
   * Built locally from Gson's STRING adapter rather than fetched from Gson, so each element is
   * read and written as a plain string.
   */
  private final TypeAdapter<List<String>> orderStatesAdapter;
  private final TypeAdapter<ValueWrapper<PayNowAction>> payNowAdapter;
  private final TypeAdapter<ValueWrapper<ImageValuesWidget>> orderItemsAdapter;

  static {
    TypeToken.get(OrderStateAction.class);
  }

  public OrderStateActionAdapter(Gson typeConverter) {
    // Parameterized tokens make Gson pick adapters for ValueWrapper<PayNowAction> and
    // ValueWrapper<ImageValuesWidget> specifically, not for raw ValueWrapper.
    TypeToken payNowTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, PayNowAction.class);
    TypeToken orderItemsTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, ImageValuesWidget.class);
    this.orderStatesAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING,
        new CommonAdapters.ArrayListFactory<>());

    this.payNowAdapter = typeConverter.getAdapter(payNowTypeToken);
    this.orderItemsAdapter = typeConverter.getAdapter(orderItemsTypeToken);
  }

  @Override
  public void write(JsonWriter out, OrderStateAction value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    String type = value.type;
    // The "type" name is already written when this throws, so a failure leaves an open object in
    // the output.
    if (type == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(out, type);
    out.name("currentState");
    String currentState = value.currentState;
    if (currentState != null) {
      TypeAdapters.STRING.write(out, currentState);
    } else {
      out.nullValue();
    }
    out.name("message");
    String message = value.message;
    if (message != null) {
      TypeAdapters.STRING.write(out, message);
    } else {
      out.nullValue();
    }
    out.name("orderStates");
    List<String> orderStates = value.orderStates;
    if (orderStates != null) {
      orderStatesAdapter.write(out, orderStates);
    } else {
      // An empty orderStates list is written as [] and passes; only null is refused.
      throw new IOException("orderStates cannot be null");
    }
    out.name("payNow");
    ValueWrapper<PayNowAction> payNow = value.payNow;
    if (payNow != null) {
      payNowAdapter.write(out, payNow);
    } else {
      // payNow is optional and written as an explicit null, unlike orderItems below, which is
      // required.
      out.nullValue();
    }
    out.name("orderItems");
    ValueWrapper<ImageValuesWidget> orderItems = value.orderItems;
    if (orderItems != null) {
      orderItemsAdapter.write(out, orderItems);
    } else {
      throw new IOException("orderItems cannot be null");
    }
    out.endObject();
  }

  @Override
  public OrderStateAction read(JsonReader in) throws IOException {
    JsonToken peek = in.peek();
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }

    // A non-object value is skipped and read as null, so a stray string or array does not raise an
    // error.
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    OrderStateAction _temp = new OrderStateAction();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "type": {
          String type = TypeAdapters.STRING
              .read(in);
          _temp.type = type;
          break;
        }
        case "currentState": {
          String currentState = TypeAdapters.STRING
              .read(in);
          _temp.currentState = currentState;
          break;
        }
        case "message": {
          String message = TypeAdapters.STRING
              .read(in);
          _temp.message = message;
          break;
        }
        case "orderStates": {
          List<String> orderStates = orderStatesAdapter
              .read(in);
          _temp.orderStates = orderStates;
          break;
        }
        case "payNow": {
          ValueWrapper<PayNowAction> payNow = payNowAdapter
              .read(in);
          _temp.payNow = payNow;
          break;
        }
        case "orderItems": {
          ValueWrapper<ImageValuesWidget> orderItems = orderItemsAdapter
              .read(in);
          _temp.orderItems = orderItems;
          break;
        }
        default: {
          // Unknown keys are skipped whole, so extra fields in the input are ignored.
          in.skipValue();
        }
      }
    }
    in.endObject();
    // The checks run in the order type, orderStates, orderItems, so only the first missing field
    // is reported; for example, {"type":"t","orderStates":[]} fails with "orderItems cannot be
    // null".
    if (_temp.type == null) {
      throw new IOException("type cannot be null");
    }
    if (_temp.orderStates == null) {
      throw new IOException("orderStates cannot be null");
    }
    if (_temp.orderItems == null) {
      throw new IOException("orderItems cannot be null");
    }
    return _temp;
  }
}
