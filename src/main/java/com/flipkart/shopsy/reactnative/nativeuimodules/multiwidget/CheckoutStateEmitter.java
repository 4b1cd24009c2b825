/*
 * Turns checkout progress updates from the Redux store into React Native events named
 * "checkoutStateEvent" for one page. onStateUpdate is the entry point: it ignores updates for
 * other pages, then routes progress values 2, 3 and 4 to the started, success and failure
 * emitters. Each emitter sends only when the event emitter reports it is ready; otherwise it logs
 * a Throwable to the crash logger. Afterwards each path, except a success with no response,
 * dispatches an UpdateCheckoutStateAction carrying null.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget;

import checkout.CheckoutFailureData;
import checkout.CheckoutFailureEvent;
import checkout.CheckoutSuccessEvent;
import app.cart.model.NavigationData;
import app.crash.CrashLogger;
import app.log.Logger2;
import app.react.ReactEventEmitter;
import app.redux.actions.UpdateCheckoutStateAction;
import app.serialization.provider.JsonUtils2;
import app.widget6.WidgetPage;

import android.content.Context;

import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Store;
import com.flipkart.shopsy.gson.ReactJsonWriter;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.CheckoutErrorInfo;
import com.flipkart.shopsy.redux.state.CheckoutState;

import java.io.IOException;

public class CheckoutStateEmitter {

  /**
   * Builds a CHECKOUT_FAILURE event holding the HTTP status code and message from errorInfo. It
   * serializes the event with the app's Gson adapter into a ReactJsonWriter and emits the written
   * payload. A null errorInfo sends nothing but still dispatches the null checkout state.
   */
  private void emitCheckoutFailure(CheckoutErrorInfo errorInfo,
                                   Store<AppState, Action> store, Context context,
                                   ReactEventEmitter eventEmitter) {
    if (errorInfo != null) {
      if (eventEmitter.isReadyToEmit()) {
        CheckoutFailureData data = new CheckoutFailureData();
        data.httpStatusCode = errorInfo.getHttpStatusCode();
        data.errorMessage = errorInfo.getErrorMessage();

        CheckoutFailureEvent event = new CheckoutFailureEvent();
        event.type = "CHECKOUT_FAILURE";
        event.data = data;

        ReactJsonWriter jsonWriter = new ReactJsonWriter();

        try {
          Serializer serializer = JsonUtils2.getSerializer(context);
          serializer.getGson()
              .getAdapter(CheckoutFailureEvent.class)
              .write(jsonWriter, event);
          eventEmitter.emitReactEvent("checkoutStateEvent", jsonWriter.get());
        } catch (IOException exception) {
          // A serialization failure is only printed, so no event goes out, yet the null state
          // below is still dispatched.
          Logger2.printStackTrace(exception);
        }
      } else {
        CrashLogger.logException(new Throwable("React not started yet on failure of checkout call "));
      }
    }
    // This sits outside the null check, so the store gets the null state whether or not anything
    // was emitted.
    dispatchCheckoutDone(store);
  }

  /**
   * Unlike the other two events, the started event is a plain map with the key "checkoutState",
   * not a serialized object with a type field.
   */
  private void emitCheckoutStarted(Store<AppState, Action> store, ReactEventEmitter eventEmitter) {
    if (eventEmitter.isReadyToEmit()) {
      WritableNativeMap writableMap = new WritableNativeMap();
      writableMap.putString("checkoutState", "CHECKOUT_STARTED");
      eventEmitter.emitReactEvent("checkoutStateEvent", writableMap);
    } else {
      CrashLogger.logException(new Throwable("React not started yet on start of checkout call"));
    }

    dispatchCheckoutDone(store);
  }

  private void emitCheckoutSuccess(WidgetPage checkoutResponse,
                                   NavigationData action, Context context,
                                   ReactEventEmitter eventEmitter, Store<AppState, Action> store) {
    if (null != checkoutResponse) {
      if (eventEmitter.isReadyToEmit()) {

        CheckoutSuccessEvent event = new CheckoutSuccessEvent();
        event.type = "CHECKOUT_SUCCESS";
        event.navigationData = action;
        event.page = checkoutResponse;

        ReactJsonWriter jsonWriter = new ReactJsonWriter();

        try {
          Serializer serializer = JsonUtils2.getSerializer(context);
          serializer.getGson()
              .getAdapter(CheckoutSuccessEvent.class)
              .write(jsonWriter, event);
          eventEmitter.emitReactEvent("checkoutStateEvent", jsonWriter.get());
        } catch (IOException exception) {
          Logger2.printStackTrace(exception);
        }
      } else {
        CrashLogger.logException(new Throwable("React not started yet on success of checkout call"));
      }

      // This sits inside the null check, so a success update without a response leaves the store's
      // checkout state untouched.
      dispatchCheckoutDone(store);
    }
  }

  /**
   * Dispatches the null checkout state that ends handling of the current progress value.
   */
  private void dispatchCheckoutDone(Store<AppState, Action> store) {
    store.dispatch(new UpdateCheckoutStateAction(null));
  }

  public void onStateUpdate(Store<AppState, Action> store, CheckoutState updatedCheckoutState, Context context,
                            ReactEventEmitter eventEmitter, String pageUID) {
    // The page UID is matched ignoring case. Progress values other than 2, 3 and 4 fall through
    // the switch with no event and no dispatch.
    if (updatedCheckoutState != null && updatedCheckoutState.getPageUID().equalsIgnoreCase(pageUID)) {
      switch (updatedCheckoutState.getProgressState()) {
        case 2: // checkout started
          emitCheckoutStarted(store, eventEmitter);
          break;

        case 3: // checkout succeeded
          emitCheckoutSuccess(updatedCheckoutState.getCheckoutResponse(),
              updatedCheckoutState.getAction(), context, eventEmitter, store);
          break;

        case 4: // checkout failed
          emitCheckoutFailure(updatedCheckoutState.getErrorInfo(),
              store, context, eventEmitter);
          break;
      }
    }
  }
}
