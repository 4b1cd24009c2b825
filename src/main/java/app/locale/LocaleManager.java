/*
 * Coordinates app-language changes and the UI around them. notifyAppForLanguageChange reads the
 * app config, falling back to bundled assets on failure, and only then asks the activity, as a
 * LocaleHost, to apply the new Locale. showLanguageChangeRevertNudgeIfApplicable takes the
 * previous language stored in LocaleHelper, fetches a revert nudge for it and shows it as a
 * snackbar whose buttons dispatch navigation. syncAutoAppLanguageChangeIfPending fetches user
 * state when LocaleHelper reports a device-language change and then calls its listener.
 * syncDeviceLocaleOnConfigurationChanged records the device's new primary language.
 */
package app.locale;

import app.cart.model.ApiEnvelope;
import app.cart.model.NavigationData;
import app.label.LabelWidget;
import app.product.model.ProductBaseWidget;

import wrapper.ValueWrapper;

import error.ErrorInfo;

import com.flipkart.android.configmodel.LanguageConfig;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.config.ConfigHelper;
import com.flipkart.shopsy.customviews.CustomSnackbar;
import com.flipkart.shopsy.datahandler.UserStateFetcher;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.LocaleHelper;
import com.flipkart.shopsy.utils.NavigationUtils;

import app.analytics2.OmnitureTracker;

import app.network3.ResultCallback2;

import user.VersionedState;

import nudge.RevertNudgeRequest;
import nudge.RevertNudgeResponse;

import app.crash.CrashLogger;

import androidx.core.os.ConfigurationCompat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

public class LocaleManager {
    public LocaleManager() {
    }

    /**
     * Returns whatever LocaleHelper.onAttach builds from newBase, for use as the activity's base
     * context.
     */
    public Context attachBaseContext(Context newBase) {
        return LocaleHelper.onAttach(newBase);
    }

    /**
     * A dead activity, empty lang or non-LocaleHost activity returns at once, and callback is then
     * never called. Otherwise the language is applied after either config outcome, so
     * callback.onSuccess fires in both cases and callback.onFailure is never called from here.
     */
    public void notifyAppForLanguageChange(Activity activity, String lang, boolean recreate, ConfigReadCallback callback) {
        if (!NavigationUtils.isActivityAlive(activity) || TextUtils.isEmpty(lang) || !(activity instanceof LocaleHost)) {
            return;
        }
        ConfigHelper configHelper = new ConfigHelper(FlipkartApplication.getAppContext());
        configHelper.readConfig(new ConfigReadCallback() {
            @Override
            public void onSuccess() {
                applyLanguage();
            }

            @Override
            public void onFailure() {
                // After a failed network read, config is loaded from the bundled assets so the
                // language can still be applied; the failure is logged only after applying.
                FlipkartApplication.getConfigManager().readFromAssets(activity);
                applyLanguage();
                CrashLogger.logMessage("AppConfig N/W call failed for locale : " + lang);
            }

            private void applyLanguage() {
                // The cast holds because the entry check rejected activities that are not
                // LocaleHost; lang is passed to new Locale(lang) as a language code, e.g. "hi"
                // yields a locale with language hi and no country.
                LocaleHost host = (LocaleHost) activity;
                host.updateLocale(new Locale(lang), recreate);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void setLocale(Activity activity, Locale locale, boolean recreate) {
        // The locale is handed to LocaleHelper before the optional recreate.
        LocaleHelper.setLocale(activity, locale);
        if (recreate) {
            activity.recreate();
        }
    }


    /**
     * Does nothing unless LocaleHelper holds a previous language. The stored value is cleared only
     * after the nudge is shown, so it is shown once; on a request error or a dead activity it
     * stays stored and a later call tries again.
     */
    public void showLanguageChangeRevertNudgeIfApplicable(final Activity activity, View anchorView) {
        String lang = LocaleHelper.getPrevAppLanguageForRevertNudge(activity);
        if (TextUtils.isEmpty(lang)) {
            return;
        }
        RevertNudgeRequest requestData = new RevertNudgeRequest();
        requestData.type = "LANGUAGE_CHANGE_REVERT_NUDGE";
        requestData.language = lang;
        FlipkartApplication.getMAPIHttpService().fetchVernacRevertNudge(requestData).enqueue(new ResultCallback2<RevertNudgeResponse, LabelWidget>() {
            @Override
            public void onSuccess(RevertNudgeResponse response) {
                // Returning here also skips clearing the stored language.
                if (!NavigationUtils.isActivityAlive(activity)) {
                    return;
                }
                showRevertNudge(activity, anchorView, response);
                LocaleHelper.setPrevAppLanguageForRevertNudge(activity, null);
            }

            @Override
            public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo) {
            }
        });
    }

    private void showRevertNudge(Activity activity, View anchor, RevertNudgeResponse response) {
        // The snackbar is lifted by the bottom-nav height and inset by the default content padding
        // on the sides.
        int bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.app_bottom_nav_height);
        int sideMargin = activity.getResources().getDimensionPixelSize(R.dimen.default_content_padding);
        // A missing duration falls back to 3000, which is passed to CustomSnackbar as its length.
        int length = response.duration != null ? response.duration : 3000;
        CustomSnackbar customSnackbar = CustomSnackbar.make(anchor,
                R.layout.layout_home_nav_custom_snackbar,
                length,
                bottomMargin,
                sideMargin);
        customSnackbar.getView().setBackground(ContextCompat.getDrawable(activity, R.drawable.layout_revert_language_nudge_bg));
        // When the anchor is visible, its height is added to the bottom margin, e.g. a 56px
        // nav-height margin plus a visible 120px anchor gives 176px; a hidden anchor adds 0, and
        // layout params without margins are left alone.
        ViewGroup.LayoutParams param = customSnackbar.getView().getLayoutParams();
        if (param instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) param).bottomMargin += (anchor.getVisibility() == View.VISIBLE ? anchor.getHeight() : 0);
        }
        // Title text is set only when non-empty, but title tracking is sent whenever a title
        // exists, even without text.
        if (response.title != null) {
            if (response.title.value != null && !TextUtils.isEmpty(response.title.value.text)) {
                TextView snackTitleTextView = customSnackbar.getView().findViewById(R.id.tv_snackTitle);
                snackTitleTextView.setText(response.title.value.text);
            }
            OmnitureTracker.sendActionTracking(response.title.tracking);
        }
        if (response.actions != null) {
            // at most two action buttons are shown
            for (int index = 0, totalActions = Math.min(response.actions.size(),2); index < totalActions; index++) {
                ValueWrapper<ProductBaseWidget> actionWrapper = response.actions.get(index);
                // Index 0 fills tv_first_action and index 1 fills tv_second_action, each labelled
                // with description2; a wrapper with a null value leaves its view untouched and
                // without a click listener.
                if (actionWrapper.value != null) {
                    int textViewId = index == 0 ? R.id.tv_first_action : R.id.tv_second_action;
                    TextView snackActionTextView = customSnackbar.getView().findViewById(textViewId);
                    snackActionTextView.setText(actionWrapper.value.description2);
                    snackActionTextView.setOnClickListener(view -> dismissNudgeAndTrack(activity, actionWrapper, customSnackbar, view));
                }
            }
        }
        customSnackbar.show();
    }

