/*
 * Shows one language-selection widget and sends the chosen locale to the server. onViewCreated
 * starts loaders 2 and 1. handleData builds the widget from the first cursor row through
 * WidgetRegistry, and updateScreen reacts to the page's network state. When the widget calls
 * performLocaleSelection, the locale is posted. On success the fragment tears down its loaders,
 * has the app apply the new language and then moves on. isInvokedFromOnboarding decides the
 * analytics source and whether moving on means opening login or popping this fragment.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network3.ResultCallback2;
import app.crash.CrashLogger;
import app.database.WidgetDetails;
import app.label.LabelBase;
import app.label.LabelWidget;
import app.locale.ConfigReadCallback;
import app.cart.model.ApiEnvelope;
import app.cart.model.NavigationData;
import error.ErrorInfo;
import vernacularmodel.VernacularItem;
import app.analytics2.OmnitureTracker;
import app.analytics2.PageViewTracking;
import app.viewholder.RequestContextKt;
import app.viewholder.WidgetHost;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.PageDataCursor;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetModelCursor;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.utils.WidgetRegistry;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.ErrorInfoBundles;
import com.flipkart.shopsy.utils.LocaleHelper;
import com.flipkart.shopsy.utils.LoginUtils;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.URLUtils;
import com.google.android.material.snackbar.Snackbar;

/**
 * Fragment to show language selection widget.<br>
 */

public class VernacularFragment extends MultiWidgetBaseFragment implements WidgetHost {
    /**
     * Container the widget view is added to; it is assigned in onCreateView, so handleData relies
     * on the view already existing.
     */
    private RelativeLayout parentView;
    /**
     * Set once a cursor with at least one row arrives; until then both page-view methods below do
     * nothing.
     */
    private boolean isDataAvailable = false;
    /**
     * Makes the page-view events fire at most once per fragment instance, even when the loader
     * delivers data again.
     */
    private boolean isEventSent = false;
    /**
     * Read from the "invoked_from_onboarding" argument in getPageDescriptor, and forced to true in
     * performLocaleSelection when no language was ever selected; it stays false until one of those
     * runs.
     */
    private boolean isInvokedFromOnboarding = false;

    /**
     * Starts HomeFragmentHolderActivity with the login-v4 extra and finishes the current activity,
     * so back navigation does not return to language selection.
     */
    private void goToLoginV4Screen() {
        Activity activity = getActivity();
        // With no activity, or one already finishing, there is nothing to launch from, so
        // navigation is skipped.
        if (activity == null || activity.isFinishing())
            return;
        Intent intent = new Intent(activity, HomeFragmentHolderActivity.class);
        intent.putExtra("HOME_ACTIVITY_EXTRA_OPEN_LOGIN_V4", true);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Logs only during onboarding, and sends a null status as an empty string.
     */
    private void logOnBoardingLanguageFetchApiStatus(String status) {
        if (isInvokedFromOnboarding) {
            CrashLogger.logCustomEvents("OnBoarding", "languageFetchAPIStatus", status == null ? "" : status);
        }
    }

    /**
     * A null bundle is replaced by an empty one, so getArguments() is non-null for every later
     * read.
     */
    public static VernacularFragment newInstance(Bundle data) {
        data = (data == null) ? new Bundle() : data;
        VernacularFragment fragment = new VernacularFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Navigates only when the arguments mark a login-v4 first launch; otherwise the fragment stays
     * where it is.
     */
    private void openLoginScreen() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (LoginUtils.isLoginV4FirstLaunch(bundle)) {
                goToLoginV4Screen();
            }

        }
    }

    /**
     * Runs after a locale is applied or after the page load fails: onboarding continues to login,
     * and any other entry pops back.
     */
    private void openNextScreen() {
        if(isInvokedFromOnboarding) {
            openLoginScreen();
        } else {
            popFragmentStack();
        }
    }

    /**
     * Called after the server accepts a new locale and before the app is told about it; it removes
     * loaders 2, 1 and 4 where present. A detached fragment is skipped, and an
     * IllegalStateException from the loader manager is logged instead of thrown.
     */
    protected void destroyAllLoaders() {
        Context context = getContext();
        if (context == null)
            return;
        try {
            LoaderManager loaderManager = getLoaderManager();
            if (loaderManager.getLoader(2) != null) {
                loaderManager.destroyLoader(2);
            }
            if (loaderManager.getLoader(1) != null) {
                loaderManager.destroyLoader(1);
            }
            if (loaderManager.getLoader(4) != null) {
                loaderManager.destroyLoader(4);
            }
        } catch(IllegalStateException e) {
            CrashLogger.logException(e);
        }
    }

