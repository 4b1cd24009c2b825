/*
 * Opens the login flow as a full-screen dialog. Callers build the argument bundle with
 * buildLoginBundle, which stores the action, the pending navigation data and two flags under fixed
 * keys. getDialogFragment reads those same keys back, falls back to a default mobile login action
 * when none was stored, and turns the values into the fragment's arguments. The key strings must
 * match on both sides.
 */
package com.flipkart.shopsy.redux.navigation.screens

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.navigation.screen.dialog.CustomDialogFragmentScreen
import com.flipkart.shopsy.utils.LoginUtils
import app.cart.model.NavigationData
import app.ui2.FullScreenDialogFragment

class LoginDialogScreen : CustomDialogFragmentScreen() {
    override fun getType(): String {
        return "LOGIN_V4"
    }

    override fun getDialogFragment(args: Bundle): DialogFragment {
        args.apply {
            val initialAction = this.getSerializable("mapiAction") as? RenderableAction
            // A missing value under mapiAction, or one that is not a RenderableAction, falls back
            // to the default mobile login action.
            val loginAction = initialAction ?: LoginUtils.getLoginAction("/login?type=mobile", false)
            val fullScreenDialogFragment = FullScreenDialogFragment()
            val marketplace = loginAction.params["marketplace"] as String?
            fullScreenDialogFragment.arguments = LoginUtils.constructArguments(loginAction,
                getBoolean("is_checkout_login"), getBoolean("is_pending_action"), marketplace)
            // buildLoginBundle never writes is_first_launch, and a missing key reads as false, so
            // this flag is added only when some other caller has set it.
            if (getBoolean("is_first_launch")) {
                fullScreenDialogFragment.arguments!!.putBoolean("is_first_launch", true)
            }
            val pendingRomeAction = this.getSerializable("romeAction") as? NavigationData
            // The navigation data is stored even when null, and it moves from the romeAction key
            // to pending_rome_action.
            fullScreenDialogFragment.arguments!!.putSerializable("pending_rome_action", pendingRomeAction)
            return fullScreenDialogFragment
        }
    }

    /**
     * The input passes through unchanged; unlike the react screens, no react args are added.
     */
    override fun createScreenArgs(input: Bundle): Bundle {
        return input
    }

    companion object LoginBundleFactory {
        @JvmStatic
        fun buildLoginBundle(action: RenderableAction?, romeAction: NavigationData?, isCheckoutLogin: Boolean, isPendingAction: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putSerializable("mapiAction",action)
            bundle.putSerializable("romeAction", romeAction)
            bundle.putBoolean("is_pending_action", isPendingAction)
            bundle.putBoolean("is_checkout_login", isCheckoutLogin)
            return bundle
        }
        @JvmStatic
        fun buildLoginBundle(action: RenderableAction?, isCheckoutLogin: Boolean, isPendingAction: Boolean): Bundle {
            return buildLoginBundle(action, null, isCheckoutLogin, isPendingAction)
        }
    }
}
