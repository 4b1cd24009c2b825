/*
 * React Native module that gives JavaScript a user-state object whose only filled field is the
 * server time offset kept in TimerFormatter. The object is serialized with the app's Gson adapter
 * into a React-readable structure, and the promise is resolved with it.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import userstate.UserStateData;
import userstate.UserStateResponse;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.gson.ReactJsonWriter;
import com.flipkart.shopsy.utils.TimerFormatter;
import app.serialization.provider.JsonUtils2;
import app.log.Logger2;

import java.io.IOException;

public class UserStateModule extends BaseNativeModule {


  public UserStateModule(ReactApplicationContext reactContext, Context context) {
    super(reactContext, context, "UserStateModule");
  }

  public void getUserStateResponse(Promise promise) {
    Context context = getContext();
    // Without a context the serializer cannot be obtained, so the promise is rejected at once.
    if(context != null) {
      UserStateResponse userStateResponse = new UserStateResponse();
      UserStateData userStateData = new UserStateData();
      // Reads the shared static offset at call time, so the caller sees whatever value
      // TimerFormatter holds at that moment.
      userStateData.serverTimeOffset = TimerFormatter.serverTimeOffset;
      userStateResponse.data = userStateData;
      ReactJsonWriter reactJsonWriter = new ReactJsonWriter();
      try {
        // Writing through ReactJsonWriter builds the React map directly, which avoids producing a
        // JSON string and parsing it again.
        JsonUtils2.getSerializer(context).getGson().getAdapter(UserStateResponse.class).write(reactJsonWriter, userStateResponse);
        promise.resolve(reactJsonWriter.get());
      } catch (IOException e) {
        Logger2.printStackTrace(e);
        promise.reject("Error", "Couldn't deserialize");
      }
    } else {
      promise.reject("Error", "Context null");
    }
  }
}