    /**
     * Tracks and dispatches only from HomeFragmentHolderActivity with non-null navigation data; the
     * snackbar is dismissed in every case.
     */
    private static void dismissNudgeAndTrack(Activity activity, ValueWrapper actionWrapper, CustomSnackbar customSnackbar, View view) {
        if (activity instanceof HomeFragmentHolderActivity) {
            if (((ValueWrapper<?>) actionWrapper).navigationData != null) {
                NavigationData navData = ((ValueWrapper<?>) actionWrapper).navigationData;
                OmnitureTracker.sendActionTracking(navData.headers);
                ((HomeFragmentHolderActivity) activity).dispatchRomeAction(((ValueWrapper<?>) actionWrapper).navigationData);
            }
        }
        customSnackbar.dismiss();
    }

    public void syncAutoAppLanguageChangeIfPending(final Activity activity, final AutoLanguageSyncListener listener) {
        // A missing LanguageConfig counts as the feature being off, so the listener is still
        // called right away.
        LanguageConfig languageConfig = FlipkartApplication.getConfigManager().getVernacConfig();
        if (languageConfig == null || !languageConfig.autoAppLanguageChangeEnabled || !LocaleHelper.isDeviceLanguageChanged(activity)) { //if feature is not enabled or if device lang is same, nothing to sync
            listener.onAutoAppLanguageChangeSynced();
            return;
        }
        // The listener is called only after the fetch returns, on success or on error, and never
        // if the activity has died by then.
        new UserStateFetcher() { //If device language is changed, fetch user state before continuing
            @Override
            public void resultReceived(VersionedState newUserState) {
                if (!NavigationUtils.isActivityAlive(activity)) {
                    return;
                }
                listener.onAutoAppLanguageChangeSynced();
            }

            @Override
            public void errorReceived() {
                // Base error handling runs first, and the listener is still called so the caller's
                // flow continues after a failed fetch.
                super.errorReceived();
                if (!NavigationUtils.isActivityAlive(activity)) {
                    return;
                }
                listener.onAutoAppLanguageChangeSynced();
            }
        }.getUserState(activity, false);
    }

    public void syncDeviceLocaleOnConfigurationChanged(Configuration newConfig, Activity activity) {
        // Only the primary locale's language is used; an empty result skips the update, so the
        // stored device-language properties are not replaced with an empty value.
        String language = AppUiUtils.getPrimaryLocaleLanguage(ConfigurationCompat.getLocales(newConfig));
        if (!TextUtils.isEmpty(language)) {
            LocaleHelper.updateDeviceLanguageProps(activity, language);
        }
    }
}
