/*
 * Single-method callback, usable as a lambda, run after bottom bar checks.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.reactbottombar

fun interface BottomBarTracker {
    fun track()
}
