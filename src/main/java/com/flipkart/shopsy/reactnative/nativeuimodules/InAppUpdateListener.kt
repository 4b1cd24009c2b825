/*
 * Declares a single no-argument callback, inAppUpdateTrigger, that implementing classes must
 * provide.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules

interface InAppUpdateListener {
    fun inAppUpdateTrigger()
}
