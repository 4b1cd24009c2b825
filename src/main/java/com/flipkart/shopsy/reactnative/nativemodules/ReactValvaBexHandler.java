/*
 * Receives ad events from React Native under the module name ReactAdEventHandler, deserializes
 * their JSON and forwards them to AdsEventHandler.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.evtelin.pla.models.conversion.Order;
import com.evtelin.pla.models.events.AdsEventHandler;
import com.evtelin.pla.models.response.SearchAdResponse;

import app.serialization.provider.JsonUtils2;

import java.util.List;

public class ReactValvaBexHandler extends BaseNativeModule {
  public ReactValvaBexHandler(ReactApplicationContext reactContext, Context context) {
    super(reactContext, context, "ReactAdEventHandler");
  }

  /**
   * A null string, or a response that does not deserialize, sends nothing.
   */
  public void sendAdBeaconEvent(String adResponse) {
    if (adResponse != null) {
      SearchAdResponse searchAdResponse = JsonUtils2.getSerializer(getContext())
          .deserializeSearchAdResponse(adResponse);
      if (searchAdResponse != null) {
        AdsEventHandler.sendAdResponseBeaconEvent(searchAdResponse);
      }
    }
  }

  /**
   * Only a non-empty deserialized order list triggers a conversion event, and conversionEvent is
   * passed through unchanged.
   */
  public void sendAdConversionEvent(String conversionEvent, String orderListJson) {
    List<Order> orderList = JsonUtils2.getSerializer(getContext()).deserializeList$Order(orderListJson);
    if (orderList != null && !orderList.isEmpty()) {
      AdsEventHandler.sendAdConversionEvent(conversionEvent, orderList);
    }
  }
}
