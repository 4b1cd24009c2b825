// Stand-in for the New Relic Android agent's NewRelic API: the agent is not present, so nothing is reported.
package com.newrelic.agent.android;

import android.content.Context;

import java.util.Map;

public final class NewRelic {
    private NewRelic() {
    }

    public static NewRelic withApplicationToken(String token) {
        return new NewRelic();
    }

    public NewRelic withApplicationFramework(ApplicationFramework framework, String frameworkVersion) {
        return this;
    }

    public NewRelic withCrashReportingEnabled(boolean enabled) {
        return this;
    }

    /**
     * No agent is started here.
     */
    public void start(Context context) {
    }

    /**
     * This and every other recording call here stores nothing and returns false.
     */
    public static boolean setUserId(String userId) {
        return false;
    }

    public static boolean setAttribute(String name, String value) {
        return false;
    }

    public static boolean setAttribute(String name, double value) {
        return false;
    }

    public static boolean setAttribute(String name, boolean value) {
        return false;
    }

    public static boolean recordBreadcrumb(String name, Map<String, Object> attributes) {
        return false;
    }

    public static boolean recordCustomEvent(String eventType, String eventName, Map<String, Object> attributes) {
        return false;
    }

    public static boolean recordHandledException(Throwable throwable) {
        return false;
    }

    public static void noticeHttpTransaction(String url, String httpMethod, int statusCode, long startTimeMs, long endTimeMs,
                                             long bytesSent, long bytesReceived, String responseBody, Map<String, String> params) {
    }
}
