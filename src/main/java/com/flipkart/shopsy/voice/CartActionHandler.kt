/*
 * Turns cart-related dialog responses into actions and emits them through the voice host, always
 * with a Voice page context. The host is held weakly, so a collected host means nothing is built
 * for DISPATCH and nothing is emitted.
 */
package com.flipkart.shopsy.voice

import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse
import com.flipkart.android.voice.s2tlibrary.common.model.params.DispatchActionPayload
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.analytics.PageTypeUtils
import com.flipkart.shopsy.newmultiwidget.WidgetPageContext2
import app.serialization.provider.JsonUtils2
import java.lang.ref.WeakReference

class CartActionHandler (voiceInteractionInterface: VoiceHost): VoiceActionExecutor {
    private val voiceInteractionRef = WeakReference(voiceInteractionInterface)

    override fun executeOnDMResponse(response: DialogResponse){
        val voiceHost = voiceInteractionRef.get()
        // EDIT_CART and EDIT_CART_BROWSE come from the factory and may be null when the payload
        // has no product. DISPATCH requires a DispatchActionPayload param, or the cast throws. Any
        // other action yields null.
        val cartAction = when (response.action) {
            DialogResponse.ActionTypes.EDIT_CART -> VoiceActionFactory.createCartChangeAction(response)
            DialogResponse.ActionTypes.EDIT_CART_BROWSE -> VoiceActionFactory.createBrowseAddToCartAction(response)
            DialogResponse.ActionTypes.DISPATCH ->
                voiceHost?.let { JsonUtils2.getSerializer(it.getContext()).deserializeRomeAction(((response.param) as DispatchActionPayload).action.toString()) }

            else -> null
        }
        cartAction?.let { voiceInteractionRef.get()?.emitActionToRN(action = cartAction, widgetPageContext = WidgetPageContext2(
            PageTypeUtils.Voice,
            null, null,null )) }
    }

    /**
     * Native actions are left to DmResponseActionHandler.
     */
    override fun executeOnNativeAction(action: RenderableAction){}
}
