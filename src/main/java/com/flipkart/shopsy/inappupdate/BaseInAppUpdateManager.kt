/*
 * Wraps the Play Core AppUpdateManager. triggerInAppUpdate fetches update info and reports whether
 * an allowed update exists, initInAppUpdateFlow starts the update screen, install-state listeners
 * can be attached, and completeAppUpdate installs an update once it is downloaded. Every query is
 * asynchronous, so results arrive in task listeners. updateInfo is overwritten by each successful
 * fetch, and appUpdateTask keeps the last task from triggerInAppUpdate so completeAppUpdate can
 * read its available version code.
 */
package com.flipkart.shopsy.inappupdate

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.utils.NavigationUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import app.crash.CrashLogger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.appupdate.updateDownloaded

open class BaseInAppUpdateManager(val context: Context) {

    private val appUpdateManager: AppUpdateManager
    private var appUpdateTask: Task<AppUpdateInfo>? = null
    var updateInfo: AppUpdateInfo? = null

    init {
        appUpdateManager = AppUpdateManagerFactory.create(context)
    }

    fun completeAppUpdate(isBackground: Boolean, onComplete: (() -> Unit)? = null) {
        // Nothing happens unless a fresh info fetch shows the update as downloaded; onComplete
        // runs before completeUpdate is requested.
        ifUpdateDownloaded {
            onComplete?.invoke()
            if (isBackground) {
                Bundle().run {
                    // The current version is logged as the literal 1; the target version is added
                    // only when a task from triggerInAppUpdate holds a result.
                    putInt("cur_version_code", 1)
                    appUpdateTask?.result?.let {
                        putInt("to_update_version_code", it.availableVersionCode())
                    }
                    CrashLogger.logCustomEvents("in_app_update_started_bg", this)
                    // In the background path, completeUpdate and the preference flag run on a
                    // GlobalScope coroutine rather than on the caller's thread.
                    GlobalScope.launch {
                        appUpdateManager.completeUpdate()
                        AppPreferences.instance().edit().setInAppUpdateStarted(true).apply()
                    }
                }
            } else {
                appUpdateManager.completeUpdate()
            }
        }
    }

     fun ifUpdateDownloaded( actionLambda: () -> Unit) {
        // A failed fetch has no listener here, so actionLambda is skipped silently.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener {
            updateInfo = it
            val installStatus = it.installStatus()
            if (installStatus.updateDownloaded()) {
                actionLambda()
            }
        }
    }

    fun initInAppUpdateFlow(
        activity: Activity?,
        appUpdateInfo: AppUpdateInfo,
        updateType: Int,
        successLambda: () -> Unit,
        failureLambda: (Exception) -> Unit
    ) {
        // With a dead or null activity, neither lambda runs. successLambda fires as soon as the
        // flow starts, not when the update finishes, and the outcome reaches the activity's result
        // callback with request code 248.
        if (NavigationUtils.isActivityAlive(activity) && activity != null) {
            try {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo, updateType, activity, 248
                )
                successLambda()
            } catch (exception: Exception) {
                CrashLogger.logException(exception)
                failureLambda(exception)
            }
        }
    }

    fun registerListener(listenerLambda: InstallStateUpdatedListener?) {
        // A null listener is ignored, and unregistering needs the same instance that was
        // registered.
        listenerLambda?.apply {
            appUpdateManager.registerListener(this)
        }
    }

    fun unregisterListener(listenerLambda: InstallStateUpdatedListener?) {
        listenerLambda?.apply {
            appUpdateManager.unregisterListener(this)
        }
    }

    fun triggerInAppUpdate(
        updateType: Int,
        appUpdateAvailable: () -> Unit,
        onNoUpdate: (() -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        // This task is saved into appUpdateTask for completeAppUpdate right after its listeners
        // are attached, before its result exists.
        val appUpdateInfoTask = appUpdateManager.getAppUpdateInfo()

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            updateInfo = appUpdateInfo
            when (appUpdateInfo.updateAvailability()) {
                // Availability 0 or 1 calls onNoUpdate, and 2 or 3 calls appUpdateAvailable only
                // when updateType is allowed; in every other case no callback runs.
                0, 1 -> {
                    onNoUpdate?.invoke()
                }

                2, 3 -> {
                    if (appUpdateInfo.isUpdateTypeAllowed(updateType)) {
                        appUpdateAvailable()
                    }
                }
            }
        }
        appUpdateInfoTask.addOnFailureListener { e ->
            e.printStackTrace()
            onFailure?.invoke(e)
        }
        //store the task in a reference
        appUpdateTask = appUpdateInfoTask
    }
}
