/*
 * Returns the redux controller of an activity that implements ReduxControllerHolder, and null for
 * a null or any other activity. The cast is unchecked because of type erasure, so the holder's
 * type arguments are not verified here.
 */
package com.flipkart.shopsy.utils

import android.app.Activity
import com.flipkart.redux.core.Action
import com.flipkart.redux.lifecycle.ReduxController
import com.flipkart.shopsy.redux.AppViewModel
import com.flipkart.shopsy.redux.ReduxControllerHolder
import com.flipkart.shopsy.redux.state.AppState

object ReduxControllers {

    @JvmStatic
    fun getFkReduxController(activity: Activity?): ReduxController<AppState, Action, AppViewModel>? {
        if(activity is ReduxControllerHolder<*, *, *>) {
            @Suppress("UNCHECKED_CAST")
            return activity.reduxController as ReduxController<AppState, Action, AppViewModel>?
        }else{
            return null
        }
    }
}
