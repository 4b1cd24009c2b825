/*
 * Helpers around React Native startup. convertConfigModel copies a page config into a header
 * config. handleRNFailure logs a failure, turns the React switch off and redirects the app.
 * initializeSoLoader loads the native libraries on a background coroutine, setting
 * FlipkartApplication.isReactNativeLoaded from the outcome. rnLock is the mutex that serializes
 * that loading.
 */
package app.config

import android.app.Activity
import app.config6.PageConfig
import app.crash.CrashLogger
import app.redux.actions.NavigateAction
import com.facebook.react.bridge.ReactBridge
import com.facebook.soloader.SoLoader
import com.flipkart.navigation.directions.typeargs.IDForward
import com.flipkart.redux.core.Action
import com.flipkart.redux.core.Dispatcher
import com.flipkart.redux.core.Store
import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.redux.state.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException

class RNUtilities {

    companion object{
        val rnLock: Mutex = Mutex()

        @JvmStatic
        fun convertConfigModel(pageConfig: PageConfig?): HeaderConfig? {
            // A null page config yields null rather than an empty header config; only the title,
            // header type and initial-loader flag are copied.
            if (pageConfig == null) {
                return null
            }
            val configModel = HeaderConfig()
            configModel.setDefaultHeaderTitle(pageConfig.defaultHeaderTitle)
            configModel.setDefaultHeaderType(pageConfig.defaultHeaderType)
            configModel.setShowInitialLoader(pageConfig.isShowInitialLoader)
            return configModel
        }

        @JvmStatic
        fun handleRNFailure(t: Throwable, dispatcher: Dispatcher<Action?>) {
            CrashLogger.logException(t)
            // The switch is saved as off before the navigation is dispatched; apply writes it
            // asynchronously.
            AppPreferences.instance().edit().setReactSwitchState(false).apply()
            dispatcher.dispatch(NavigateAction(IDForward("REACT_FAILURE", "REACT_FAILURE")))
        }

        @JvmStatic
        fun initializeSoLoader(activity: Activity, reduxStore: Store<AppState, Action?>) {
            // Launched in a new scope on Dispatchers.Default, so this returns at once and the work
            // is not cancelled with the activity.
            CoroutineScope(Dispatchers.Default).launch() {
                // Native library setup runs under a shared lock so it is never done concurrently
                rnLock.withLock {
                    try {
                        SoLoader.init(activity, 0)
                        ReactBridge.staticInit()
                        FlipkartApplication.isReactNativeLoaded = true
                    } catch (e: UnsatisfiedLinkError) {
                        FlipkartApplication.isReactNativeLoaded = false
                        handleRNFailure(e) { reduxStore.dispatch(it) }
                    } catch (e: IOException) {
                        // An IOException still leaves React Native marked as loaded and is only
                        // logged. Other exceptions escape the coroutine, and withLock still
                        // releases the mutex.
                        FlipkartApplication.isReactNativeLoaded = true
                        CrashLogger.logException(e)
                    }
                }
            }
        }
    }
}
