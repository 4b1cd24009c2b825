/*
 * Declares what the voice module needs its host to do: route actions to React Native or native
 * handling, show feedback, manage the microphone permission, leave the experience and record
 * data-governance events.
 */
package com.flipkart.shopsy.voice

import android.content.Context
import app.cart.model.NavigationData
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.datagovernance.events.DGEvent
import com.flipkart.shopsy.newmultiwidget.WidgetPageContext2

/**
 * Operations the voice module needs from its host.
 */
interface VoiceHost {
    /**
     * action and widgetPageContext are both nullable, so implementations must handle
     * either being absent.
     */
    fun emitActionToRN(
        action: NavigationData?,
        widgetPageContext: WidgetPageContext2?,
    )

    /**
     * Unlike emitActionToRN, the action here must be non-null, while the page context may still be
     * absent.
     */
    fun executeNativeMWAction(
        action: RenderableAction,
        widgetPageContext2: WidgetPageContext2?,
    )
    fun isFragmentInBackStack(fragmentTag: String?): Boolean
    fun exitExperience(source: String?)
    fun showSnackBarMessage(
        stringMessage: String?,
        layoutResource: Int,
    )
    fun askVoicePermission(requestCode: Int)
    fun hasVoicePermission(): Boolean
    fun showOnboarding()
    /**
     * Both text arguments are non-null, unlike the nullable message accepted by
     * showSnackBarMessage.
     */
    fun showChipNotification(hintNuggets: String, suggestions: String, duration: Int)
    fun getContext(): Context
    fun ingestVoiceEvent(dgEvent: DGEvent)
}
