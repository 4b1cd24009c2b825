package com.flipkart.shopsy.reactnative.nativeuimodules.reactbottombar

import app.cart.model.NavigationData
import com.facebook.react.bridge.Promise

//Bottom bar callbacks that will decide and perform actions on Tap of views in Bottom bar
interface BottomBarActions {

    /**
     * result is nullable, so implementations must handle a call with no Promise to resolve.
     */
    fun selectedBottomBarTab(name: String, routeTo: NavigationData, id: Int, position: Int, result: Promise?)
    fun removeTooltip()
    fun resizeMainFrameLayoutParams(isAdd: Boolean)
}
