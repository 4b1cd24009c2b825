/*
 * Shows the voice panel as a bottom sheet dialog; it shares the arc sheet's theme but has its own
 * layout. The factories build arguments the same way as ArcBottomSheetFragment, except that they
 * do not copy "parent_screen_name". The close button and cancel set userDismissed. On pause it
 * gets the voice controller from the application, stops listening, passes the flag to
 * ingestPanelEvent, and then dismisses the sheet.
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
import com.flipkart.shopsy.fragments.BaseBottomSheetFragment
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.BottomSheetMultiWidgetFragment
import com.flipkart.shopsy.newmultiwidget.BottomSheetMultiWidgetFragmentConfig
import com.flipkart.shopsy.newmultiwidget.MultiWidgetFragmentFactory2
import com.flipkart.shopsy.voice.VoiceHost

class VoiceBottomSheetFragment : BottomSheetMultiWidgetFragment() {

    /**
     * True after a close button tap or a cancel; passed to ingestPanelEvent on pause.
     */
    private var userDismissed = false

    companion object {
        fun newInstance(action: RenderableAction): VoiceBottomSheetFragment {
            // Defaults: config BottomSheetMultiWidgetFragmentConfig(true, 3) and no tracking
            // config.
            return newInstance(action, BottomSheetMultiWidgetFragmentConfig(true, 3), null)
        }

        fun newInstance(action: RenderableAction, config: BottomSheetMultiWidgetFragmentConfig?, from: BottomSheetTrackingConfig?): VoiceBottomSheetFragment {
            var arguments = MultiWidgetFragmentFactory2.getArguments(action)
            // An empty Bundle stands in when the factory returns null, so putDismissParam always
            // has a target.
            if (arguments == null) {
                arguments = Bundle()
            }
            BaseBottomSheetFragment.putDismissParam(action, arguments)
            return newInstance(arguments, config, from)
        }

        fun newInstance(arguments: Bundle, config: BottomSheetMultiWidgetFragmentConfig?, from: BottomSheetTrackingConfig?): VoiceBottomSheetFragment {
            BottomSheetMultiWidgetFragment.fillArguments(arguments, config, from)
            val f = VoiceBottomSheetFragment()
            f.arguments = arguments
            return f
        }
    }

    override fun getLayoutToInflate(): Int = R.layout.voice_bottom_sheet_layout

    override fun getTheme(): Int = R.style.PsArcBottomSheetDialogTheme

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back press or a touch outside counts as a manual close.
        userDismissed = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        root?.findViewById<View>(R.id.iv_close_button)?.let { closeBtn ->
            closeBtn.setOnClickListener {
                userDismissed = true
                dismissAllowingStateLoss()
            }
        }
        return root
    }

    override fun onPause() {
        activity?.let { act ->
            val app = act.applicationContext as FlipkartApplication
            // For hosts that are not a VoiceHost, listening is not stopped and no panel event is
            // sent.
            if (act is VoiceHost) {
                val controller = app.getVoiceController(act, act as VoiceHost)
                // Listening stops before the panel event is ingested.
                controller?.stopListening(false)
                controller?.ingestPanelEvent(userDismissed)
            }
        }
        super.onPause()
        // Dismissed on every pause; state loss is allowed because the pause may come after state
        // is saved.
        dismissAllowingStateLoss()
    }
}
