/*
 * Connects React Native JavaScript calls to the New Relic Android agent by extending
 * NRMModularAgentModule, and most methods here pass their arguments straight to that base class. A
 * few members add logic of their own. startAgent configures and starts the agent from a token and
 * version strings, and isNewRelicEnabled reads a flag from the app's config manager.
 * mapToAttributes turns a ReadableMap into plain attribute values. recordStack packs a JavaScript
 * error into one map and sends it both as a breadcrumb and as a custom event. All reporting goes
 * through static NewRelic and StatsEngine calls, and startAgent is the only method in this file
 * that starts the agent.
 */
package com.flipkart.shopsy.reactnative.nativemodules

import android.content.Context
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.NewRelic.NRMModularAgentModule
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.utils.AbExperimentUtils
import com.newrelic.agent.android.ApplicationFramework
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.stats.StatsEngine

class FkNRMModularAgentModule(context: ReactApplicationContext?, androidContext: Context?) :
    NRMModularAgentModule(context, androidContext) {

    /**
     * This override and the ones below it, up to recordMetric, pass their arguments unchanged to
     * NRMModularAgentModule, so null handling and effects are decided there.
     */
    @ReactMethod
    override fun startInteraction(name: String?, promise: Promise) {
        super.startInteraction(name, promise)
    }

    @ReactMethod
    override fun endInteraction(name: String?) {
        super.endInteraction(name)
    }

    @ReactMethod
    override fun setInteractionName(name: String?) {
        super.setInteractionName(name)
    }

    @ReactMethod
    override fun noticeHttpTransaction(
        url: String?,
        httpMethod: String?,
        statusCode: Int,
        bytesSent: Int,
        bytesReceived: Int,
        startTime: Int,
        endTime: Int,
        errorMessage: String?
    ) {
        super.noticeHttpTransaction(
            url,
            httpMethod,
            statusCode,
            bytesSent,
            bytesReceived,
            startTime,
            endTime,
            errorMessage
        )
    }

    @ReactMethod
    override fun noticeNetworkFailure(
        url: String?,
        httpMethod: String?,
        startTime: Double,
        endTime: Double,
        errorMessage: String?
    ) {
        super.noticeNetworkFailure(url, httpMethod, startTime, endTime, errorMessage)
    }

    @ReactMethod
    override fun setJSAppVersion(version: String?) {
        super.setJSAppVersion(version)
    }

    @ReactMethod
    override fun recordCustomEvent(eventType: String?, eventName: String?, readableMap: ReadableMap?) {
        super.recordCustomEvent(eventType, eventName, readableMap)
    }

    @ReactMethod
    override fun crashNow(message: String?) {
        super.crashNow(message)
    }

    @ReactMethod
    override fun recordBreadcrumb(eventName: String?, eventAttributes: ReadableMap?) {
        super.recordBreadcrumb(eventName, eventAttributes)
    }

    @ReactMethod
    override fun recordMetric(
        name: String?,
        category: String?,
        count: Double,
        totalValue: String?,
        exclusiveValue: String?
    ) {
        super.recordMetric(name, category, count, totalValue, exclusiveValue)
    }

    /**
     * Always resolves with the same string literal written here; no configuration is read.
     */
    @ReactMethod
    fun getToken(promise: Promise) {
        promise.resolve("YOUR_NEW_RELIC_APPLICATION_TOKEN")
    }

    @ReactMethod
    fun isNewRelicEnabled(promise: Promise) {
        // The && short-circuits, so a null config manager resolves false without reading the flag;
        // getConfigManager is called twice and is expected to return the same object both times.
        promise.resolve(FlipkartApplication.getConfigManager() != null
                && FlipkartApplication.getConfigManager().isNewRelicEnabled)
    }

    /**
     * The feature toggles, session, logging, buffer, attribute and agent-status calls below also
     * delegate unchanged to the base class.
     */
    @ReactMethod
    override fun analyticsEventEnabled(status: Boolean) {
        super.analyticsEventEnabled(status)
    }

    @ReactMethod
    override fun networkRequestEnabled(status: Boolean) {
        super.networkRequestEnabled(status)
    }

    @ReactMethod
    override fun networkErrorRequestEnabled(status: Boolean) {
        super.networkErrorRequestEnabled(status)
    }

    @ReactMethod
    override fun httpResponseBodyCaptureEnabled(status: Boolean) {
        super.httpResponseBodyCaptureEnabled(status)
    }

    @ReactMethod
    override fun currentSessionId(promise: Promise) {
        super.currentSessionId(promise)
    }

    @ReactMethod
    override fun nativeLog(logLabel: String?, logMessage: String?) {
        super.nativeLog(logLabel, logMessage)
    }

    @ReactMethod
    override fun setMaxEventBufferTime(maxBufferTimeInSec: Int) {
        super.setMaxEventBufferTime(maxBufferTimeInSec)
    }

    @ReactMethod
    override fun setMaxEventPoolSize(maxPoolSize: Int) {
        super.setMaxEventPoolSize(maxPoolSize)
    }

    @ReactMethod
    override fun incrementAttribute(name: String?, value: Double?) {
        super.incrementAttribute(name, value)
    }

    @ReactMethod
    override fun setUserId(userId: String?) {
        super.setUserId(userId)
    }

    @ReactMethod
    override fun setNumberAttribute(key: String?, number: Double?) {
        super.setNumberAttribute(key, number)
    }

    @ReactMethod
    override fun setStringAttribute(key: String?, value: String?) {
        super.setStringAttribute(key, value)
    }

    @ReactMethod
    override fun removeAttribute(key: String?) {
        super.removeAttribute(key)
    }

    @ReactMethod
    override fun removeAllAttributes() {
        super.removeAllAttributes()
    }

    @ReactMethod
    override fun isAgentStarted(key: String?, callback: Callback) {
        super.isAgentStarted(key, callback)
    }

    @ReactMethod
    override fun setBoolAttribute(key: String?, value: Boolean) {
        super.setBoolAttribute(key, value)
    }

    /**
     * Copies only string, number and boolean entries, and every number is read as Double, so a JS
     * value 3 is stored as 3.0. An empty map gives an empty result.
     */
    override fun mapToAttributes(readableMap: ReadableMap): Map<String, Any?> {
        val attributesMap: MutableMap<String, Any?> = HashMap()
        val iterator = readableMap.keySetIterator()
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            when (readableMap.getType(key)) {
                ReadableType.String -> attributesMap[key] = readableMap.getString(key)
                ReadableType.Number -> attributesMap[key] = readableMap.getDouble(key)
                ReadableType.Boolean -> attributesMap[key] = readableMap.getBoolean(key)
                else -> "Type is ${readableMap.getType(key)}".let {
                        mapOf("message" to it )
                }.also {
                    NewRelic.recordCustomEvent("Log", "NR mapToAttributes", it)
                }
            }
        }
        return attributesMap
    }

    @ReactMethod
    fun startAgent(
        applicationToken: String?,
        agentVersion: String,
        reactNativeVersion: String
    ) {
        // With a null token the method returns without doing anything: the agent is not started
        // and no attribute or counter is recorded.
        if (applicationToken != null) {
            // The builder marks the app as React Native with the given agent version, turns on
            // crash reporting and starts the agent with the React application context.
            NewRelic.withApplicationToken(applicationToken)
                .withApplicationFramework(ApplicationFramework.ReactNative, agentVersion)
                .withCrashReportingEnabled(true).start(reactApplicationContext)
            NewRelic.setAttribute("React Native Version", reactNativeVersion)
            // The counter names embed the raw version strings, so agentVersion "1.2.3" increments
            // ".../ReactNative/Agent/1.2.3" and each distinct version gets its own counter.
            StatsEngine.get().inc("Supportability/Mobile/Android/ReactNative/Agent/$agentVersion")
            StatsEngine.get().inc("Supportability/Mobile/Android/ReactNative/Framework/$reactNativeVersion")
        }
    }

    @ReactMethod
    override fun recordStack(
        errorName: String,
        errorMessage: String,
        stack: String?,
        isFatal: Boolean,
        jsAppVersion: String
    ) {
        // Builds one flat attribute map per JS error. Only IllegalArgumentException is caught
        // here; any other exception propagates to the caller.
        try {
            val errorMap = HashMap<String, Any>()
            errorMap["Name"] = errorName
            errorMap["Message"] = errorMessage
            errorMap["isFatal"] = isFatal
            errorMap["jsAppVersion"] = jsAppVersion
            // Adds the current A/B experiment id list under ABInfo so errors can be grouped by
            // experiment.
            val abInfo = AbExperimentUtils.getAbIdList()
            errorMap["ABInfo"] = abInfo
            // A null stack adds no errorStack keys at all. The rest of the map is still reported.
            stack?.run {
                // Worked example: a 9000-character stack yields errorStack (4096), errorStack_1
                // (4096) and errorStack_2 (808).
                var count = 0
                // Each piece of up to 4096 characters gets its own key. The first is errorStack,
                // then errorStack_1, errorStack_2, and so on.
                this.chunked(4096).forEach { str: String ->
                    errorMap["errorStack" + (if (count == 0) "" else "_$count")] = str
                    count++
                }
            }
            // The same map is sent twice, first as a breadcrumb and then as a "JS Errors" custom
            // event with an empty name.
            NewRelic.recordBreadcrumb("JS Errors", errorMap)
            NewRelic.recordCustomEvent("JS Errors", "", errorMap)
            StatsEngine.get().inc("Supportability/Mobile/ReactNative/JSError")
        } catch (e: IllegalArgumentException) {
            // Failures while reporting are ignored
        }
    }
}
