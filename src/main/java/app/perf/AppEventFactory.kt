/*
 * Builds the metadata and session fields that page-load events carry. One Meta object is shared
 * for the whole process. Its device fields are written only while apiLevel is still null. Its
 * network, language, experiment and bundle-version fields are rewritten on every call to
 * createNewEvent or getPopulatedMeta, and each of these returns copy() of it rather than the
 * object itself. populateSessionInfo fills an event's user, device and session ids. getNavContext
 * picks a navigation context for an activity or for the application.
 */
package app.perf

import android.app.Activity
import android.content.Context
import android.os.Build
import com.flipkart.shopsy.datagovernance.NavigationContext
import com.flipkart.shopsy.datagovernance.events.common.onetech.AppEvent
import com.flipkart.shopsy.datagovernance.events.common.onetech.Meta
import com.flipkart.shopsy.datagovernance.utils.ExceptionTrackingUtils
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.utils.AbExperimentUtils
import com.flipkart.shopsy.utils.LocaleHelper
import com.flipkart.shopsy.utils.NetworkUtils
import device.DeviceInfo
import app.reactnative.bundles.ReactNativeManager

class AppEventFactory {
	companion object {
		private val sdkMeta = Meta("7.17", "1290116")

		@JvmStatic
		fun createNewEvent(context: Context): PageLoadEvent {
			return PageLoadEvent(resolveMeta(context).copy())
		}

		@JvmStatic
		fun getPopulatedMeta(context: Context): Meta {
			return resolveMeta(context).copy()
		}

		@JvmStatic
		fun populateSessionInfo(appEvent: AppEvent) {
			// userId is set only for a logged-in session; otherwise it is overwritten with null,
			// even if the event already had one.
			val userId: String? =
				if (FlipkartApplication.getSessionManager().isLoggedIn)
					FlipkartApplication.getSessionManager().userAccountId
				else null

			appEvent.userId = userId
			appEvent.deviceId = DeviceInfo.getDeviceId()
			appEvent.sessionId = FlipkartApplication.getSessionManager().visitId
		}

		fun getNavContext(activity: Activity?): NavigationContext {
			// A null activity, or a lookup that yields null, falls back to a context built from
			// the application instance.
			return activity?.let { ExceptionTrackingUtils.getNavigationContext(activity) } ?: ExceptionTrackingUtils.buildNavigationContext(FlipkartApplication.appInstance)
		}

		private fun resolveMeta(context: Context): Meta {

			// apiLevel serves as the marker that device fields were filled, so they are read once
			// per process.
			if (sdkMeta.apiLevel == null) {
				fillDeviceInfo()
			}
			fillNetworkInfo(context)
			return sdkMeta
		}

		private fun fillDeviceInfo() {
			sdkMeta.apiLevel = Build.VERSION.SDK_INT.toString()
			sdkMeta.device = Build.MODEL
			sdkMeta.osVersion = Build.VERSION.RELEASE
			sdkMeta.userAgent = FlipkartApplication.getSessionManager().inExpensiveUserAgent
		}

		private fun fillNetworkInfo(context: Context) {
			sdkMeta.carrier = NetworkUtils.getNetworkOperatorName(context)
			sdkMeta.country = NetworkUtils.getNetworkOperatorCountryISOCode(context)
			sdkMeta.radio = NetworkUtils.getNetworkTypeVerbose(context)
			// Without a request queue helper, connectionQuality keeps whatever an earlier call
			// stored, because sdkMeta is shared.
			if (FlipkartApplication.getRequestQueueHelper() != null) {
				sdkMeta.connectionQuality = FlipkartApplication.getRequestQueueHelper().averageNetworkQuality.name
			}
			sdkMeta.language = LocaleHelper.getSelectedLanguage(context)
			sdkMeta.experiments = AbExperimentUtils.getAbIdWrapperList()
			// RN bundle version
			sdkMeta.reactVersion = ReactNativeManager.getCurrentVersion("multiWidget", context).toString()
		}
	}
}
