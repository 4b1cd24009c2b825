/*
 * Switches an activity's window into and out of a layout that draws behind the system bars. Above
 * API Q it calls setDecorFitsSystemWindows and installs an insets listener that sets the content
 * view's bottom margin. On older APIs it toggles FLAG_LAYOUT_NO_LIMITS and pads the decor view by
 * the bottom system inset. In that case it saves the inset and the original decor background in
 * DecorState so that a later exit can restore them. The exit path restores whatever background an
 * earlier entry saved.
 */
package com.flipkart.shopsy.activity

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.flipkart.shopsy.R

/**
 * Returns false only when the activity is finishing; otherwise it applies the requested mode and
 * returns true.
 */
fun setFullScreen(fullScreen: Boolean, noBottomInset: Boolean, activity: Activity): Boolean {
    if(activity.isFinishing) return false
    val decorView = activity.window.decorView
    if(fullScreen) {
        // Make Full Screen
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // The drawer layout is told to stop fitting system windows so that its own inset
            // padding does not push content back inside the bars.
            if (activity is HomeFragmentHolderActivity) {
                activity.findViewById<View>(R.id.drawer_layout)
                    .apply {
                        fitsSystemWindows = false
                    }
            }
            activity.showFullScreenAndroidR(noBottomInset)
            return true
        }
        // Pre-R path: flags, padding and background are handled by hand.
        decorView.fitsSystemWindows = true
        val attr = activity.window.attributes
        if (!noBottomInset) {
            // Padding is applied only while the no-limits flag is not yet set, so a repeated entry
            // does not save the already repainted background over the original.
            if (!(attr.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS == WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)) {
                // rootWindowInsets needs API 23, so older devices get 0 and fall through to the
                // stored inset.
                val customInsetBottom = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
                    activity.window.decorView.rootWindowInsets.systemWindowInsetBottom
                else
                    0
                // Example: a 126 px navigation bar inset pads the decor bottom by 126, paints the
                // decor the navigation bar color and records 126 for later calls where the live
                // inset reads 0.
                if (customInsetBottom != 0) {
                    DecorState.setDecorViewBackground(activity.window.decorView.background)
                    decorView.setBackgroundColor(activity.window.navigationBarColor)
                    decorView.setPadding(
                        decorView.paddingLeft,
                        decorView.paddingTop,
                        decorView.paddingRight,
                        customInsetBottom
                    )
                    DecorState.setSystemInsetBottom(customInsetBottom)
                } else if(DecorState.getSystemInsetBottom() != 0){
                   // The live inset read 0, so the last recorded inset is reused.
                   decorView.setPadding(
                        decorView.paddingLeft,
                        decorView.paddingTop,
                        decorView.paddingRight,
                        DecorState.getSystemInsetBottom()
                    )
                }
            }
        } else {
            // No bottom inset is wanted, so the background saved by an earlier padded entry is
            // restored and then forgotten.
            val decorBackGround = DecorState.getDecorViewBackground()
            if(decorBackGround != null) decorView.background = decorBackGround
            DecorState.setDecorViewBackground(null)
        }
        // Set only after the insets have been read, so the layout then extends under the system
        // bars.
        attr.flags = attr.flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        activity.window.attributes = attr
    }else{ // Make Not Full Screen
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (activity is HomeFragmentHolderActivity) {
                activity.findViewById<View>(R.id.drawer_layout)
                    .apply {
                        fitsSystemWindows = true
                    }
            }
            activity.hideFullScreenAndroidR()
            return true
        }
        // Resets all four padding sides to zero, not just the bottom.
        decorView.setPadding(0,0,0,0)
        val decorBackGround = DecorState.getDecorViewBackground()
        if(decorBackGround != null) decorView.background = decorBackGround
        DecorState.setDecorViewBackground(null)
        // Clearing the flag lets the next entry take the padding path again.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
    return true
}

@RequiresApi(Build.VERSION_CODES.R)
fun Activity.showFullScreenAndroidR(noBottomInset: Boolean){
    // Content is laid out edge to edge; the listener then keeps it above the navigation bar unless
    // noBottomInset is set.
    window.setDecorFitsSystemWindows(false)
    ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)) { v: View, insets: WindowInsetsCompat ->
        applyBottomInset(noBottomInset, v, insets)
    }
}

@RequiresApi(Build.VERSION_CODES.R)
fun Activity.hideFullScreenAndroidR(){
    // Restores normal fitting and zeroes the bottom margin that the insets listener may have set.
    window.setDecorFitsSystemWindows(true)
    (findViewById<ViewGroup>(android.R.id.content).layoutParams as MarginLayoutParams).bottomMargin = 0
}

@RequiresApi(Build.VERSION_CODES.R)
private fun applyBottomInset(noBottomInset: Boolean, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // A margin, not padding, moves the content view itself; for example, a 126 px inset gives a
    // bottomMargin of 126.
    if (noBottomInset)
        (v.layoutParams as MarginLayoutParams).bottomMargin = 0
    else
        (v.layoutParams as MarginLayoutParams).bottomMargin = insets.systemWindowInsetBottom
    // The system window insets are consumed, so child views do not apply them again.
    return insets.consumeSystemWindowInsets()
}
