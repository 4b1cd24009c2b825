/*
 * Host-side contract that the chat UI calls for network requests and analytics. getApiResponse
 * runs the request chosen by RequestCode with a string payload and reports the outcome through
 * SuccessResponse or ErrorResponse. The remaining methods hand page views, tracking events, widget
 * actions, crashes and the profile pair over to the host.
 */
package com.flipkart.chat.ui.builder.ui.activity;

import android.util.Pair;

import com.flipkart.chat.ui.builder.util.ChatPageName;

public interface ApiCallInterface {

    enum RequestCode {
        REGISTER,
        TOKEN,
        USE_TOKEN,
        ADD_TO_WAIT_LIST,
        PROFILE_UPDATE
    }

    interface SuccessResponse {
        void onSuccess(final String response);
    }

    interface ErrorResponse {
        int ERROR_CODE_NO_NETWORK = -999;
        void onError(int errorCode,final String errorString);
    }

    void getApiResponse(RequestCode requestCode, SuccessResponse successResponse, ErrorResponse errorResponse, String payload);

    void sendPageViewEvent(ChatPageName pageName);

    void sendPageViewForBrandChat(String conversationId, String brandName, String messageType);

    void sendChatWindowOpenEvent(ChatPageName pageName, String source, String template, String botIntent);

    void executeWidgetAction(String action);

    void setTrackingEvent(int trackingEvent, String conversationId);

    void setPageViewTrackingEvent(String pageName, String subPageName);

    void addCrashLoggerEvent(Throwable throwable);

    Pair<String, String> getProfile();
}
