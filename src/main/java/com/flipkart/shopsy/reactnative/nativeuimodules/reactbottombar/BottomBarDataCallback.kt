/*
 * Reports whether a bottom bar query found stored rows.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.reactbottombar

internal interface BottomBarDataCallback {
    fun onSuccess()
    fun onError()
}
