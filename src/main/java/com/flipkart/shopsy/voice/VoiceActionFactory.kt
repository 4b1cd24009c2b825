/*
 * Builds voice actions from dialog payloads. createAction turns any action into a login-free
 * multi-widget page action with screenName "voice". createPageFetchAction starts from that and
 * adds the fetched URL. setBrowseContext attaches a browse request context when the URL contains
 * "browse". The two cart builders return NavigationData whose extras carry product details, or
 * null when the payload has no product.
 */
package com.flipkart.shopsy.voice

import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse
import com.flipkart.android.voice.s2tlibrary.common.model.params.CartPayload
import com.flipkart.android.voice.s2tlibrary.common.model.params.FetchPayload
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.mapi.model.mlogin.MLoginType
import com.flipkart.shopsy.urlmanagement.AppAction
import com.flipkart.shopsy.utils.BrowseContextUtils
import app.cart.model.NavigationData

object VoiceActionFactory {

    /**
     * A non-null input is mutated and returned, not copied, and its loginType and type are
     * overwritten.
     */
    fun createAction(action: RenderableAction?) : RenderableAction {
        var actionInfo = action
        if (actionInfo == null)
            actionInfo = RenderableAction()
         actionInfo.loginType = MLoginType.LOGIN_NOT_REQUIRED
         actionInfo.type = AppAction.multiWidgetPage.toString()
        val param = actionInfo.params
        param["screenName"] = "voice"
        // For a null input the new action has no URL yet, so no browse context is added here.
        setBrowseContext(actionInfo)
        return  actionInfo
    }

    internal fun createCartChangeAction(response: DialogResponse): NavigationData? {
        // Requires a CartPayload param, or the cast throws. A null quantity throws at the !!
        // below.
        val voicePayload: CartPayload = response.param as CartPayload
        return if (voicePayload.product!=null) {
            val navigationData = NavigationData().apply {
                type = "VOICE_EDIT_CART"
                header = "LOGIN_NOT_REQUIRED"
                val param : MutableMap<String, Any> = HashMap()
                param["productID"] = voicePayload.product.pid
                param["listingId"] = voicePayload.product.lid
                param["quantity"] = voicePayload.product.quantity!!
                param["pageuri"] = voicePayload.pageUri
                // Always page 1.
                param["pageNumber"] = 1
                extras = param
            }
            navigationData
        } else null
    }

    /**
     * Differs from createCartChangeAction: the listing goes under "lid", and "index" replaces
     * "pageNumber". A null index also throws.
     */
    internal fun createBrowseAddToCartAction(response: DialogResponse):NavigationData? {
        val voicePayload: CartPayload = response.param as CartPayload
        return if (voicePayload.product!=null) {
            val navigationData = NavigationData().apply {
                type = "VOICE_EDIT_CART_BROWSE"
                header = "LOGIN_NOT_REQUIRED"
                val param : MutableMap<String, Any> = HashMap()
                param["productID"] = voicePayload.product.pid
                param["lid"] = voicePayload.product.lid
                param["quantity"] = voicePayload.product.quantity!!
                param["pageuri"] = voicePayload.pageUri
                param["index"] = voicePayload.product.index!!
                extras = param
            }
            navigationData
        } else null
    }

    internal fun createPageFetchAction(response: DialogResponse): RenderableAction {
        val voicePayload: FetchPayload = response.param as FetchPayload
        val renderableAction = createAction(null)
        renderableAction.url = voicePayload.pageUri
        val endParam = renderableAction.params
        // The flag is added only when true; otherwise the key is absent.
        if(voicePayload.killCurrentPage)
            endParam["killCurrentPage"] = true

        // Needed again because the URL was set after createAction ran. For example, a pageUri of
        // "/browse?q=shoes" gains "requestContext".
        setBrowseContext(renderableAction)
        return renderableAction
    }

    internal fun setBrowseContext(action :RenderableAction ) {
        if(action.url?.contains("browse") == true){
            val browsePageContext = BrowseContextUtils.upCreateBrowseContext(null, action)
            action.params.put("requestContext", browsePageContext)
        }


    }

    /**
     * Compared case-insensitively against native action types in DmResponseActionHandler.
     */
    var EXIT_VOICE_EXPERIENCE: String = "EXIT_VOICE_EXPERIENCE"

}
