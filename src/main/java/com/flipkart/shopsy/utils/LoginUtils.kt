/*
 * Builds and inspects login actions: it fills login_url and the checkout flag from LOGIN
 * constraints, packs arguments for the login screen and creates password login actions from saved
 * credentials. It also decides bottom-sheet presentation and routes child screens into the login
 * dialog. A LOGIN constraint's metaInfo supplies the url and the bottom-sheet flag, with
 * /login?type=mobile as the default url. Login input state is written to the widget content
 * provider on a background task, under the lock shared with the data processors.
 */
package com.flipkart.shopsy.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.ui2.BaseDialogFragment
import app.cart.model.NavigationData
import actionmodel.ActionConstraint
import app.model3.LoginInputWidget
import app.session.state.SessionData
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.mapi.model.mlogin.MLoginType
import com.flipkart.navigation.models.uri.route.ActivatedRoute
import com.flipkart.navigation.screen.FragmentScreen
import com.flipkart.navigation.screen.Screen
import com.flipkart.shopsy.R
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.analytics.PageTypeUtils
import com.flipkart.shopsy.customwidget.ActionRouter
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.LoginMultiWidgetRecyclerFragment
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.BaseDataProcessor
import com.flipkart.shopsy.redux.ReduxDependencyProvider
import com.google.android.gms.auth.api.credentials.Credential
import database.WidgetRecordMappers

object LoginUtils {
    /**
     * Takes the url from the first LOGIN constraint's metaInfo and falls back to
     * /login?type=mobile when there is no such constraint or it has no url. Type matching is
     * case-sensitive, so "login" does not count. is_checkout_login is set in every case.
     */
    @JvmStatic
    fun addLoginActionAttributes(loginAction: RenderableAction, constraints: List<ActionConstraint>?) {
        var loginUrl = false
        if (constraints != null) {
            val login = constraints.firstOrNull { it.type.equals("LOGIN", ignoreCase = false) }
            if (login != null) {
                loginAction.params["login_url"] = login.metaInfo["url"] ?: "/login?type=mobile"
                loginUrl = true
            }
        }
        if (!loginUrl) {
            loginAction.params["login_url"] = "/login?type=mobile"
        }
        loginAction.params["is_checkout_login"] = loginAction.loginType == MLoginType.CHECKOUT_LOGIN
    }

    /**
     * Builds a password LOGIN action from the given id and routes it as if it came from the home
     * page.
     */
    @JvmStatic
    fun autoLoginUser(loginId: String, password: String, activity: Activity) {
        val action = createLoginActionView(loginId, password)
        ActionRouter.performAction(action, activity, PageTypeUtils.HomePage, null)
    }

    /**
     * Casts to FragmentScreen; the caller checks this type before calling.
     */
    private fun openScreenAsLoginChild(screen: Screen, extra: Bundle?, activity: HomeFragmentHolderActivity) {
        activity.openAsChildOfLogin((screen as FragmentScreen).getFragment(extra))
    }

    /**
     * True when any constraint has type exactly LOGIN; an empty list gives false.
     */
    @JvmStatic
    fun isLoginRequired(constraintList: List<ActionConstraint>): Boolean {
        return constraintList.any { it.type.equals("LOGIN", ignoreCase = false) }
    }

    /**
     * With a login action, the url comes from its login_url param and is null if that param is
     * missing or not a String; without an action, the default mobile login url is used.
     * pending_action is stored only when savePendingAction is true.
     */
    @JvmStatic
    fun constructArguments(
        loginAction: RenderableAction?,
        checkoutLogin: Boolean = false,
        savePendingAction: Boolean = true,
        marketplace :String? = null
    ): Bundle {
        val bundle = Bundle()
        val url = if (loginAction != null) {
            val url = loginAction.params["login_url"]
            if(savePendingAction) {
                bundle.putSerializable("pending_action", loginAction)
            }
            url as? String
        } else "/login?type=mobile"
        bundle.putBoolean("checkout_login", checkoutLogin)
        bundle.putString("url", url)
        bundle.putString("KEY_MARKETPLACE", marketplace)
        return bundle
    }

    @JvmStatic
    fun isUserLoggedIn(): Boolean {
        return FlipkartApplication.getSessionManager().isLoggedIn
    }

    /**
     * Hides the soft keyboard only when an activity is given and some view in it has focus.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity != null) {
            if (activity.currentFocus != null) {
                val inputManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(
                    activity.currentFocus!!.windowToken,
                    0
                )
            }
        }
    }

    /**
     * Copies the action's constraints onto the login action only when they include LOGIN, then
     * fills login_url from them; without a LOGIN constraint, login_url is still set to the
     * default.
     */
    @JvmStatic
    fun processCheckoutLoginAction(action: RenderableAction, loginAction: RenderableAction) {
        if (action.constraints != null && action.constraints!!.any { it.type.equals("LOGIN", ignoreCase = false) }) {
            loginAction.constraints = action.constraints
        }
        addLoginActionAttributes(loginAction,action.constraints)
    }

    @JvmStatic
    fun createLoginActionView(loginId: String, password: String): RenderableAction {
        val action = RenderableAction()
        action.type = "LOGIN"
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["loginId"] = loginId
        params["password"] = password
        params["loginType"] = if (isValidEmail(loginId)) "EMAIL" else "MOBILE"
        params["verificationType"] = "PASSWORD"
        params["isSmartLock"] = true
        action.params = params
        return action
    }

