/*
 * Drives the in-app update flow from Rome actions of type IN_APP_UPDATE, whose ACTION_TYPE extra
 * picks the step; other actions go to next. Construction creates the update manager with a
 * listener that routes install-state changes back to onInstallStateChanged, then the init block
 * asks the manager to check for an already downloaded update. Those state callbacks refresh or
 * remove the update widget, or show a completion snackbar. Matching actions are always consumed,
 * even when their ACTION_TYPE is unrecognised.
 */
package com.flipkart.shopsy.redux.middleware

import app.redux.actions.RomeAction
import android.content.Context
import app.appupdate.InAppUpdateManager
import com.flipkart.redux.core.Action
import com.flipkart.redux.core.Dispatcher
import com.flipkart.redux.core.Middleware
import com.flipkart.redux.core.Store
import com.flipkart.shopsy.inappupdate.InAppUpdateActionType
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.redux.state.AppState
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType

class InAppUpdateMiddleware(
    private val context: Context
) :
    Middleware<AppState, Action> {
    /**
     * Lets only the first ACTION_CHECK_UPDATE handled by this instance trigger an update; later
     * checks do nothing.
     */
    private var updatePending: Boolean  = true
    /**
     * Declared before updateManager because property initializers run in order and initialize
     * receives this listener.
     */
    private val installStateListener =
        InstallStateUpdatedListener { installState ->
            onInstallStateChanged(
                installState
            )
        }

    private val updateManager =
        InAppUpdateManager.initialize(context, installStateListener)




    /**
     * toString turns a missing extra into "null", so valueOf throws IllegalArgumentException for a
     * missing or unknown value, which dispatch catches; for example "ACTION_CANCEL_UPDATE" parses
     * to that constant.
     */
    private fun parseActionType(action: RomeAction): InAppUpdateActionType {
        val actionType = action.romeAction.extras["ACTION_TYPE"]
        return InAppUpdateActionType.valueOf(actionType.toString())
    }

    private fun onInstallStateChanged(state: InstallState) {
        // raw Play Core install status codes
        when (state.installStatus()) {
            // These statuses refresh the widget only when the A/B flag is on; otherwise they do
            // nothing.
            1,
            2,
            5 -> {
                if (FlipkartApplication.getConfigManager().isInAppUpdateAbEnabled) {
                    updateManager.updateIAUWidget(state)
                }
            }
            // These statuses remove the widget whatever the flag says.
            3,
            4,
            6 -> updateManager.removeIAUWidget()

            // Status 11 refreshes the widget under the flag and otherwise shows the completion
            // snackbar; statuses not listed are ignored.
            11 -> {
                if (FlipkartApplication.getConfigManager().isInAppUpdateAbEnabled) {
                    updateManager.updateIAUWidget(state)
                } else {
                    updateManager.updateCompleteSnackbar()
                }
            }
        }


    }

    private fun isInstallPendingAction(action: InAppUpdateActionType?) = action === InAppUpdateActionType.ACTION_INSTALL_PENDING_UPDATE

    override fun dispatch(
        action: Action,
        store: Store<AppState, Action>,
        next: Dispatcher<Action>
    ) {
        if (action is RomeAction && action.romeAction.type == "IN_APP_UPDATE") {
            // An unparseable ACTION_TYPE returns early, so the action is neither handled nor
            // forwarded.
            when (val type = try { parseActionType(action) } catch (e: IllegalArgumentException) { return }) {
                InAppUpdateActionType.ACTION_DOWNLOAD_UPDATE -> {
                    updateManager.initUpdateFlow(AppUpdateType.FLEXIBLE)
                }
                InAppUpdateActionType.ACTION_CANCEL_UPDATE -> {
                    updateManager.removeIAUWidget()
                }
                InAppUpdateActionType.ACTION_CHECK_UPDATE -> {
                    if(updatePending) {
                        updateManager.triggerUpdate(AppUpdateType.FLEXIBLE)
                        updatePending=false
                    }
                }
                // Both types call completeUpdate; the argument is true only for
                // ACTION_INSTALL_PENDING_UPDATE.
                InAppUpdateActionType.ACTION_START_UPDATE,
                InAppUpdateActionType.ACTION_INSTALL_PENDING_UPDATE -> {
                    updateManager.completeUpdate(isInstallPendingAction(type))
                }
            }
        } else {
            next.dispatch(action)
        }
    }

    /**
     * Runs after all property initializers, so updateManager already exists here.
     */
    init {
        updateManager.checkUpdateDownloaded()

    }
}
