/*
 * Supplies stateless helpers for the in-app update flow: a snackbar that stays up until the user
 * acts, a RenderableAction describing an update action, and a readable name for the current
 * install status. The dismiss button only hides the snackbar. The restart button hides it and then
 * calls completeUpdate(false) on the InAppUpdateManager passed in at build time, so the click
 * listener holds that manager for as long as the snackbar exists.
 */
package app.inappupdate

import android.graphics.Color
import android.view.View
import com.flipkart.shopsy.R
import com.flipkart.shopsy.customviews.FkSnackBar
import com.flipkart.shopsy.inappupdate.InAppUpdateActionType
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallState
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import java.util.HashMap

class InAppUpdateHelper {

    companion object {

        private fun dismissSnackbar(fkSnackBar: FkSnackBar, viewV: View) =
            fkSnackBar.dismiss()


        private fun completeUpdateAndDismiss(
            fkSnackBar: FkSnackBar,
            inAppUpdateManager: InAppUpdateManager,
            viewV: View
        ) {
            fkSnackBar.dismiss()
            inAppUpdateManager.completeUpdate(false)
        }

        // -2 keeps the snackbar on screen until it is dismissed
		fun createCompleteInAppUpdateSnackbar(parentLayout: View, inAppUpdateManager: InAppUpdateManager): FkSnackBar {
            val fkSnackbar = FkSnackBar.make(parentLayout, R.layout.layout_in_app_update_snackbar, -2, false)
            fkSnackbar.view.setBackgroundColor(Color.WHITE)
            val dismissButton: View = fkSnackbar.view.findViewById(R.id.in_app_update_action_dismiss)
            val restartButton: View = fkSnackbar.view.findViewById(R.id.in_app_update_action_restart)

            dismissButton.setOnClickListener({ viewV: View -> dismissSnackbar(fkSnackbar, viewV) })

            restartButton.setOnClickListener({ viewV: View ->
                completeUpdateAndDismiss( fkSnackbar, inAppUpdateManager, viewV) })

            return fkSnackbar
        }

		/**
		 * The params map stores the InAppUpdateActionType value itself under ACTION_TYPE, not its
		 * name. Extras is set to an empty map rather than left unset, and each call returns a new
		 * action.
		 */
		fun getInAppUpdateAction(actionType: InAppUpdateActionType): RenderableAction {
            val action = RenderableAction()
            action.type = "IN_APP_UPDATE"
            val params = HashMap<String, Any>()
            params["ACTION_TYPE"] = actionType
            action.params = params
            action.loginRequirement = "LOGIN_NOT_REQUIRED"
            action.extras = HashMap()
            return action
        }

        /**
         * A non-null state wins when its status maps to a name. Otherwise updateInfo's status is
         * looked up, so non-null info whose status has no name returns null. TRIGGERED comes back
         * only when the state yields nothing and updateInfo is null.
         */
        fun getInstallStateName(state: InstallState?, updateInfo: AppUpdateInfo?): String? {
            if (state!=null)
            {
                val installStateName: String? = InstallStateNames.getInstallStateName(state.installStatus())
                if (installStateName != null) return installStateName
            }

            return if (updateInfo != null) {
                InstallStateNames.getInstallStateName(updateInfo.installStatus())
            } else "TRIGGERED"
        }
    }
}
