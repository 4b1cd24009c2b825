/*
 * Shows a fixed recovery message asking the user to reinstall the app, along with a button that
 * opens the store listing through an external URL action. The message text is built in code, while
 * the store URL and the toolbar title come from string resources. Views are looked up after
 * inflation in onViewCreated, and the toolbar is set up last.
 */
package com.flipkart.shopsy.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.R
import com.flipkart.shopsy.ViewIds
import com.flipkart.shopsy.analytics.PageName
import com.flipkart.shopsy.analytics.PageType
import com.flipkart.shopsy.customviews.enums.ToolbarState
import com.flipkart.shopsy.customwidget.WidgetActions
import com.google.android.material.appbar.AppBarLayout
import java.util.HashMap

/**
 * Shown when the app fails to load its native libraries; asks the user to reinstall it from the Play Store.
 */
class ReactFailureFragment : FlipkartBaseFragment() {
    override fun handleOnClick(): Boolean {
        return true
    }

    override fun getPageDescriptor() =
        PageDescriptor(null, null, "SOLOADER_FAILURE", null, null)
    override fun getPageDetails() =
        PageDetails(PageType.None.toString(), PageName.None.toString())
    override fun getAction(): RenderableAction? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The super call runs only for its side effects. The returned view is this fragment's own
        // layout, inflated without attaching to the container.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            R.layout.fragment_react_failure,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each bullet ends in a newline so the steps render on separate lines. The text is in code
        // rather than resources, so it is not localised.
        val failureMessage = StringBuilder()
        failureMessage.append("ExampleShop has stopped working. Please make sure that the app is installed from a valid app store. \n")
        failureMessage.append("Try the following steps: \n\n")
        failureMessage.append("\u2022 Click the button below to open the Play Store \n")
        failureMessage.append("\u2022 Click the uninstall button, once the app is uninstalled install button will become available. \n")
        failureMessage.append("\u2022 Click install. \n\nThe app should work once reinstalled via Play Store.\n\n")
        val reactFailureText = requireView().findViewById<TextView>(ViewIds.react_failure_text)
        // Skipped when the text view lookup returns null.
        reactFailureText?.setText(failureMessage.toString())
        val goToPlay = requireView().findViewById<Button>(ViewIds.go_to_play)
        if (goToPlay != null) {
            // A tap does nothing when the fragment is detached, because both the URL lookup and
            // the action sit inside context?.let.
            goToPlay.setOnClickListener(View.OnClickListener { view ->
                context?.let {
                    // The store URL is passed under the "url" key of a map, the form this action
                    // call takes.
                    val map = HashMap<String, Any>()
                    map["url"] = it.resources.getString(R.string.play_store_url)
                    WidgetActions.performUrlExternalActions(
                        map,
                        activity
                    )
                }
            })
        }
        val toolbarView = view.findViewById<Toolbar>(R.id.toolbar)
        // Assigned even when the lookup returns null.
        toolbar = toolbarView
        if (toolbarView != null) {
            initializeToolbar(toolbarView, ToolbarState.GaldeDorV4, requireView().findViewById<AppBarLayout>(ViewIds.appBar))
        }
        // The title is set only when a context is attached and toolBarBuilder is non-null.
        context?.let { toolBarBuilder?.setTitle(it.getString(R.string.o_react_failure_title)) }
    }
}
