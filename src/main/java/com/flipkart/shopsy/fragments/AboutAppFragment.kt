/*
 * Builds a plain-text diagnostics report for a screen and shows it in a text view, with a button
 * that copies the same text to the clipboard. The report is put together once in onViewCreated
 * from fixed strings and from session, device, network, config and experiment data. The copy
 * button reads that same StringBuilder again when tapped, so the clipboard gets exactly what is
 * shown. The toolbar is set up after the text, and its title is set only while a context is
 * attached.
 */
package com.flipkart.shopsy.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.flipkart.android.configmodel.FeatureFlag
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.R
import com.flipkart.shopsy.analytics.PageName
import com.flipkart.shopsy.analytics.PageType
import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.customviews.enums.ToolbarState
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.ViewIds
import com.flipkart.shopsy.utils.AbExperimentUtils
import com.google.android.material.appbar.AppBarLayout
import abtest.AbEventTracker
import app.reactnative.bundles.ReactNativeManager

/**
 * This fragment contains Information related to app
 */
class AboutAppFragment : FlipkartBaseFragment() {
    override fun handleOnClick(): Boolean {
        return true
    }

    override fun getPageDescriptor() =
        PageDescriptor(null, null, "ABOUT_APP", null, null)
    override fun getPageDetails() =
        PageDetails(PageType.None.toString(), PageName.None.toString())
    override fun getAction(): RenderableAction? = null

    /**
     * The super call runs only for its side effects and its returned view is discarded. The
     * fragment's own layout is inflated with attachToRoot false, so the fragment manager attaches
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_about_app, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sections are joined by blank lines ("\n\n"), so each one reads as its own paragraph on
        // screen and when pasted.
        val aboutApp = StringBuilder()
        aboutApp.append("7.17")
        aboutApp.append("\n\n")
        aboutApp.append("1290116")
        aboutApp.append("\n\n")
        aboutApp.append(FlipkartApplication.getSessionManager().userAgent + "\n\n")
        aboutApp.append(
            Build.BRAND + " " + Build.PRODUCT + " " + Build.DEVICE + " " + Build.MANUFACTURER + " " + Build.MODEL + " Android SDK version:" + Build.VERSION.SDK_INT + "\n\n"
        )
        aboutApp.append(
            "Average network quality: " + FlipkartApplication.getRequestQueueHelper()
                .getAverageNetworkQuality().name + "\n\n"
        )
        aboutApp.append(
            "Average network speed: " + FlipkartApplication.getRequestQueueHelper()
                .getNetworkSpeed(context) + "\n\n"
        )
        aboutApp.append(
            "Current UG Version: "
                    + AppPreferences.instance().currentReactUGVersion + " "+AppPreferences.instance().reactNativeHash
        )
        aboutApp.append("\n\nDC ID: " + FlipkartApplication.getDCID())
        // True only when the V4 flow flag is on and either the performance feature flag (false
        // when absent) or the for-all switch is on. For example, V4 on, feature flag off and
        // for-all on gives true, while V4 off gives false whatever the other two are.
        val abFlowCompatibilityV4 =
            FlipkartApplication.getConfigManager().isNewV4FlowEnabled && (AbEventTracker.getBooleanOrDefault(
                FeatureFlag.ShopsyAppPerformance, false)
                    || FlipkartApplication.getConfigManager().isNewV4FlowEnabledForAll())
        aboutApp.append("\n\nNew V4: $abFlowCompatibilityV4")
        aboutApp.append("\n\nCurrent ABIds: " + AbExperimentUtils.getAbExperimentData())
        // Appended only while a context is attached, because the version lookup needs one. Without
        // a context the report ends after the experiment ids.
        context?.let { aboutApp.append("\n\nCurrent MW version: " + ReactNativeManager.getCurrentVersion("multiWidget", it)) }
        val aboutAppText = requireView().findViewById<TextView>(ViewIds.about_app_text)
        // If the lookup returns null, the report is still built and copyable but is not displayed.
        if (aboutAppText != null) {
            aboutAppText.text = aboutApp.toString()
        }
        val copyClipBoard = requireView().findViewById<Button>(ViewIds.copy_clipboard)
        if (copyClipBoard != null) {
            // The listener captures the builder and calls toString on each tap, so it copies the
            // report as it stood at the end of onViewCreated.
            copyClipBoard.setOnClickListener(View.OnClickListener {
                // If the fragment has been detached by the time of the tap, nothing is copied and
                // no toast appears.
                context?.let { ctx ->
                    val clipboard: ClipboardManager = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("ExampleShop App Info", aboutApp.toString())
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(ctx, R.string.about_app_copied, Toast.LENGTH_SHORT).show()
                }
            })
        }
        val gui_fragment_container = view.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar field is assigned even when the lookup returns null, in which case it
        // becomes null.
        toolbar = gui_fragment_container
        if (gui_fragment_container != null) {
            initializeToolbar(gui_fragment_container, ToolbarState.GaldeDorV4, requireView().findViewById<AppBarLayout>(ViewIds.appBar))
        }
        // The title is set only when a context is attached and toolBarBuilder is non-null.
        context?.let { toolBarBuilder?.setTitle(it.getString(R.string.o_about_title)) }
    }
}
