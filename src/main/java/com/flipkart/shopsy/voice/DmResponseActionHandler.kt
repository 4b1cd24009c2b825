/*
 * Handles page navigation for voice. A PAGE_FETCH response or a native action becomes a
 * multi-widget page action, which the weakly held host executes with a Voice page context.
 */
package com.flipkart.shopsy.voice

import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.analytics.PageTypeUtils
import com.flipkart.shopsy.newmultiwidget.WidgetPageContext2
import java.lang.ref.WeakReference

class DmResponseActionHandler (
    voiceInteractionInterface: VoiceHost,
    private val voiceController: VoiceAssistantController
) : VoiceActionExecutor {

    private val voiceInteractionRef = WeakReference(voiceInteractionInterface)

    override fun executeOnDMResponse(response: DialogResponse) {
        val navigationAction = when (response.action) {
            DialogResponse.ActionTypes.PAGE_FETCH -> VoiceActionFactory.createPageFetchAction(response)
            else -> null
        }
        // Returns when the response is not PAGE_FETCH or the host is gone, so the controller is
        // never touched for other responses.
        if (navigationAction == null || voiceInteractionRef.get() == null || voiceInteractionRef.get() == null) return
        // Runs before the host executes the navigation, so the controller sees the action first.
        voiceController.clearStackIfVoiceHome(navigationAction)
        voiceInteractionRef.get()?.executeNativeMWAction(
            navigationAction, WidgetPageContext2(
                PageTypeUtils.Voice,
                null, null,null )
        )
    }

    override fun executeOnNativeAction(action: RenderableAction) {
        // Types equal to EXIT_VOICE_EXPERIENCE in any letter case are dropped. Anything else,
        // including a null type, is rewritten in place by createAction.
        if (action.type != null && action.type.equals(VoiceActionFactory.EXIT_VOICE_EXPERIENCE, true)) return
        voiceInteractionRef.get()?.executeNativeMWAction(VoiceActionFactory.createAction(action),
            WidgetPageContext2(
                PageTypeUtils.Voice,
                null, null,null ))
    }
}