    @JvmStatic
    fun isValidEmail(email: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Acts only when the extras set openAsLoginChild to true, the context supplies a
     * FragmentScreen for the route and the activity is a HomeFragmentHolderActivity. The fragment
     * is then opened on the UI thread and true is returned; in every other case it returns false.
     */
    @JvmStatic
    fun handleLoginNavigation(
        context: Context,
        action: NavigationData,
        activatedRoute: ActivatedRoute,
        bundle: Bundle?
    ): Boolean {
        val openAsChildOfLoginScreen = action.extras["openAsLoginChild"] == true
        if (openAsChildOfLoginScreen) {
            val reduxDependencyProvider = if (context is ReduxDependencyProvider) context else null
            val appScreenProvider = reduxDependencyProvider?.appScreenProvider
            val screen = appScreenProvider?.getScreen(activatedRoute)
            if (screen is FragmentScreen && reduxDependencyProvider != null) {
                val activity = reduxDependencyProvider.activity
                if (activity is HomeFragmentHolderActivity) {
                    val loginDialogFragment = activity.loginDialogFragment
                    // Tells the child whether the login dialog is a bottom sheet; nothing is
                    // recorded when bundle is null.
                    bundle?.putBoolean("isParentBottomSheet", loginDialogFragment?.isBottomSheet ?: false)
                    activity.runOnUiThread {
                        openScreenAsLoginChild(screen, bundle, activity)
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * A null or empty url falls back to the default, and login_url mirrors the chosen url.
     * marketplace is added to params unless it is null or GROCERY.
     */
    @JvmStatic
    fun getLoginAction(url: String?, openBottomSheet: Boolean? = false, marketplace: String?=null): RenderableAction {
        val loginAction = RenderableAction()
        val params: MutableMap<String, Any?> = LinkedHashMap()
        loginAction.type = "multiWidgetPage"
        loginAction.url = if (TextUtils.isEmpty(url)) "/login?type=mobile" else url
        params["screenName"] = "LOGIN_V4_MOBILE"
        if (openBottomSheet == true) {
            params["openInBottomSheet"] = true
        }
        params["login_url"] = loginAction.url
        if(marketplace!=null && marketplace!="GROCERY") {
            params["marketplace"] = marketplace
        }
        loginAction.setParams(params)
        return loginAction
    }

    @JvmStatic
    fun isLoginV4FirstLaunch(bundle: Bundle): Boolean {
        return bundle.getBoolean("HOME_ACTIVITY_EXTRA_OPEN_LOGIN_V4", false)
    }

    /**
     * Replaces the dialog's container with the child under the login tag and adds the change to
     * the back stack, returning the id from commit.
     */
    @JvmStatic
    fun openAsChildOfLogin(loginDialogFragment: BaseDialogFragment, childFragment: Fragment): Int {
        return loginDialogFragment.childFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, childFragment, LoginMultiWidgetRecyclerFragment.LOGIN_V4_TAG)
            .addToBackStack(null)
            .commit()
    }

    /**
     * False when there is no session data, no extras, or when loginV4Enabled is absent or not a
     * Boolean.
     */
    @JvmStatic
    fun getLoginV4FlagFromRegisterMetaInfo(sessionData: SessionData?): Boolean {
        val metaInfo = sessionData?.extras ?: return false
        return metaInfo["loginV4Enabled"] as? Boolean ?: false
    }

    /**
     * With bottom-sheet login on, the answer comes from the LOGIN constraint's metaInfo string,
     * which must be exactly "true"; otherwise it comes from the action's openInBottomSheet param,
     * which must be the Boolean true.
     */
    @JvmStatic
    fun openInBottomSheet(loginAction: RenderableAction?, showBottomSheetLogin: Boolean): Boolean {
        return if (showBottomSheetLogin) {
            loginAction?.constraints
                ?.find { it.type.equals("LOGIN", ignoreCase = false) }
                ?.metaInfo
                ?.get("openInBottomSheet")
                ?.let { it.equals("true", ignoreCase = false) } ?: false
        } else {
            loginAction?.params?.get("openInBottomSheet") == true
        }
    }

    @JvmStatic
    fun handleRequestCredentialResult(intent: Intent?, activity: Activity) {
        val credential = intent?.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")
        // Only credentials that carry a password can be used for automatic login
        if (credential?.password != null) {
            autoLoginUser(credential.id, credential.password!!, activity)
        }
    }

    /**
     * Returns at once, because the write runs on a parallel background task.
     */
    @JvmStatic
    fun updateLoginInputTransientData(
        context: Context,
        widgetId: Long,
        widgetPageId: Long,
        inputTransientData: LoginInputWidget
    ) {
        AsyncRunner.runAsyncParallel {
            writeTransientData(inputTransientData, widgetId, widgetPageId, context)
        }
    }

    @JvmStatic
    private fun writeTransientData(
        inputTransientData: LoginInputWidget,
        widgetId: Long,
        widgetPageId: Long,
        context: Context
    ) {
        // Shares the lock used by the multi-widget data processors
        synchronized(BaseDataProcessor::class) {
            // Encodes the input state into the transient_state column of the row addressed by the
            // widget and page ids; nothing is written when the resolver is null.
            val values = ContentValues()
            values.put(
                "transient_state",
                WidgetRecordMappers.transientDataAdapter.encode(inputTransientData)
            )
            val uri = MultiWidgetContract.WidgetTable.getWidgetIdUri(
                widgetId, widgetPageId, true
            )
            val resolver = context.contentResolver
            resolver?.update(uri, values, null, null)
        }
    }
}
