/*
 * Drives the eligibility status screen for an EligibilityView. It requests the application status
 * for its source, sends analytics page views, turns on the periodic check, starts the upload
 * service and opens configured web pages. The view is attached through setListener and may be
 * null, and every use of it is guarded. The two URLs are read from config once, at construction;
 * when config is absent they are null, and the methods that open them then do nothing.
 */
package app.bnpl.eligibility;

import app.cart.model.ApiEnvelope;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.review.EligibilityPresenter;
import app.review.EligibilityView;
import app.session.Call2;
import app.network3.ResultCallback2;
import app.analytics2.OmnitureTracker;
import com.flipkart.android.configmodel.UploadConfig;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.bnpl.BNPLUploadService;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import records.OrderRecord;
import error.ErrorInfo;

import java.util.HashMap;

public class CheckEligibilityPresenter implements EligibilityPresenter{

    final String source;
    private String knowMoreUrl;
    private String webViewUrl;
    EligibilityView view;
    final Fragment fragment;
    public CheckEligibilityPresenter(Fragment fragment, String source){
        this.fragment = fragment;
        this.source = source;
        // These fields are set only here, so config changes made later are not seen by an existing
        // presenter.
        UploadConfig config = FlipkartApplication.getConfigManager().getCheckEligibilityConfig();
        this.knowMoreUrl = config != null ? config.bnplKnowMoreUrl : null;
        this.webViewUrl = config != null ? config.EFARichViewUrl : null;
    }

    /**
     * Does nothing when the fragment has no activity or the URL is null or empty. Otherwise it
     * routes a webView action through ActionRouter, just as openKnowMore does.
     */
    void openWebViewUrl() {
        if (fragment.getActivity() != null && !TextUtils.isEmpty(webViewUrl)) {
            RenderableAction action = new RenderableAction(AppAction.webView.name(), "");
            HashMap<String, Object> params = new HashMap<>(1);
            params.put("url", webViewUrl);
            action.setParams(params);

            ActionRouter.performAction(action, fragment.getActivity(), PageTypeUtils.BnplCheckEligibilityStatus, null);
        }
    }

    void enableCheckEligibility() {
        // The flag is saved even when the fragment has no context and no periodic task gets
        // scheduled.
        AppPreferences.instance().edit().setCEEnabledForUser(true).commit();
        Context appContext = fragment.getContext();
        if(appContext!=null) {
            // The cast assumes the application context is a FlipkartApplication.
            FlipkartApplication app = (FlipkartApplication)appContext.getApplicationContext();
            app.getCheckEligibilityTask().schedulePeriodicTask(appContext);
        }
    }

    /**
     * APPROVED and REJECTED are matched case-sensitively, while CHECK_ELIGIBILITY and
     * APPLICATION_CREATED ignore case. Any other status sends no page view. Only the thank-you
     * page depends on source.
     */
    void sendStatusPageView(String status){
        if (fragment.getActivity() != null) {
            if ("APPROVED".equals(status)) {
                OmnitureTracker.sendPageView(fragment.getActivity(), PageName.CheckEligibilityApprovedPageName.name(), PageType.CheckEligibilityApprovedPage);
            } else if ("REJECTED".equals(status)) {
                OmnitureTracker.sendPageView(fragment.getActivity(), PageName.CheckEligibilityRegretPageName.name(), PageType.CheckEligibilityRegretPage);
            } else if ("CHECK_ELIGIBILITY".equalsIgnoreCase(status)||"APPLICATION_CREATED".equalsIgnoreCase(status)) {
                OmnitureTracker.sendPageView(fragment.getActivity(), CheckEligibilityPageNames.getThankYouPageName(source), CheckEligibilityPageNames.getThankYouPageType(source));
            }
        }
    }


    @Override
    public void checkEligilityStatus() {
        if(view!=null) {
            // The progress view is shown before the request goes out.
            view.showProgressView();
        }
        FlipkartApplication.getMAPIHttpService().checkEligibilityApplicationStatus(this.source)
                .enqueue(new ResultCallback2<OrderRecord,Object>() {
                    @Override public void onSuccess(OrderRecord arg) {
                        // On success, every step below, including starting the upload service, is
                        // skipped when no view is attached or the fragment has no context.
                        if(view!=null) {
                            Context appContext = fragment.getContext();
                            if(appContext!=null) {
                                HashMap<String,String> params = new HashMap<>(1);
                                // arg.email reaches the view under "msg", and arg.id serves as the
                                // status string both for analytics and for the view.
                                params.put("msg",arg.email);
                                sendStatusPageView(arg.id);
                                enableCheckEligibility();
                                // For the EFA_CE source the configured rich web view opens in
                                // place of showContentView.
                                if("EFA_CE".equalsIgnoreCase(source)){
                                    openWebViewUrl();
                                }
                                else {
                                    view.showContentView(arg.id, params);
                                }
                                // The source is saved as the check type before BNPLUploadService
                                // starts. ContextCompat.startForegroundService falls back to
                                // startService before Android 8.
                                AppPreferences.instance().edit().setCheckEligibilityType(source).commit();
                                Intent intent = BNPLUploadService.generateIntent(appContext,1,source);
                                androidx.core.content.ContextCompat.startForegroundService(appContext.getApplicationContext(),intent);
                            }
                        }
                    }
                    @Override public void onFailure(Call2<ApiEnvelope<OrderRecord>,ApiEnvelope<Object>> call, ErrorInfo<ApiEnvelope<Object>> error) {
                        super.onFailure(call,error);
                        // The regret page view is sent on every failure, whether or not a view is
                        // attached.
                        OmnitureTracker.sendPageView(fragment.getActivity(), PageName.CheckEligibilityRegretPageName.name(), PageType.CheckEligibilityRegretPage);
                        if(view!=null) {
                            view.showError(error);
                        }
                    }
                });
    }

    @Override
    public void openKnowMore() {
        if (fragment.getActivity() != null &&  !TextUtils.isEmpty(knowMoreUrl)) {
            RenderableAction action = new RenderableAction(AppAction.webView.name(), "");
            HashMap<String, Object> params = new HashMap<>(1);
            params.put("url", knowMoreUrl);
            action.setParams(params);

            ActionRouter.performAction(action, fragment.getActivity(), PageTypeUtils.BnplCheckEligibilityStatus, null);
        }
    }

    @Override
    public void redirectToHomePage() {
        // The continue-shopping event is sent first. Home is loaded only when the hosting activity
        // is a HomeFragmentHolderActivity; any other activity gets no navigation.
        OmnitureTracker.sendCheckEligibilityContinueShopping(CheckEligibilityPageNames.getThankYouPageType(source));
        if (fragment.getActivity() instanceof HomeFragmentHolderActivity) {
            ((HomeFragmentHolderActivity) fragment.getActivity()).loadHomeFragment();
        }
    }

    @Override
    public void setListener(EligibilityView viewListener) {
        // Passing null detaches the view. Callbacks still in flight then skip view updates, and
        // onSuccess skips all of its side effects.
        this.view = viewListener;
    }
}
