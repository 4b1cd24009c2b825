/*
 * Keeps the data governance navigation state while the splash screen is shown. The constructor
 * builds the global context info from the bundle, creates a page context holder bound to this
 * object, opens the splash navigation context and sends its page view. The NavigationStateHolder
 * callbacks then rewrite the current page, channel, finding method and search session on both
 * navigationState and the holder's context info. sendTrackingInfo records a deferred deeplink as a
 * move to an external page, flushing page events both before and after. Most methods use
 * contextManager and navigationState without null checks and rely on initNavigationState having
 * run.
 */
package app.splash;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.flipkart.shopsy.analytics.FindingMethodType;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.datagovernance.ContextInfo;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.PageContextHolder;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.events.common.deeplink.DeferredDeeplinkingOpen;
import com.flipkart.shopsy.datagovernance.events.vernac.DeviceKeyboardEvent;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.LocaleHelper;

import app.analytics2.OmnitureTracker;
import app.crash.CrashLogger;
import app.log.Logger2;
import app.tracking4.AnalyticsTrackingData;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

/**
 * Holds the data governance navigation state while the splash screen is shown.
 */
public class SplashNavigationHelper implements NavigationStateHolder {

  /**
   * Assigned only in initNavigationState. ingestEvent and updateCurrentNavigationState dereference
   * it directly.
   */
  protected ContextManager contextManager;
  private Bundle bundle;
  /**
   * This field is public. If it is cleared, getNavigationState re-creates it, but
   * getSplashActivityGlobalContextInfo returns null.
   */
  public GlobalContextInfo navigationState;

  public SplashNavigationHelper(Bundle bundle) {
    this.bundle = bundle;
    initNavigationState();
  }

  @Override
  public GlobalContextInfo getNavigationState() {
    // Re-initializing also replaces contextManager and sends another splash page view.
    if (null == navigationState) {
      initNavigationState();
    }
    return navigationState;
  }

  public GlobalContextInfo getSplashActivityGlobalContextInfo() {
    return navigationState;
  }

  public void ingestEvent(DGEvent event) {
    contextManager.ingestEvent(event);
  }

  @Override
  public void initNavigationState() {
    // navigationState is assigned before the PageContextHolder, which receives this object, is
    // created.
    navigationState = DGEventsController.initNavigationState(bundle, "splash");
    contextManager = new PageContextHolder(this);
    contextManager.createNavContext(null, null, null, PageType.SplashScreen.name(),
        PageName.SplashScreen.name(), null, null);
    contextManager.sendPageViewEvent();
  }

  public void sendDeviceKeyboardEvent(Context context) {

    try {

      String deviceInputLangISO = LocaleHelper.getDeviceLanguage(context);
      // An empty or null device language is reported as "NA".
      String languageISOcode = TextUtils.isEmpty(deviceInputLangISO) ? "NA" : deviceInputLangISO;
      String keyboardLocale = AppUiUtils.getKeyboardLocale("NA", context);
      String defaultInput = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
      // Java concatenates null as "null", so language "en", keyboard locale "NA" and no default
      // input method give "en:NA:null".
      String locale = languageISOcode + ":" + keyboardLocale + ":" + defaultInput;
      OmnitureTracker.setLocaleProps(locale);
      String savedKeyBoard = LocaleHelper.getKeyboardType(context);
      // Report only when the default input method changed since the last saved one
      if (!TextUtils.isEmpty(defaultInput) && !defaultInput.equals(savedKeyBoard)) {
        ingestEvent(new DeviceKeyboardEvent(defaultInput, keyboardLocale));
        // Saving the new input method means the event fires once per change rather than on every
        // launch.
        LocaleHelper.setKeyboardType(context, defaultInput);
      }
      CrashLogger.logMessage("Locale Props: " + locale);
    } catch (Exception e) {
      Logger2.printStackTrace(e);
    }
  }


  public void sendPageEventsToBatch() {
    if (null != contextManager) {
      contextManager.sendPageEventsToBatch();
    }
  }


