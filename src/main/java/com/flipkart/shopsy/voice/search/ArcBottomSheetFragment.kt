/*
 * Shows the voice-search panel as a bottom sheet dialog, using its own layout and theme. The
 * factory methods build the fragment arguments from a RenderableAction, copy a String
 * "parent_screen_name" param, add the dismiss parameter, then fill in the sheet config and
 * tracking config. The close button and dialog cancel set userDismissed. onPause uses that flag to
 * report a manual or system close to a HomeFragmentHolderActivity, then dismisses the sheet, so
 * the sheet never survives a pause.
 */
package com.flipkart.shopsy.voice.search

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.flipkart.android.configmodel.BottomSheetTrackingConfig
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.R
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.datagovernance.events.SearchByVoiceEvent
import com.flipkart.shopsy.fragments.BaseBottomSheetFragment
import com.flipkart.shopsy.newmultiwidget.BottomSheetMultiWidgetFragment
import com.flipkart.shopsy.newmultiwidget.BottomSheetMultiWidgetFragmentConfig
import com.flipkart.shopsy.newmultiwidget.MultiWidgetFragmentFactory2

class ArcBottomSheetFragment : BottomSheetMultiWidgetFragment() {

    /**
     * Set only by the close button or a dialog cancel and never reset, because the sheet is
     * dismissed on every pause; onPause reads it to pick the close event name.
     */
    private var userDismissed = false

    companion object {
        fun newInstance(action: RenderableAction): ArcBottomSheetFragment {
            // Default entry point: config BottomSheetMultiWidgetFragmentConfig(true, 3) and no
            // tracking config.
            return newInstance(action, BottomSheetMultiWidgetFragmentConfig(true, 3), null)
        }

        fun newInstance(action: RenderableAction, config: BottomSheetMultiWidgetFragmentConfig?, from: BottomSheetTrackingConfig?): ArcBottomSheetFragment {
            // The factory may return null, so an empty Bundle is used instead and the puts below
            // always have a target.
            var arguments = MultiWidgetFragmentFactory2.getArguments(action)
            if (arguments == null) {
                arguments = Bundle()
            }
            val params = action.params
            // The value is copied only when the key exists and holds a String; any other type is
            // skipped instead of failing the cast.
            if (params != null && params.containsKey("parent_screen_name") && params["parent_screen_name"] is String) {
                arguments.putString("parent_screen_name", params["parent_screen_name"] as String)
            }
            BaseBottomSheetFragment.putDismissParam(action, arguments)
            return newInstance(arguments, config, from)
        }

        fun newInstance(arguments: Bundle, config: BottomSheetMultiWidgetFragmentConfig?, from: BottomSheetTrackingConfig?): ArcBottomSheetFragment {
            // The config and tracking values go into the same bundle before it becomes this
            // fragment's arguments.
            BottomSheetMultiWidgetFragment.fillArguments(arguments, config, from)
            val f = ArcBottomSheetFragment()
            f.arguments = arguments
            return f
        }
    }

    override fun getLayoutToInflate(): Int = R.layout.ps_arc_bottom_sheet_layout

    override fun getTheme(): Int = R.style.PsArcBottomSheetDialogTheme

    /**
     * SearchByVoiceFragment calls this after it starts a search; userDismissed stays false, so the
     * following onPause reports "VoicePanelCloseSystem".
     */
    fun dismissWithEvent(searchWord: String) {
        dismissAllowingStateLoss()
    }

    /**
     * A cancel comes from back press or a touch outside, so it counts as a manual close.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        userDismissed = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // If the layout has no close button, no listener is set and only cancel can mark a manual
        // close.
        root?.findViewById<View>(R.id.iv_close_button)?.let { closeBtn ->
            closeBtn.setOnClickListener {
                userDismissed = true
                dismissAllowingStateLoss()
            }
        }
        return root
    }

    override fun onPause() {
        activity?.let { activity ->
            if (activity is HomeFragmentHolderActivity) {
                // Example: a tap on the close button gives "VoicePanelCloseManual"; a dismissal
                // after a search, or the app going to background, gives "VoicePanelCloseSystem".
                val eventStr = if (userDismissed) "VoicePanelCloseManual" else "VoicePanelCloseSystem"
                activity.ingestEvent(SearchByVoiceEvent(eventStr, null))
            }
        }
        super.onPause()
        // The sheet is closed on every pause; the state-loss variant avoids the exception a plain
        // dismiss throws after state has been saved.
        dismissAllowingStateLoss()
    }
}
