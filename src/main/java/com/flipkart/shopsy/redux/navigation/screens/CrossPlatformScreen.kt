/*
 * Routes cross-platform react content through a fragment screen. createScreenArgs lifts
 * bundleName, projectName and screenName out of the nested urlMeta bundle into the top-level
 * input. It also copies the bundle and screen names into the action's params. getFragment then
 * reads the react bundle details back to build a CrossPlatformReactFragment.
 */
package com.flipkart.shopsy.redux.navigation.screens

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.navigation.screen.FragmentScreen
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment
import com.flipkart.shopsy.reactnative.nativeuimodules.ReactNativeUtils

class CrossPlatformScreen : FragmentScreen() {

    override fun getType(): String {
        return "FK_CROSS_PLATFORM"
    }

    override fun createScreenArgs(input: Bundle): Bundle {
        val mapiAction = ScreenArgsUtils.fetchMAPIAction(input)
        if (mapiAction != null) {
            // Nothing is copied when the input has no action or no urlMeta bundle, so top-level
            // keys stay as they were.
            val metaBundle = input.getBundle("urlMeta")
            if (metaBundle != null) {
                // Each key is copied only when present in urlMeta, so a missing meta key never
                // clears an existing top-level value; projectName is not added to the action
                // params.
                if (metaBundle.getString("bundleName") != null) {
                    input.putString("bundleName", metaBundle.getString("bundleName"))
                    mapiAction.params.put("bundleName", metaBundle.getString("bundleName"))
                }
                if (metaBundle.getString("projectName") != null) {
                    input.putString("projectName", metaBundle.getString("projectName"))
                }
                if (metaBundle.getString("screenName") != null) {
                    input.putString("screenName", metaBundle.getString("screenName"))
                    mapiAction.params.put("screenName", metaBundle.getString("screenName"))
                }
            }
        }
        return input
    }

    override fun getFragment(bundle: Bundle?): Fragment? {
        bundle?.let {
            val initialAction: RenderableAction? = ScreenArgsUtils.fetchMAPIAction(bundle)
            val reactBundle = ReactNativeUtils.getReactBundle(bundle)
            // Only bundleName is checked here. The action may be null and is passed on as is.
            if (!TextUtils.isEmpty(reactBundle.bundleName)) {
                return CrossPlatformReactFragment.newInstance(FlipkartApplication.getAppContext(), reactBundle.bundleName, reactBundle.screenName, initialAction)
            }
        }
        // A null bundle or an empty bundle name yields no fragment.
        return null
    }
}