  public void sendTrackingInfo(RenderableAction renderableAction) {

    // The order matters: pending page events are flushed before the state switches to the external
    // page, and again after the deeplink event is ingested.
    sendPageEventsToBatch();

    AnalyticsTrackingData analyticsTrackingData = renderableAction.getTracking();
    // renderableAction must be non-null. When it has no tracking data, only the two flushes
    // happen.
    if (null != analyticsTrackingData) {
      // The impression id is empty, so updateCurrentNavigationState keeps the current impression.
      // With no navigation context, the context info records the splash page as the previous page
      // and external as the new one.
      updateCurrentNavigationState(new ImpressionInfo("", null, null), PageName.external.name(),
          PageType.external.name(), analyticsTrackingData.getChannelId(),
          FindingMethodType.DEEPLINK.name(), null, null);
      ingestEvent(new DeferredDeeplinkingOpen(analyticsTrackingData.getImpressionId()));
      navigationState.setDeepLinkOpening(true);
    }
    sendPageEventsToBatch();
  }


  @Override
  public void setClearSearchSessionId(boolean isClearSearchSessionId) {

    // Clearing also nulls the id at once. The stored flag makes later updateCurrentNavigationState
    // calls keep it null.
    if (isClearSearchSessionId) {
      navigationState.setSearchSessionId(null);
    }
    navigationState.setClearSearchSessionId(isClearSearchSessionId);
  }

  @Override
  public void updateCurrentNavigationState(ImpressionInfo impressionInfo, String pageName,
      String pageType, String channelId, String findingMethod,
      String searchSessionId, NavigationContext navigationContext) {

    Logger2.debug("DGSplashHelper navcontext before upadting  : " + navigationState.toString());
    ContextInfo contextInfo = contextManager.getNavigationContext().getContextInfo();
    if (impressionInfo != null && !TextUtils.isEmpty(impressionInfo.impressionId)) {
      navigationState.setCurrentImpressionInfo(impressionInfo);
    }
    // A supplied navigation context replaces the current one and leaves the context info page
    // names untouched. Otherwise the previous page is read from navigationState before the lines
    // below overwrite it.
    if (navigationContext != null) {
      navigationState.setCurrentNavigationContext(navigationContext);
    } else {
      contextInfo.setPrevPageName(navigationState.getCurrentPageName());
      contextInfo.setPrevPageType(navigationState.getCurrentPageType());
      contextInfo.setPageName(pageName);
      contextInfo.setPageType(pageType);
    }
    navigationState.setCurrentPageName(pageName);
    navigationState.setCurrentPageType(pageType);

    // The state keeps its old channel when channelId is empty, but the context info is set even to
    // null or empty.
    if (!TextUtils.isEmpty(channelId)) {
      navigationState.setChannelId(channelId);
    }
    contextInfo.setChannelId(channelId);
    if (!TextUtils.isEmpty(findingMethod)) {
      navigationState.setFindingMethod(findingMethod);
      contextInfo.setFindingMethod(findingMethod);
    }
    // With the flag false, "abc" is stored and an empty id changes nothing. With the flag true,
    // the id becomes null whatever was passed.
    if (!navigationState.isClearSearchSessionId() && !TextUtils.isEmpty(searchSessionId)) {
      navigationState.setSearchSessionId(searchSessionId);
    } else if (navigationState.isClearSearchSessionId()) {
      navigationState.setSearchSessionId(null);
    }
    Logger2.debug("DGSplashHelper updateCurrentNavigationState : " + this.navigationState.toString());
  }

  @Override
  public void updateSearchQueryIdInNavigationContext(String queryId) {
    // The query id is stored as the impression id of a new ImpressionInfo.
    navigationState.setCurrentImpressionInfo(new ImpressionInfo(queryId, null, null));
  }

  @Override
  public void updateStackNavigationFlow(boolean isBackward) {
    navigationState.setBackwardNavigation(isBackward);
  }
}
