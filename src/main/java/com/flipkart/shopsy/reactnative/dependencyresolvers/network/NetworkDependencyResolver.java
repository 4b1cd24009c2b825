/*
 * Adapts a call-factory request to the NetworkService contract by turning a typed API response
 * into plain strings for the caller. getResponseString builds a call for the ApiRequest and
 * enqueues it. On success it passes on only the caption of the CaptionComponent body. On failure
 * it passes an ErrorResponse built from the ErrorInfo. The stored Context is used only to resolve
 * a readable error message.
 */
package com.flipkart.shopsy.reactnative.dependencyresolvers.network;

import api.ApiCallback;

import android.content.Context;

import app.response.CaptionComponent;

import retrofit2.Response;

import app.network.request.ApiRequest;

import network2.NetworkService;

import app.callback2.ResultCallback2;

import app.session.Call2;

import error.ErrorInfo;

import app.network.request.ErrorResponse;

import app.errors.ErrorMessages;

import callfactory.CallFactory;

public class NetworkDependencyResolver implements NetworkService {
    final Context context;

    public NetworkDependencyResolver(Context context) {
        this.context = context;
    }

    @Override
    public void cancelNetworkRequest(String flowID) {
    }

    @Override
    public void getResponseString(ApiRequest apiRequest, final ResultCallback2<String> responseCallback) {

        // The call is typed to CaptionComponent for both the success body and the error envelope,
        // which is why both paths can read a caption field.
        Call2<CaptionComponent, CaptionComponent> call = CallFactory.getFkCallObject(apiRequest);
        call.enqueue(new ApiCallback<CaptionComponent, CaptionComponent>() {
            @Override
            public void performUpdate(Response<CaptionComponent> response) {
            }

            @Override
            public void onFailure(Call2<CaptionComponent, CaptionComponent> call, ErrorInfo<CaptionComponent> errorInfo) {
                // handle the error
                final ErrorResponse errorResponse = new ErrorResponse();
                errorResponse.errorCode = errorInfo.errorCode;
                errorResponse.errorMessage = ErrorMessages.getErrorMessage(context, errorInfo);
                // The envelope may be null, for example when no error body came back; errorBody is
                // then left unset and only the code and message reach the caller.
                CaptionComponent object = errorInfo.envelope;
                if (object != null) {
                    errorResponse.errorBody = object.caption;
                }
                responseCallback.OnFailure(errorResponse);
            }

            @Override
            public void onSuccess(Call2<CaptionComponent, CaptionComponent> call, Response<CaptionComponent> response) {
                // Only the caption string reaches the callback, not the whole component.
                responseCallback.OnSuccess(response.body().caption);
            }
        });
    }
}
