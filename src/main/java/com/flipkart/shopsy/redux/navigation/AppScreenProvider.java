/*
 * Resolves the screen-type string of an activated route to the Screen that navigation should use.
 * Every known screen is created once in the constructor and reused on each lookup. Only
 * PartialFailureScreen is given the context. A null route, a null screen type or an unregistered
 * type falls back to a new MultiWidgetScreen.
 */
package com.flipkart.shopsy.redux.navigation;

import android.content.Context;

import com.flipkart.navigation.models.uri.route.ActivatedRoute;
import com.flipkart.navigation.screen.Screen;
import com.flipkart.navigation.screen.ScreenProvider;
import com.flipkart.shopsy.redux.navigation.screens.AboutAppScreen;
import com.flipkart.shopsy.redux.navigation.screens.AndroidContactPickerScreen;
import com.flipkart.shopsy.redux.navigation.screens.ArcBottomSheetScreen;
import com.flipkart.shopsy.redux.navigation.screens.BottomSheetBrowseGaldeDorScreen;
import com.flipkart.shopsy.redux.navigation.screens.BottomSheetGaldeDorScreen;
import com.flipkart.shopsy.redux.navigation.screens.BrowseGaldeDorScreen;
import com.flipkart.shopsy.redux.navigation.screens.CrossPlatformScreen;
import com.flipkart.shopsy.redux.navigation.screens.DialogGaldeDorScreen;
import com.flipkart.shopsy.redux.navigation.screens.LoginDialogScreen;
import com.flipkart.shopsy.redux.navigation.screens.MultiWidgetBottomSheetScreen;
import com.flipkart.shopsy.redux.navigation.screens.MultiWidgetDialogScreen;
import com.flipkart.shopsy.redux.navigation.screens.MultiWidgetScreen;
import com.flipkart.shopsy.redux.navigation.screens.OtpProcessorScreen;
import com.flipkart.shopsy.redux.navigation.screens.PartialFailureScreen;
import com.flipkart.shopsy.redux.navigation.screens.ReactFailureScreen;
import com.flipkart.shopsy.redux.navigation.screens.GaldeDorScreen;
import com.flipkart.shopsy.redux.navigation.screens.ReferralPopupScreen;
import com.flipkart.shopsy.redux.navigation.screens.VoiceBottomSheetScreen;
import com.flipkart.shopsy.redux.navigation.screens.WebViewScreen;

import java.util.HashMap;
import java.util.Map;

public class AppScreenProvider implements ScreenProvider {
    /**
     * Keyed by the screen-type strings found on routes. Each key holds one shared instance, so
     * state kept inside a Screen is shared by every lookup of that type.
     */
    private Map<String, Screen> screens = new HashMap<>();

    public AppScreenProvider(Context context) {
        // "CLP" and "MULTI_WIDGET" each get their own MultiWidgetScreen instance, but both resolve
        // to the same screen class.
        screens.put("CLP", new MultiWidgetScreen());
        screens.put("MULTI_WIDGET", new MultiWidgetScreen());
        screens.put("BOTTOM_SHEET_MULTI_WIDGET", new MultiWidgetBottomSheetScreen());
        screens.put("FK_CROSS_PLATFORM", new CrossPlatformScreen());
        screens.put("REACT_MULTI_WIDGET", new GaldeDorScreen());
        screens.put("BOTTOM_SHEET_REACT_MULTI_WIDGET", new BottomSheetGaldeDorScreen());
        screens.put("BOTTOM_SHEET_BROWSE_REACT_MULTI_WIDGET", new BottomSheetBrowseGaldeDorScreen());
        screens.put("DIALOG_REACT_MULTI_WIDGET", new DialogGaldeDorScreen());
        screens.put("BROWSE_REACT_MULTI_WIDGET", new BrowseGaldeDorScreen());
        screens.put("LOGIN_V4", new LoginDialogScreen());
        // "WEB_VIEW" is the screen type that RouteUtils.shouldOverrideWebviewUrl declines to turn
        // into native navigation.
        screens.put("WEB_VIEW", new WebViewScreen());
        screens.put("REFERRAL_POPUP", new ReferralPopupScreen());
        screens.put("OTP_PROCESSOR", new OtpProcessorScreen());
        // The context is held by this screen instance for as long as the provider lives.
        screens.put("PARTIAL_FAILURE", new PartialFailureScreen(context));
        screens.put("ANDROID_CONTACT_PICKER", new AndroidContactPickerScreen());
        screens.put("ARC_BOTTOM_SHEET", new ArcBottomSheetScreen());
        screens.put("VOICE_BOTTOM_SHEET", new VoiceBottomSheetScreen());
        screens.put("ABOUT_APP", new AboutAppScreen());
        screens.put("REACT_FAILURE", new ReactFailureScreen());
        screens.put("MULTI_WIDGET_DIALOG", new MultiWidgetDialogScreen());
    }

    @Override
    public Screen getScreen(ActivatedRoute activatedRoute) {
        // HashMap.get returns null for both a null and an unknown key, so either case reaches the
        // fallback below.
        if(activatedRoute != null) {
            Screen screen = screens.get(activatedRoute.getScreenType());
            if (screen != null) {
               return screen;
            }
        }
        // The fallback is a fresh instance on every call, not one of the mapped ones.
        return new MultiWidgetScreen();
    }

}
