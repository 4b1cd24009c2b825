/*
 * Handles the page actions attached to a multi-widget screen, keyed by trigger type, and acts only
 * on the "ONLOAD" entry. For that entry it fills in default bottom sheet and open-for-result
 * extras, runs the navigation through a WidgetDispatchTask, removes the entry from the map and
 * saves the remaining map into the screen's row. When the task finishes, the resulting action is
 * routed from the host activity. The whole pass is skipped when the config manager is missing or
 * disables additional pages, the activity is null, or the screen name is empty.
 */
package com.flipkart.shopsy.newmultiwidget.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import app.cart.model.NavigationData;
import app.event.PageCursorMapper;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.BottomSheetConfig;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.ui.WidgetDispatchTask;

import java.util.HashMap;
import java.util.Map;

public class InnerPageActionHandler {
    /**
     * pageActions must be non-null, because it is iterated directly. Each "ONLOAD" entry starts
     * its own dispatch task, and every other key is ignored.
     */
    public static void handleInnerPageActions(Activity hostActivity, String screenName, HashMap<String, NavigationData> pageActions) {
        AppConfigManager appConfigManager = FlipkartApplication.getConfigManager();
        if (appConfigManager == null || appConfigManager.isAdditionalPageDisabled() || hostActivity == null || TextUtils.isEmpty(screenName)) {
            return;
        }

        for (Map.Entry<String, NavigationData> navigationDataEntry : pageActions.entrySet()) {
            String type = navigationDataEntry.getKey();
            NavigationData navigationData = navigationDataEntry.getValue();
            switch (type) {
                case "ONLOAD":
                    // Defaults are added only when the extra is absent, so bottom sheet settings
                    // that came with the navigation are kept. Otherwise the sheet opens in DYNAMIC
                    // mode with a peekHeight of 250.
                    if (navigationData.extras.get("bottomSheetBehaviour") == null) {
                        BottomSheetConfig config = new BottomSheetConfig();
                        config.contentMode = "DYNAMIC";
                        config.peekHeight = 250f;
                        navigationData.extras.put("bottomSheetBehaviour", config);
                    }
                    // When not already given, openForResult is set to true, again leaving any
                    // existing value untouched.
                    if (navigationData.extras.get("openForResult") == null) {
                        navigationData.extras.put("openForResult", true);
                    }
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(hostActivity.getApplicationContext());
                    // The flag is read from the default shared preferences and is false until
                    // something stores true under this key.
                    boolean isRnRBottomSheetSeen = preferences.getBoolean("@Shopsy:isRnRBottomSheetSeen", false);
                    // When the target is RATE_THE_PRODUCT_SUB_PAGE and the flag is set, the
                    // navigation is dropped. The task still runs with null as its input, so the
                    // ONLOAD entry is still removed and saved below.
                    if (navigationData.screenName != null && navigationData.screenName.equals("RATE_THE_PRODUCT_SUB_PAGE") && isRnRBottomSheetSeen) {
                        navigationData = null;
                    }
                    new WidgetDispatchTask(hostActivity, null) {
                        @Override
                        protected RenderableAction doInBackground(NavigationData... params) {
                            // The superclass turns the navigation into the action first. Only
                            // after that is the stored events_map rewritten.
                            RenderableAction action = super.doInBackground(params);
                            ContentValues values = new ContentValues();
                            // The handled key is removed before encoding, so the events_map saved
                            // for this screen holds only the entries that remain.
                            pageActions.remove(type);
                            values.put("events_map", PageCursorMapper.Companion.getEventMapAdapter().encodeGenericMap(pageActions));
                            hostActivity.getContentResolver().update(
                                    MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri(screenName),
                                    values, "screen_name = ? ", new String[]{screenName});
                            return action;
                        }

                        @Override
                        protected void onPostExecute(RenderableAction renderableAction) {
                            super.onPostExecute(renderableAction);
                            // The action is routed only while the activity is not finishing, so a
                            // result that arrives after the user has left the page is dropped.
                            if (hostActivity != null && !hostActivity.isFinishing()) {
                                ActionRouter.performAction(renderableAction, hostActivity, PageTypeUtils.None, null);
                            }
                        }
                    }.execute(navigationData);
                    break;
                default:
                    break;
            }
        }
    }

}
