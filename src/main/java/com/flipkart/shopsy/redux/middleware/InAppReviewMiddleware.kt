/*
 * Handles Rome actions of type REQUEST_APP_REVIEW by starting an in-app review on the current
 * activity when the config allows it; every other action goes to next. Matching actions are never
 * forwarded, so they stop here even when no review starts.
 */
package com.flipkart.shopsy.redux.middleware

import app.redux.actions.RomeAction
import android.app.Activity
import android.content.Context
import com.flipkart.redux.core.Action
import com.flipkart.redux.core.Dispatcher
import com.flipkart.redux.core.Middleware
import com.flipkart.redux.core.Store
import com.flipkart.shopsy.inappreview.InAppReviewManager
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.redux.ReduxDependencyProvider
import com.flipkart.shopsy.redux.state.AppState
import com.flipkart.shopsy.utils.NavigationUtils
import app.log.Logger2

class InAppReviewMiddleware(
    private val context: Context
) :
    Middleware<AppState, Action> {
    override fun dispatch(
        action: Action,
        store: Store<AppState, Action>,
        next: Dispatcher<Action>
    ) {
        if (action is RomeAction && action.romeAction.type == "REQUEST_APP_REVIEW") {
            // The activity is only available when the context implements ReduxDependencyProvider.
            val currentActivity: Activity? = if (context is ReduxDependencyProvider) {
                context.activity
            } else {
                null
            }
            // The config manager is null-checked before its flag is read; a missing activity, a
            // null manager or a disabled flag drops the action silently.
            if (currentActivity != null && FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager()
                    .isInAppReviewsEnabled
            ) {
                if (NavigationUtils.isActivityAlive(currentActivity)) {
                    // A new manager is built for each request; only the success path logs, and
                    // null is passed as the third argument.
                    val inAppReviewManager = InAppReviewManager(context)

                    inAppReviewManager.triggerInAppReview(
                        currentActivity,
                        { Logger2.info("In App Review Flow success") },
                        null
                    )
                }
            }
        } else {
            next.dispatch(action)
        }
    }
}
