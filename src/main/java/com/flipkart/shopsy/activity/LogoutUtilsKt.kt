/*
 * Clears logged-in state on logout without blocking the caller. One coroutine runs thirteen
 * clean-up calls in parallel on the IO dispatcher, waits for all of them, then moves to the main
 * thread to notify the activity's adapter and reload the home fragment.
 */
@file:JvmName("LogoutUtilsKt")

package com.flipkart.shopsy.activity

import android.webkit.CookieManager
import android.webkit.WebStorage
import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.notification.PushNotificationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.manager.LogoutHandler
import app.phonepe.PhonePeUtils
import storage.LocalDataStore
import wishlist.WishlistContentOps

/**
 * Returns at once, and the coroutine keeps a reference to activity until it finishes.
 */
fun performAsyncLogoutActions(activity: HomeFragmentHolderActivity) {
    CoroutineScope(Dispatchers.IO).launch {
        // Run all logout clean-up tasks in parallel and wait for every one of them
        listOf(
            async { AppPreferences.instance().handleLogout() },
            async { FlipkartApplication.getSessionManager().handleLogout() },
            async { FlipkartApplication.getLockinStateManager().handleLogout() },
            async { LogoutHandler.handleLogout(activity) },
            async { PhonePeUtils.logoutUser() },
            async { PushNotificationUtils.sendFCMDataToBackend("logout") },
            async { WishlistContentOps.deleteAllWishlistPidOnly(activity) },
            async { FlipkartApplication.clearMultiWidgetDB(true, false) },
            async { CookieManager.getInstance().removeAllCookie() },
            async { WebStorage.getInstance().deleteAllData() },
            async { activity.getUserState(false) },
            async { LocalDataStore.getInstance(FlipkartApplication.getAppContext()).clear() },
            async { io.branch.referral.Branch.getInstance().logout() },
        ).awaitAll()

        // Reached only if all thirteen tasks succeed; if one throws, the launch is cancelled and
        // these steps are skipped. The adapter and fragment calls run on the main thread.
        withContext(Dispatchers.Main) {
            activity.ultraV2ActivityAdapter.onLogout(activity.getBaseContext())
            // Called after onLogout, so the adapter has already been told of the logout when the
            // home fragment loads.
            activity.loadHomeFragment()
        }
    }
}
