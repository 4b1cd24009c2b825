/*
 * Intercepts Rome actions for the home page and, instead of passing them on, posts fragment
 * changes to the main thread of the live HomeFragmentHolderActivity taken from the context. If
 * that activity has anything on its back stack, the home fragment is cleared. Otherwise the click
 * action's RenderableAction opens either the React or the native home fragment, chosen by a config
 * flag. The private helpers only cast the activity and delegate to it.
 */
package com.flipkart.shopsy.redux.middleware

import app.redux.actions.RomeAction
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.redux.core.Action
import com.flipkart.redux.core.Dispatcher
import com.flipkart.redux.core.Middleware
import com.flipkart.redux.core.Store
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.analytics.PageTypeUtils
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.redux.ReduxDependencyProvider
import com.flipkart.shopsy.redux.state.AppState
import com.flipkart.shopsy.utils.NavigationUtils

/**
 * Takes over Rome actions aimed at the home page (screenName "homepage" in any case, or url
 * "/") and swaps fragments in the host activity. Every other action passes straight to next.
 */
class HomePageMiddleware(
    private val context: Context
) : Middleware<AppState, Action> {

    /**
     * Compared with the Rome action's screenName, so a screenName of exactly "/" counts as the
     * home page even when the extras carry no "homepage" name.
     */
    private val homeUrl = "/"

    /**
     * Bound to the main looper so the fragment work runs on the UI thread whatever thread
     * dispatched the action; posting also defers it until after dispatch has returned.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * The helpers cast without checking, but dispatch only posts them after confirming the
     * activity is a HomeFragmentHolderActivity, so the cast holds for those calls.
     */
    private fun clearHomeFragment(activity: Activity) {
        val homeFragmentHolderActivity: HomeFragmentHolderActivity =
            activity as HomeFragmentHolderActivity
        homeFragmentHolderActivity.clearFragment()
    }

    private fun openReactHomePage(activity: Activity, action: RenderableAction) {
        val homeFragmentHolderActivity: HomeFragmentHolderActivity =
            activity as HomeFragmentHolderActivity
        homeFragmentHolderActivity.openReactHomePageFragment(action)
    }

    private fun openNativeHomePage(activity: Activity, action: RenderableAction) {
        val homeFragmentHolderActivity: HomeFragmentHolderActivity =
            activity as HomeFragmentHolderActivity
        homeFragmentHolderActivity.openNativeHomePageFragment(action)

    }


    override fun dispatch(
        action: Action,
        store: Store<AppState, Action>,
        next: Dispatcher<Action>
    ) {

        if (action is RomeAction) {
            // The extras value is cast to String? below and compared with ignoreCase, so
            // "HomePage" or "HOMEPAGE" also match.
            val screenName = action.romeAction.extras["screenName"]

            if ("homepage".equals(
                    screenName as String?,
                    ignoreCase = true
                ) || action.romeAction.screenName == homeUrl
            ) {
                // When this flag is on and the widget data marks the action as coming from a
                // notification, the action is also forwarded to next, and execution still
                // continues into the fragment handling below.
                if (FlipkartApplication.getConfigManager().enablePNHPReDirect()) {
                    if (action.widgetActionData != null && action.widgetActionData.pageTypeUtils === PageTypeUtils.Notification)
                        next.dispatch(action)
                }
                // The activity is only available when the context implements
                // ReduxDependencyProvider; with any other context the action is consumed and no
                // fragment changes.
                val currentActivity = if (context is ReduxDependencyProvider) {
                    context.activity
                } else {
                    null
                }

                if (currentActivity != null) {
                    // The flag is read during dispatch, before posting, so it fixes which fragment
                    // this action opens.
                    val isReactHomePageEnabled =
                        FlipkartApplication.getConfigManager().isReactHomePageEnabled

                    // A finishing activity or one that is not a holder activity also leaves the
                    // action consumed with nothing posted.
                    if (NavigationUtils.isActivityAlive(currentActivity) && currentActivity is HomeFragmentHolderActivity) {
                        val fm: FragmentManager = currentActivity.getSupportFragmentManager()
                        val clickAction = action.widgetActionData
                        // Example: with one entry on the back stack, a home action only clears the
                        // home fragment and returns, ignoring both the click action and the React
                        // flag.
                        if (fm.backStackEntryCount > 0) {
                            mainHandler.post { clearHomeFragment(currentActivity) }
                            return
                        }
                        // With an empty back stack but no widget data or no RenderableAction,
                        // dispatch returns without opening anything.
                        val renderAction = clickAction?.action ?: return
                        if (isReactHomePageEnabled)
                            mainHandler.post {
                                openReactHomePage(
                                    currentActivity,
                                    renderAction
                                )
                            }
                        else
                            mainHandler.post {
                                openNativeHomePage(
                                    currentActivity,
                                    renderAction
                                )
                            }
                    }


                }
            } else {
                // Rome actions for other screens continue down the chain unchanged.
                next.dispatch(action)
            }
        } else {
            next.dispatch(action)
        }
    }


}
