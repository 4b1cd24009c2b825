package com.flipkart.shopsy.customwidget;

import app.redux.actions.RomeAction;
import app.crash.CrashLogger;
import app.log.Logger2;
import app.cart.model.NavigationData;
import app.webview.ActionParams;
import app.webview.AppActionHandler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.URLUtils;

import java.util.HashMap;

/**
 * This class is used to handle actions for different types of URLs
 */
public class UrlActionHandler {

  /**
   * Type falls back to "NAVIGATION" when the action has none. headers starts as an empty map
   * rather than null.
   */
  private static NavigationData toRomeAction(RenderableAction renderableAction) {
    NavigationData navigationData = new NavigationData();

    navigationData.type = renderableAction.getType() != null ? renderableAction.getType() : "NAVIGATION";
    navigationData.extras = renderableAction.getParams();
    navigationData.header = renderableAction.getLoginType().name();
    navigationData.title = renderableAction.getScreenType();
    navigationData.screenName = renderableAction.getUrl();

    navigationData.deepLink = renderableAction.getOriginalUrl();
    navigationData.subtitle = renderableAction.omnitureData;
    navigationData.items = renderableAction.constraints;
    navigationData.headers = new HashMap<>();

    return navigationData;
  }

	/**
	 * True when the stripped URL ends with "/m" or "m.shop.example", or when either is followed
	 * directly by a query. Any path ending in "/m" therefore matches.
	 */
	private static boolean isMobileSiteUrl(String url) {
		url = StringUtils.trim(url, "?");
		url = StringUtils.trim(url, "#");
		url = StringUtils.trim(url, "/");
		return (url.endsWith("/m") || url.endsWith("m.shop.example") ||
				url.contains("/m?") || url.contains("/m/?") || url.contains("m.shop.example?") || url.contains("m.shop.example/?"));
	}

  /**
   * Actions for activities that are not HomeFragmentHolderActivity are dropped without notice.
   */
  private static void dispatchAction(Activity activity, NavigationData navigationData, RenderableAction renderableAction) {
    if (isActivityInstanceofHFHA(activity)) {
      ((HomeFragmentHolderActivity)activity).dispatch(new RomeAction(navigationData, new ModuleAction(renderableAction, PageTypeUtils.WebView, null)));
    }
  }

	/**
	 * The directly deserialized navigation data wins, and it is converted from the action only
	 * when missing. Any non-empty string returns true, even if both results are null or nothing is
	 * dispatched.
	 */
	public static boolean handleFAPPUrl(Activity activity, Serializer gson, String actionUrl) {
    CrashLogger.pushAndUpdate("Handling fapp action: " + actionUrl);
    if (!TextUtils.isEmpty(actionUrl)) {
      NavigationData navigationData = gson.deserializeRomeAction(actionUrl);
      RenderableAction renderableAction = gson.deserializeAction(actionUrl);
      if (navigationData == null && renderableAction != null) {
        navigationData = toRomeAction(renderableAction);
      }
      dispatchAction(activity, navigationData, renderableAction);
      return true;
    }
    return false;
	}

  /**
   * This method handles urls corresponding to app local actions/navigations
   *
   * @param activity activity the url is handled in
   * @param uri url to handle
   * @param serializer used to read fapp actions
   * @param myWebView web view whose history may be cleared
   * @return If true then the handling was successful and next handler (if any) should
   * not be called again.
   */
	@SuppressWarnings("unused")
  public static boolean handleUrl(final Activity activity, String uri, Serializer serializer, WebView myWebView) {
    // Prefixes are checked in this order, and a URI handled by an earlier branch never reaches the
    // mobile-site check.
    ActionParams appActionParams;
    if (StringUtils.isNullOrEmpty(uri)) {
      return false;
    }
    // With a null activity, a tel: URI moves on to the later checks. If no dialer exists, it falls
    // through to return false.
    if (uri.startsWith("tel:") && activity != null) {
      try {
        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(uri));
        activity.startActivity(intent);
        return true;
      } catch(ActivityNotFoundException activityNotFoundException) {
        Logger2.printStackTrace(activityNotFoundException);
      }
    } else if (uri.startsWith("app://")) {
      final AppActionHandler appActionHandler = new AppActionHandler();
      appActionParams = appActionHandler.readAppActionUrl(uri);
      if (appActionParams == null || activity == null || appActionParams.getAction() == null) {
        return false;
      }

      // Returns true even when the activity cannot pop its stack.
      if (appActionParams.getAction().equals(AppAction.back)) {
        // on back press, if current fragment has no more child then pop it
        if (isActivityInstanceofHFHA(activity)) {
            HomeFragmentHolderActivity currentActivity = (HomeFragmentHolderActivity) activity;
            currentActivity.popFragmentStack();
        }
      } else if (appActionParams.getAction().equals(AppAction.clearHistory)) {
        if (myWebView != null) {
          myWebView.clearHistory();
        }
      } else {
        Logger2.debug("handleurl","into the handle url "+appActionParams.getAction());
        appActionHandler.handleUrl(appActionParams, activity);
      }
      return true;
    } else if (uri.startsWith("fapp://action")) {
      try {
        // Any parsing or dispatch exception is logged and ends in false.
        return handleFAPPUrl(activity, serializer, URLUtils.getValueFromFAPPURL(uri));
      } catch (Exception e) {
        Logger2.printStackTrace(e);
      }
    } else if (isMobileSiteUrl(uri)) {
      // A mobile-site URL is replaced by the in-app home page action.
      final AppActionHandler appActionHandler = new AppActionHandler();
      final String url = "app://" + AppAction.home_page;
      appActionParams = appActionHandler.readAppActionUrl(url);
      appActionHandler.handleUrl(appActionParams, activity);
      return true;
    }
    return false;
  }

	  /**
     * This method checks if an activity be of type safe to cast to HFHA
     * @param activity activity to be checked
     * @return TRUE if activity can be cast to HFHA
     */
    protected static boolean isActivityInstanceofHFHA(Activity activity) {
        return activity instanceof HomeFragmentHolderActivity;
    }
}
