/*
 * Changes the user's location to an address from the action params and follows up on the result.
 * execute shows the global progress loader, queues an asynchronous location update for the
 * addressId and returns true at once, also when no addressId is given. The callback hides the
 * loader and posts LocationSelectedEvent with the returned pincode, or LocationUpdateFailedEvent
 * on failure. Once a pincode arrives, performServiceabilityChecks asks whether the page's product
 * is serviceable there and records the result through AddressTrackingHelper.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import app.factory.errors.FactoryException;
import app.cart.model.ApiEnvelope;
import locationupdate.LocationUpdateResponse;
import location.LocationInfo;
import app.session.Call2;
import error.ErrorInfo;
import app.network3.ResultCallback2;
import app.log.Logger2;
import com.google.gson.JsonObject;

import android.text.TextUtils;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.component.data.renderables.ProductsData;
import com.flipkart.shopsy.datahandler.ServiceabilityRequester;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.AddressTrackingHelper;

import event.LocationSelectedEvent;
import event.LocationUpdateFailedEvent;
import event.ProgressLoaderEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Updates the user's location to the selected address. It also checks serviceability of the current product
 * for the changed address and tracks whether it is serviceable.
 *
 */

public class UpdateUserLocationHandler implements ActionHandler {

  @Override
  public boolean execute(Serializer serializer, final RenderableAction action,
      final WidgetPageContext context, final EventBus eventBus) throws FactoryException {

    // get address id
    if (action.params.containsKey("addressId")) {
      final String addressId = (String) action.params.get("addressId");
      // The loader is shown before the request is queued; every callback path below hides it again
      // when an event bus exists.
      eventBus.post(new ProgressLoaderEvent(true, "GLOBAL_PROGRESS_LOADER"));
      final  ResultCallback2<LocationUpdateResponse, JsonObject> callback = new ResultCallback2<LocationUpdateResponse, JsonObject>() {
        @Override public void onSuccess(LocationUpdateResponse locationResponse) {
          // A null response or an empty pincode only hides the loader.
          if (locationResponse != null && !TextUtils.isEmpty(locationResponse.pincode)) {
            // The serviceability check starts before the loader is hidden and before the selected
            // pincode is announced.
            performServiceabilityChecks(locationResponse.pincode, context, action);
            if (eventBus != null) {
              eventBus.post(new ProgressLoaderEvent(false, "GLOBAL_PROGRESS_LOADER"));
              eventBus.post(new LocationSelectedEvent(locationResponse.pincode));
            }

          } else if (eventBus != null) {
            eventBus.post(new ProgressLoaderEvent(false, "GLOBAL_PROGRESS_LOADER"));
          }
        }

        @Override public void onFailure(Call2<ApiEnvelope<LocationUpdateResponse>, ApiEnvelope<JsonObject>> call,
            ErrorInfo<ApiEnvelope<JsonObject>> error) {
          // Base failure handling runs first; any response body from the error envelope goes into
          // the failure event, which is posted before the loader is hidden.
          super.onFailure(call, error);
          if (eventBus != null) {
            JsonObject errorObject = null;
            if (error.envelope != null) {
              errorObject = error.envelope.response;
            }

            if (errorObject != null && errorObject.isJsonNull()) {
              errorObject = null;
            }

            LocationUpdateFailedEvent event = new LocationUpdateFailedEvent(errorObject);
            eventBus.post(event);
            eventBus.post(new ProgressLoaderEvent(false, "GLOBAL_PROGRESS_LOADER"));
          }
        }
      };
      LocationInfo locationInfo = new LocationInfo();
      locationInfo.addressId = addressId;
      // enqueue does not wait, so execute reports success before the server answers.
      FlipkartApplication.getMAPIHttpService().updateUserLocation(locationInfo).enqueue(callback);
    }
    return true;
  }

  /**
   * locationId receives the pincode. The requester's handler looks up the page's product by
   * productId, and addressPosition defaults to 0 when that param is absent. A request is made only
   * when locationId parses to a non-zero long: "560001" becomes 560001 and is sent, while "ABC12"
   * throws NumberFormatException, which is logged, leaving 0 so nothing is sent.
   */
  void performServiceabilityChecks(final String locationId, final WidgetPageContext context,
      final RenderableAction action) {
    final String productId = context.getProductListingIdentifier().productId;
    int addressPosition = action.params.containsKey("addressPosition") ? (Integer) action.params.get("addressPosition") : 0;

    ServiceabilityRequester serviceabilityRequester = new ServiceabilityRequester() {
      @Override protected void onVariantDetailResponse(ProductsData productsData) {
        if (productsData != null && productsData.getProducts() != null) {
          ProductListingData productListingData = productsData.getProducts().get(productId);
          if (productListingData != null && productListingData.getSellerInfo() != null) {
            boolean serviceable = productListingData.getSellerInfo().isServiceable();
            // An unserviceable result is tracked twice: once on its own, and once in the
            // pin-change event with the serviceable flag set to false.
            if (!serviceable) {
              AddressTrackingHelper.trackUnserviceable();
            }
            AddressTrackingHelper
                .trackPinChange(locationId, "Address_", context, serviceable, addressPosition);
          }
        }
      }
    };

    if (!StringUtils.isNullOrEmpty(locationId)) {
      Long locationIdInt = 0L;

      try {
        locationIdInt = Long.parseLong(locationId);
      } catch (NumberFormatException e) {
        Logger2.printStackTrace(e);
      }

      if (locationIdInt != 0L) {
        serviceabilityRequester
            .makeRequest(FlipkartApplication.getAppContext(), productId, locationIdInt);
      }
    }
  }
}
