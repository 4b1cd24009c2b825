/*
 * Wraps the inherited update machinery as one shared instance and turns each update state into
 * either a feed widget or a snackbar, depending on the config A/B flag. triggerUpdate passes
 * callbacks to the base class. When an update is reported, checkAndUpdateWidget either writes the
 * widget or starts a flexible flow. updateIAUWidget sends a TimedEvent action and a tracking map
 * through the content resolver. Both are keyed by one impression id, with a suffix for each
 * install state. activityWr must be set before any flow that needs an activity. removeIAUWidget
 * runs after completion and when a flow fails.
 */
package app.appupdate

import android.app.Activity
import android.content.Context
import app.analytics2.OmnitureTracker
import app.cart.model.NavigationData
import app.log.Logger2
import wrapper.ValueWrapper
import app.model8.BaseEntity
import app.response.TimedEvent
import app.ui.BaseComponent
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.datagovernance.ImpressionInfo
import com.flipkart.shopsy.inappupdate.BaseInAppUpdateManager
import com.flipkart.shopsy.inappupdate.InAppUpdateActionType
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils
import com.flipkart.shopsy.utils.NavigationUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import java.lang.ref.WeakReference

/**
 * The constructor is private, so instances come only from initialize in the companion object.
 */
class InAppUpdateManager private constructor(
  context: Context,
  private val updateListener: InstallStateUpdatedListener?,
) : BaseInAppUpdateManager(context) {

  /**
   * The id is generated once per instance, so every state suffix shares one base id for as long as
   * the singleton lives.
   */
  private var impressionInfo: ImpressionInfo =
      ImpressionInfo(DGEventsController.generateImpressionId(), null, null)
  /**
   * Callers assign this. getCurrentActivity checks isInitialized first, so reading it before
   * assignment gives null instead of throwing.
   */
  lateinit var activityWr: WeakReference<Activity>

  private fun checkAndUpdateWidget() {
    // When the flag is on, an available update is shown as a widget. When it is off, the flexible
    // update flow starts straight away.
    if (FlipkartApplication.getConfigManager().isInAppUpdateAbEnabled) {
      val latestVersionCode =
          FlipkartApplication.getConfigManager().shopsyConfig?.latestAppVersion
      val availableVersionCode = updateInfo?.availableVersionCode()
      // The widget is written only when both versions are known and the available one is not
      // newer. With a latest of 120, an available 118 or 120 continues, while 121 returns and
      // shows nothing.
      if (latestVersionCode == null ||
          availableVersionCode == null ||
          availableVersionCode > latestVersionCode) {
        return
      }

      updateIAUWidget()
    } else {
      initUpdateFlow(AppUpdateType.FLEXIBLE)
    }
  }

  fun checkUpdateDownloaded() {
    // Uses the same flag as checkAndUpdateWidget to choose between the downloaded widget and the
    // completion snackbar.
    ifUpdateDownloaded(
        actionLambda = {
          if (FlipkartApplication.getConfigManager().isInAppUpdateAbEnabled) {
            updateIAUWidget()
          } else {
            updateCompleteSnackbar()
          }
        },
    )
  }

  /**
   * Completes the app update; the in-app update widget is removed once it is done.
   */
  fun completeUpdate(isAutoTriggered: Boolean) {
    completeAppUpdate(
        isAutoTriggered,
        onComplete = { removeIAUWidget() },
    )
  }

  /**
   * Starts the in-app update flow with the given update type when update info is available.
   *
   * @param updateType The update type to start the flow with
   */
  fun initUpdateFlow(updateType: Int) {
    // Does nothing while updateInfo is null. The listener is registered before the flow starts so
    // that state updates can reach it.
    updateInfo?.let { info ->
      registerListener(updateListener)
      // The activity passed here is null if activityWr was never set or its activity has been
      // collected.
      initInAppUpdateFlow(
          getCurrentActivity(),
          info,
          updateType,
          successLambda = {
            recordUpgradePromptShown()
          },
          failureLambda = {
            removeIAUWidget()
          },
      )
    }
  }

  /**
   * Removes the in-app update widget and unregisters the install state listener.
   */
  fun removeIAUWidget() {
    // Unregisters first, so no further state update rewrites the widget after it is deleted.
    unregisterListener(updateListener)
    MultiWidgetProviderUtils.removeInAppUpdateWidget(context.contentResolver)
  }

  fun triggerUpdate(updateType: Int) {
    triggerInAppUpdate(
        updateType,
        appUpdateAvailable = { checkAndUpdateWidget() },
        onNoUpdate = { logNoUpdateAvailable() },
    )
  }

  private fun logNoUpdateAvailable() {
    Logger2.verbose("IN_APP_UPDATE_MANAGER", "App update not available")
  }

  /**
   * Tracks the upgrade prompt and increments its shown count in the app preferences.
   */
  private fun recordUpgradePromptShown() {
    // Each successful prompt sends one tracking event and bumps the stored count by one, for
    // example from 3 to 4.
    OmnitureTracker.sendRateAndUpgradeAppEvent("Upgrade Popup shown")

    AppPreferences.instance()
        .edit()
        .saveAppUpgradePromptShownCount(AppPreferences.instance().appUpgradePromptShownCount + 1)
        .apply()
  }

  /**
   * Asks the current home activity, if it is alive, to show the update-complete snackbar.
   */
  fun updateCompleteSnackbar() {
    with(getCurrentActivity()) {
      // Shows nothing unless the current activity is the home holder and still alive.
      if (this is HomeFragmentHolderActivity && NavigationUtils.isActivityAlive(this)) {
        showAppUpdateCompleteSnackbar(this@InAppUpdateManager)
      }
    }
  }

  /**
   * Writes the in-app update widget for the current update info and the given install state.
   */
  fun updateIAUWidget(state: InstallState? = null) {
    // When state is null, Kotlin's hashCode on null gives 0, so a call without arguments passes 0
    // as the last value.
    MultiWidgetProviderUtils.updateInAppUpdateWidget(
        context.contentResolver,
        buildInstallAction(updateInfo, state),
        buildTrackingParams(updateInfo, state),
        state.hashCode(),
    )
  }

  private fun getCurrentActivity(): Activity? {
    // Returns null both when the reference was never set and when its activity has been cleared.
    return if (this::activityWr.isInitialized && activityWr.get() != null) {
      activityWr.get()
    } else {
      null
    }
  }

  /**
   * Build the install action for the widget
   */
  private fun buildInstallAction(info: AppUpdateInfo?, state: InstallState?): BaseEntity {
    val timedEvent = TimedEvent()
    // Uses the state's status first, then the status from updateInfo, and falls back to
    // "TRIGGERED".
    val installStateName = InAppUpdateSnackbars.getInstallStateName(state, info)
    // Separate containers let the start and end actions get different action types and impression
    // ids.
    val startEvent = createTrackingContainer()
    val endEvent = createTrackingContainer()

    // DOWNLOADED sets only the start action. TRIGGERED, PENDING and FAILED set download and cancel
    // actions. Any other state leaves both containers without ACTION_TYPE.
    when (installStateName) {
      "DOWNLOADED" -> {
        startEvent.navigationData?.let { navData ->
          navData.extras["ACTION_TYPE"] = InAppUpdateActionType.ACTION_START_UPDATE
          navData.headers["impressionId"] =
              navData.headers["impressionId"] as String + ".UpdateApp"
        }
      }

      "TRIGGERED", "PENDING", "FAILED" -> {
        // PENDING keeps the bare id on the start action. With base id "abc", TRIGGERED gives
        // "abc.DownloadUpdate", FAILED gives "abc.Failed_Retry", and the end action gives
        // "abc.Later".
        startEvent.navigationData?.let { navData ->
          navData.extras["ACTION_TYPE"] = InAppUpdateActionType.ACTION_DOWNLOAD_UPDATE
          if (installStateName == "TRIGGERED") {
            navData.headers["impressionId"] =
                navData.headers["impressionId"] as String + ".DownloadUpdate"
          } else if (installStateName == "FAILED") {
            navData.headers["impressionId"] =
                navData.headers["impressionId"] as String + ".Failed_Retry"
          }
        }

        endEvent.navigationData?.let { navData ->
          navData.extras["ACTION_TYPE"] = InAppUpdateActionType.ACTION_CANCEL_UPDATE
          navData.headers["impressionId"] =
              navData.headers["impressionId"] as String + ".Later"
        }
      }

      else -> {}
    }

    timedEvent.apply {
      name = installStateName
      // These fields carry byte counts, not times. The values come from the live state if given,
      // else from updateInfo, else 0.
      startMillis = state?.bytesDownloaded() ?: info?.bytesDownloaded() ?: 0L
      endMillis = state?.totalBytesToDownload() ?: info?.totalBytesToDownload() ?: 0L

      this.startEvent = startEvent
      this.endEvent = endEvent
    }

    return timedEvent
  }

  /**
   * Build the tracking parameters for the widget
   */
  private fun buildTrackingParams(info: AppUpdateInfo?, state: InstallState?): HashMap<String, String> {
    val installStateName = InAppUpdateSnackbars.getInstallStateName(state, info)

    return hashMapOf(
        "contentType" to "InAppUpdate",
    )
        .apply {
          // Only PENDING, DOWNLOADING, TRIGGERED, DOWNLOADED and FAILED add an impressionId.
          // States such as INSTALLING or CANCELLED send only contentType.
          when (installStateName) {
            "PENDING", "DOWNLOADING" -> {
              put(
                  "impressionId",
                  impressionInfo.impressionId + ".Processing",
              )
            }

            "TRIGGERED" -> {
              put(
                  "impressionId",
                  impressionInfo.impressionId + ".Inapp",
              )
            }

            "DOWNLOADED" -> {
              put(
                  "impressionId",
                  impressionInfo.impressionId + ".Downloaded",
              )
            }

            "FAILED" -> {
              put(
                  "impressionId",
                  impressionInfo.impressionId + ".Retry",
              )
            }
          }
        }
  }

  /**
   * Each call returns a fresh container, so edits to one action never leak into the other.
   */
  private fun createTrackingContainer(): ValueWrapper<BaseComponent> {
    return ValueWrapper<BaseComponent>().apply {
      navigationData =
          NavigationData().apply {
            type = "IN_APP_UPDATE"
            header = "LOGIN_NOT_REQUIRED"
            extras = HashMap()
            headers =
                mutableMapOf(
                    "contentType" to "InAppUpdate",
                    "impressionId" to impressionInfo.impressionId,
                )
          }
    }
  }

  companion object {
    private var instance: InAppUpdateManager? = null

    /**
     * Synchronized so that only the first call creates the instance. The context and listener of
     * later calls are ignored.
     */
    @Synchronized
    fun initialize(context: Context, updateListener: InstallStateUpdatedListener?): InAppUpdateManager {
      if (instance == null) {
        instance = InAppUpdateManager(context, updateListener)
      }
      return instance!!
    }

    /**
     * Never creates an instance. It logs a warning and returns null until initialize has run.
     */
    fun getInstance(): InAppUpdateManager? {
      if (instance == null) {
        Logger2.warn("IN_APP_UPDATE_MANAGER", "InAppUpdateManagerV2 not initialized")
      }
      return instance
    }
  }
}
