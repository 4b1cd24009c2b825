/*
 * Requests serviceability for a product id and pincode from the MAPI service and hands back a
 * ProductsData built from the reply. performUpdate deserializes the JSON into a product map held
 * by the callback, and onSuccess combines that map with the same response. Errors go to the
 * overridable onErrorReceived.
 */
package com.flipkart.shopsy.datahandler;

import error.ErrorInfo;
import com.google.gson.JsonObject;

import android.content.Context;

import app.cart.model.ApiEnvelope;
import app.serialization.provider.JsonUtils2;
import app.session.Call2;
import app.network3.ResultCallback2;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.component.data.renderables.ProductsData;
import com.flipkart.shopsy.init.FlipkartApplication;
import servicemodel.ServiceabilityRequest;

import java.util.Map;

public abstract class ServiceabilityRequester {
    Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> responseWrapper;

    public void makeRequest(final Context context, String vid, long pincode) {
        // The call is kept in responseWrapper so that getResponseWrapperFkCall can return it; each
        // makeRequest replaces it.
        responseWrapper = FlipkartApplication.getMAPIHttpService().getProductServicabiltyInfo(new ServiceabilityRequest(vid, pincode, "FLIPKART")
        );
        responseWrapper.enqueue(new ResultCallback2<JsonObject, Object>() {

            // Per-request state that this callback shares between performUpdate and onSuccess.
            private Map<String, ProductListingData> productMap;

            @Override
            public void errorReceived(ErrorInfo<ApiEnvelope<Object>> errorInfo) {
                onErrorReceived(errorInfo);
            }

            @Override
            public void onSuccess(JsonObject response) {
                // If no map was deserialized beforehand, null is passed to
                // onVariantDetailResponse.
                ProductsData productsData = productMap != null ? new ProductsData(productMap, response) : null;
                onVariantDetailResponse(productsData);
            }

            @Override
            public void performUpdate(JsonObject pageData) {
                super.performUpdate(pageData);

                if (pageData != null) {
                    productMap = JsonUtils2.getSerializer(context).deserializeMap$String$ProductSummaryValue(pageData);
                }
            }
        });
    }

    public Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> getResponseWrapperFkCall() {
        return responseWrapper;
    }

    protected abstract void onVariantDetailResponse(ProductsData productsData);
    public void onErrorReceived(ErrorInfo<ApiEnvelope<Object>> errorInfo){

    }


}
