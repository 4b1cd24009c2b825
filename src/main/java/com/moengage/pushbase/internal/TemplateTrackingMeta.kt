/*
 * Converts template tracking metadata to and from JSON under the keys templateName, cardId and
 * widgetId.
 */
package com.moengage.pushbase.internal

import pushtemplate.TemplateMeta
import corejson.JsonBuilder
import org.json.JSONObject

fun TemplateMeta.toJson(): JSONObject {
    return JsonBuilder()
        .putString("templateName", templateName)
        .putInt("cardId", cardId)
        .putInt("widgetId", widgetId)
        .build()
}

fun TemplateMeta.toJsonString(): String = this.toJson().toString()

/**
 * org.json's getString and getInt throw JSONException when a key is missing or cannot be
 * converted.
 */
fun templateTrackingMetaFromJson(metaJson: JSONObject): TemplateMeta {
    return TemplateMeta(
        templateName = metaJson.getString("templateName"),
        cardId = metaJson.getInt("cardId"),
        widgetId = metaJson.getInt("widgetId"),
    )
}
