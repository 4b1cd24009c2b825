/*
 * Asks the backend service to decrypt a payment token and reports the outcome through a two-method
 * callback. An empty or null token fails at once, without a network call. Otherwise the request is
 * enqueued and the result arrives later through the network callback. A response succeeds only
 * when its envelope holds non-empty text, which is passed to onSuccess. A missing body or payload,
 * empty text or a network error all lead to onFailure.
 */
package com.flipkart.shopsy.ultra;

import app.session.Call2;
import api.ApiCallback;
import app.cart.model.ApiEnvelope;
import error.ErrorInfo;
import app.data.model2.Notice;
import app.product.widget.EmptyPayload;

import android.text.TextUtils;

import com.flipkart.shopsy.init.FlipkartApplication;

import retrofit2.Response;

public class PaymentTokenDecryptor {
    public static void decryptPaymentToken(String token, PaymentTokenCallback callback) {
        if (!TextUtils.isEmpty(token)) {
            FlipkartApplication.getMAPIServiceHelper().getMAPIHttpService().decryptUltraPaymentToken(token).enqueue(new ApiCallback<ApiEnvelope<Notice>, ApiEnvelope<EmptyPayload>>() {
                @Override
                public void onSuccess(Call2<ApiEnvelope<Notice>, ApiEnvelope<EmptyPayload>> mainCall, Response<ApiEnvelope<Notice>> response) {
                    String payToken = null;
                    if (response != null && response.body() != null && response.body().response != null) {
                        payToken = response.body().response.text;
                    }
                    // Empty decrypted text is treated like a failed call, so onSuccess only ever
                    // receives a non-empty token.
                    if (!TextUtils.isEmpty(payToken)) {
                        if (response != null && response.body() != null && response.body().response != null && response.body().response.text != null) {
                            callback.onSuccess(response.body().response.text);
                        }
                    } else {
                        callback.onFailure();
                    }
                }

                @Override
                public void performUpdate(Response<ApiEnvelope<Notice>> response) {

                }

                @Override
                public void onFailure(Call2<ApiEnvelope<Notice>, ApiEnvelope<EmptyPayload>> mainCall, ErrorInfo<ApiEnvelope<EmptyPayload>> errorCall) {
                    callback.onFailure();
                }
            });
        } else {
            callback.onFailure();
        }
    }


    /**
     * Callers must handle onFailure arriving in two ways: synchronously, for an empty token, or
     * later from the network response.
     */
    public interface PaymentTokenCallback {
        public void onFailure();

        public void onSuccess(String payToken);
    }
}
