/*
 * Lets a ripple ask its owning view to redraw on radius changes.
 */
package com.flipkart.shopsy.voice.view

internal interface RippleCallback {
    fun onUpdate()
}
