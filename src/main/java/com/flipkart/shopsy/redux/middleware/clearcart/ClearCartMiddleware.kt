/*
 * Turns Rome actions of type CART_CLEAR into an asynchronous clear-cart request for the
 * marketplace taken from the action extras, and passes every other action to next.
 * ClearCartRefreshCallback handles the response; matching actions are not forwarded.
 */
package com.flipkart.shopsy.redux.middleware.clearcart

import app.model.account.Tag2
import app.redux.actions.RomeAction
import android.content.Context
import com.flipkart.redux.core.Action
import com.flipkart.redux.core.Dispatcher
import com.flipkart.redux.core.Middleware
import com.flipkart.redux.core.Store
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.redux.state.AppState
import marketplace.MarketplaceUtils

class ClearCartMiddleware(private val context: Context) : Middleware<AppState, Action> {

    /**
     * The marketplace value travels as the label of a Tag2 body; enqueue returns at once and the
     * callback gets the result later.
     */
    private fun requestClearCart(context: Context, marketplaceValue: String) {
        val tag2 = Tag2()
        tag2.label = marketplaceValue
        val clearCart = FlipkartApplication.getMAPIHttpService().clearCart(tag2)
        val clearCartRefreshCallback = ClearCartRefreshCallback(context)
        clearCart.enqueue(clearCartRefreshCallback)

    }

    override fun dispatch(
        action: Action,
        store: Store<AppState, Action>,
        next: Dispatcher<Action>
    ) {

        if (action is RomeAction) {
            if ("CART_CLEAR" == action.romeAction.type) {
                requestClearCart(context, MarketplaceUtils.getMarketplaceValueFromAction(action.romeAction.extras))
            } else {
                next.dispatch(action)
            }

        } else {
            next.dispatch(action)
        }
    }
}
