/*
 * Fans each dialog response or native action out to every registered executor in order: the
 * navigation handler first, then the cart handler.
 */
package com.flipkart.shopsy.voice

import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse
import com.flipkart.mapi.model.component.data.renderables.RenderableAction

class VoiceActionDispatcher(
    voiceInteractionInterface: VoiceHost?,
    voiceController: VoiceAssistantController
) {

    private val handlers = mutableListOf<VoiceActionExecutor>()

    init {
        // With a null host the list stays empty, so both execute calls do nothing.
        if (voiceInteractionInterface != null) {
            handlers.add(DmResponseActionHandler(voiceInteractionInterface,voiceController))
            handlers.add(CartActionHandler(voiceInteractionInterface))
        }
    }

    fun execute(response: DialogResponse) {
        handlers.forEach { it.executeOnDMResponse(response) }
    }

    fun execute(action: RenderableAction) {
        handlers.forEach {  it.executeOnNativeAction(action) }
    }
}
