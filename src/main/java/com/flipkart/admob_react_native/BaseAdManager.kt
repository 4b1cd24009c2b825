/*
 * Keeps ad objects of one type keyed by ad unit id, where subclasses create and load them and
 * callers look them up or drop them by id.
 */
package com.flipkart.admob_react_native

import android.content.Context

abstract class BaseAdManager<T> {
    private val adInstances: MutableMap<String, T> = HashMap()

    abstract fun createAdInstance(
        context: Context, adUnitId: String,
        adInstances: MutableMap<String, T> = HashMap()
    ): T?

    protected fun createAndSaveAdInstance(context: Context, adUnitId: String): T? {
        // Hands the subclass this manager's own map, so a loaded instance becomes visible to
        // getAdInstance.
        return createAdInstance(context, adUnitId, adInstances)
    }

    abstract fun isAdLoaded(adUnitId: String): Boolean

    abstract fun isAdSupported(context: Context, callback: (isAdSupported: Boolean) -> Unit)

    fun getAdInstance(adUnitId: String): T? {
        return adInstances[adUnitId]
    }

    /**
     * After removal, getAdInstance returns null for this id until it is stored again.
     */
    fun releaseAdInstance(adUnitId: String) {
        adInstances.remove(adUnitId)
    }
}
