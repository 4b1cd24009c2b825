/*
 * Static helpers for update UI. They build the completion snackbar that hands back to
 * InAppUpdateManager, a plain navigation action for a given action type, and the state name used
 * for widget actions and tracking.
 */
package app.appupdate

import android.graphics.Color
import android.view.View
import app.cart.model.NavigationData
import com.flipkart.shopsy.R
import com.flipkart.shopsy.customviews.CustomSnackbar
import com.flipkart.shopsy.inappupdate.InAppUpdateActionType
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallState

class InAppUpdateSnackbars {

    companion object {

        /**
         * Custom snackbar to show In-app update button
         */
        fun createCompleteInAppUpdateSnackbar(parentLayout: View, inAppUpdateManager: InAppUpdateManager): CustomSnackbar {
            // The snackbar is indefinite, so it stays until one of its two buttons dismisses it.
            val fkSnackBar: CustomSnackbar = CustomSnackbar.make(parentLayout, R.layout.layout_app_update_snackbar,
                    BaseTransientBottomBar.LENGTH_INDEFINITE, false)
            fkSnackBar.view.setBackgroundColor(Color.WHITE)
            val cancelLayout = fkSnackBar.view.findViewById<View>(R.id.cancelActionLayout)
            val actionLayout = fkSnackBar.view.findViewById<View>(R.id.actionLayout)
            cancelLayout.setOnClickListener { fkSnackBar.dismiss() }
            // Passes false as isAutoTriggered, because the user tapped the button.
            actionLayout.setOnClickListener {
                fkSnackBar.dismiss()
                inAppUpdateManager.completeUpdate(false)
            }
            return fkSnackBar
        }

        /**
         * Unlike the widget containers, this action has empty headers and no impression id.
         */
        fun getInAppUpdateAction(actionType: InAppUpdateActionType): NavigationData {
            val action = NavigationData()
            action.type = "IN_APP_UPDATE"
            action.extras = hashMapOf<String, Any?>("ACTION_TYPE" to actionType)
            action.header = "LOGIN_NOT_REQUIRED"
            action.headers = HashMap()
            return action
        }

        /**
         * Get the string name for the [InstallState]
         */
        fun getInstallStateName(state: InstallState?, updateInfo: AppUpdateInfo?): String {
            // The live state takes priority. The name from updateInfo is used next, then
            // "TRIGGERED".
            state?.installStatus()?.getInstallStateName()?.let {
                return it
            }

            return updateInfo?.installStatus()?.getInstallStateName() ?: "TRIGGERED"
        }
    }
}
