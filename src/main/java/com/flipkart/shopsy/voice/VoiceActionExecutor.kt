/*
 * Contract the dispatcher calls for each dialog response and each native action.
 */
package com.flipkart.shopsy.voice

import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse
import com.flipkart.mapi.model.component.data.renderables.RenderableAction

interface VoiceActionExecutor {
    fun executeOnDMResponse(response: DialogResponse)
    fun executeOnNativeAction(action: RenderableAction)
}