    @Override
    public FlipkartBaseFragment.PageDescriptor getPageDescriptor() {
        // Besides building the descriptor, this call sets isInvokedFromOnboarding from the
        // arguments. Both page type and page name are LanguageSelectionPage_v1, and a fragment
        // without arguments gets null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String pageUrl = bundle.getString("page_url");
            isInvokedFromOnboarding = bundle.getBoolean("invoked_from_onboarding");
            return new FlipkartBaseFragment.PageDescriptor(null, null, PageTypeUtils.LanguageSelectionPage_v1.name(), PageTypeUtils.LanguageSelectionPage_v1.name(), pageUrl);
        }
        return null;
    }

    @Override
    public String getPageUrl() {
        Context context = getContext();
        String pageUrl = super.getPageUrl();

        // The device language is added as the "deviceLanguage" query parameter only when a context
        // exists and the base URL is non-empty; otherwise the URL is returned unchanged.
        if (context != null && (!StringUtils.isNullOrEmpty(pageUrl))) {
            pageUrl = URLUtils.addGetParameter(pageUrl, "deviceLanguage", LocaleHelper.getDeviceLanguage(context));
        }

        return pageUrl;
    }

    @Override
    public String getScreenName() {
        // SCREEN_NAME is filled lazily: processExtras runs only while it is still empty.
        if(TextUtils.isEmpty(SCREEN_NAME)) {
            processExtras();
        }
        return SCREEN_NAME;
    }

    @Override
    protected void handleData(WidgetModelCursor data) {
        // A null or empty cursor changes nothing, so the progress bar shown in onViewCreated stays
        // visible.
        if(data != null && data.moveToFirst()) {
            isDataAvailable = true;
            // The flag is set before the event calls, because both of them check isDataAvailable.
            if(!isEventSent) {
                sendPageViewEvent();
                sendEventsOnPageView(this);
                isEventSent = true;
            }
            hideErrorLayout();
            handleProgressBarVisibility(false);
            WidgetDetails widgetDetails = data.getWidget();
            if (widgetDetails != null) {
                WidgetRegistry widgetRegistry = WidgetRegistry.registerWidgets();
                // The inner get resolves a result from the widget type, screen name and details,
                // and the outer get turns that result into the Widget to inflate.
                Widget widget = widgetRegistry.get(widgetRegistry.get(widgetDetails.getWidget_type(), getScreenName(), widgetDetails));
                View view = widget.createView(parentView);
                // The stored long position is converted to an int, and this fragment is passed as
                // the host for widget callbacks.
                widget.bindData(widgetDetails, new WidgetPageInfo(widgetDetails.getWidget_tracking(),
                        AppUiUtils.getIntPositionFromLong(widgetDetails.getWidget_position()), null), this);
                widget.setWidgetInterfaceCallback(this);
                // Removing and re-adding the progress bar puts it after the widget in the
                // RelativeLayout, so it is drawn on top of the widget.
                parentView.removeView(progressBar);
                parentView.addView(view);
                parentView.addView(progressBar);
            }
        }
    }

    @Override
    protected void handleErrorScreen(RecyclerView parent, ToolbarState state, String errorMessage) {
        // After the base error screen is shown, the user is moved on at once, so a failed load
        // does not keep them on this screen.
        super.handleErrorScreen(parent, state, errorMessage);
        openNextScreen();
    }

    @Override
    public boolean isInvokedFromOnboarding() {
        return isInvokedFromOnboarding;
    }

    @Override
    public void onBackPressed() {
        if(getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view returned here is discarded; the language-selection layout inflated below
        // is what the fragment shows.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_language_selection, container, false);
        parentView = (RelativeLayout) view.findViewById(R.id.parent_layout);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // processExtras runs after parentView and progressBar are bound.
        processExtras();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner stays up until handleData receives rows or an error path hides it.
        handleProgressBarVisibility(true);
        beginLoader(2);
        beginLoader(1);
    }

    @Override
    public void performLocaleSelection(final NavigationData data) {
        // The spinner is hidden by the config-read callback or by the API error handler.
        handleProgressBarVisibility(true);
        // During onboarding, if preferences say so at this point, login is marked as shown on
        // first load.
        if (isInvokedFromOnboarding && AppPreferences.instance().isLspShownOnFirstLaunchToBeSetAtContinue()) {
            AppPreferences.instance().edit().setLoginShownOnFirstLoad(true).apply();
        }
        // The first selection ever is treated as onboarding even outside it. Example:
        // isVernacSelected is false, so the flag becomes true, source becomes "App Launch",
        // notifyAppForLanguageChange receives false, and openNextScreen leads to login.
        if (!AppPreferences.instance().isVernacSelected()) {
            isInvokedFromOnboarding = true;
            AppPreferences.instance().edit().setIsVernacSelected(true).apply();
        }
        // Both extras are read as plain Objects; the request is sent only when the locale is a
        // String.
        Object localeObject = data.extras.get("locale");
        Object errorTextObject = data.extras.get("error_text_key");
        if(localeObject instanceof String) {
            final String locale = (String)localeObject;
            final String source = isInvokedFromOnboarding ? "App Launch" : "Other";
            OmnitureTracker.sendVernacularSelection(locale, source);
            // The request context comes from the navigation type and extras, and its source is
            // filled in only when the context left it empty.
            VernacularItem requestContext = RequestContextKt.getVernacularRequestContext(data.type, data.extras);
            if(TextUtils.isEmpty(requestContext.source)) {
                requestContext.source = source;
            }
            FlipkartApplication.getMAPIHttpService().selectLocale(requestContext).enqueue(new ResultCallback2<LabelBase, LabelWidget>() {
                @Override
                public void onSuccess(LabelBase result) {
                    // Loaders are destroyed before the app is notified of the new language.
                    destroyAllLoaders();
                    // The second argument is true only outside onboarding. Only a successful
                    // config read advances the screen; a failed read just hides the spinner and
                    // leaves the user here.
                    notifyAppForLanguageChange(locale, !isInvokedFromOnboarding, new ConfigReadCallback() {
                        @Override
                        public void onFailure() {
                            handleProgressBarVisibility(false);
                        }

                        @Override
                        public void onSuccess() {
                            handleProgressBarVisibility(false);
                            openNextScreen();
                        }
                    });
                }

                @Override
                public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> error) {
                    // On failure, the error text from the extras is shown in a snack bar and an
                    // event such as "Language_Selection_Error|Other" is sent. A crash-log bundle
                    // records the source, the locale and the error info.
                    Bundle bundle = new Bundle();
                    handleProgressBarVisibility(false);
                    showSnackBar(errorTextObject);
                    OmnitureTracker.sendVernacularSelectionError("Language_Selection_Error|" + source);
                    bundle.putString("actionType", "VERNAC_API_FAILURE");
                    bundle.putString("source", source);
                    bundle.putString("selectedLocale", locale);
                    bundle.putString("errorInfo", ErrorInfoBundles.getErrorInfo(error).toString());
                    // The server's error message is added only when an envelope came back.
                    if(error.envelope != null) {
                        bundle.putString("errorMessage", error.envelope.errorMessage);
                    }
                    CrashLogger.logCustomEvents("ACTION_API_FAILURE", bundle);
                }

                @Override
                public void performUpdate(LabelBase result) {
                    // Resets the multi-widget tables with the flags false, false, true.
                    FlipkartApplication.resetMultiWidgetTables(false, false, true);
                }
            });
        }
    }

    @Override
    protected void sendEventsOnPageView(PageViewTracking pageViewTracking) {
        // Does nothing until data has arrived; handleData calls this after setting
        // isDataAvailable, and the onboarding "Success" status is logged here.
        if(isDataAvailable) {
            OmnitureTracker.sendVernacularSelectionWidgetShown(isInvokedFromOnboarding);
            logOnBoardingLanguageFetchApiStatus("Success");
            super.sendEventsOnPageView(pageViewTracking);
        }
    }

    @Override
    protected void sendPageViewEvent() {
        if(isDataAvailable) {
            super.sendPageViewEvent();
        }
    }

    @Override
    public void showSnackBar(final Object text) {
        View view = getView();
        Context context = getContext();
        // A snack bar appears only for String text while the view and context exist; any other
        // input is ignored.
        if (text instanceof String && view != null && context != null) {
            Snackbar setbar = Snackbar.make(view, (String) text, Snackbar.LENGTH_LONG);
            View snackbarView = setbar.getView();
            ViewGroup.LayoutParams params = snackbarView.getLayoutParams();
            int sideMargin = (int) context.getResources().getDimension(R.dimen.vernacular_snack_bar_margin_side);
            int topMargin = (int) context.getResources().getDimension(R.dimen.vernacular_snack_bar_margin_top);
            // Margins are set only when the layout params support them: the side dimension goes
            // left and right, the top is zero, and the "top" dimension is applied as the bottom
            // margin.
            if(params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMargins(sideMargin, 0, sideMargin, topMargin);
            }
            // Rounds the corners of the snack bar's existing background, then sets the snack bar
            // text to white.
            GradientDrawable gradientDrawable = (GradientDrawable) snackbarView.getBackground();
            gradientDrawable.setCornerRadius((int) context.getResources().getDimension(R.dimen.vernacular_snack_bar_cornerRadius));
            snackbarView.setBackground(gradientDrawable);
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            setbar.show();
        }
    }

    @Override
    protected void updateScreen(PageDataCursor pageDataCursor) {
        // With no page row, an error is shown only when the network is unavailable; when online,
        // nothing changes and the screen keeps waiting.
        if (pageDataCursor == null || !pageDataCursor.moveToFirst()) {
            Context context = getContext();
            if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
                showError(getView(), 900, this, false, ToolbarState.CategoryPage);
            }
        }
        else {
            // LOADING hides the bottom error. ERROR logs the message as the onboarding status and
            // shows it as a bottom error. Any other state does neither.
            String state = pageDataCursor.getNetworkState();
            if (!TextUtils.isEmpty(state)) {
                switch (state) {
                    case "LOADING":
                        hideBottomError();
                        break;
                    case "ERROR":
                        logOnBoardingLanguageFetchApiStatus(pageDataCursor.getErrorMessage());
                        showBottomError(pageDataCursor.getErrorMessage());
                        break;
                }
                // The base impression id is refreshed only when a non-empty network state is
                // present.
                baseImpressionId = pageDataCursor.getBaseImpressionId();
            }
        }
    }
}
