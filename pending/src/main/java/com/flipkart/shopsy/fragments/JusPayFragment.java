/*
 * Hosts a Juspay PaymentFragment as a child and connects its web view to the app. newInstance
 * packs the payment parameters and a back-press flag into the arguments. onCreateView sets a
 * default service, keeps the transaction and dc ids for payment tracking, builds a URL router when
 * routing config exists, adds the child, and installs a result callback and a web view client. The
 * client sends matching URLs to the host activity or to app routing, and reports page start,
 * finish and errors to PaymentTracking until the first outcome clears the tracking ids.
 */
package com.flipkart.shopsy.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.flipkart.android.configmodel.WebRouteConfig;
import com.flipkart.navigation.models.uri.URLRouteConfig;
import com.flipkart.rome.datatypes.response.common.RomeAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.redux.actions.RouteAction;
import com.flipkart.shopsy.redux.factory.ActionFactory;
import com.flipkart.shopsy.redux.middleware.routing.UrlRoutingHelper;
import com.flipkart.shopsy.redux.middleware.routing.WebViewInterceptionRouter;
import com.flipkart.shopsy.redux.state.ActionState;
import com.flipkart.shopsy.ultra.FKUltraFragment;
import com.flipkart.shopsy.utils.ResourceUtils;
import com.flipkart.logging.AppLogger;
import com.flipkart.shopsy.utils.payments.PaymentTracking;

import in.juspay.godel.ui.JuspayWebView;
import in.juspay.godel.ui.JuspayWebViewClient;
import in.juspay.godel.ui.PaymentFragment;
import in.juspay.hypersdk.core.JuspayCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JusPayFragment extends FlipkartBaseFragment {

    /**
     * Child payment fragment, created in onCreateView and nulled in onDestroyView; back presses
     * and the back-press result depend on it being non-null.
     */
    PaymentFragment jusPayBrowserFragment;
    /**
     * Host activity listener, set in onAttach only when the activity implements
     * PaymentCallbackListener and cleared in onDetach; URL callbacks are skipped while it is null.
     */
    PaymentCallbackListener callback;

    /**
     * Tracking ids taken from the fkTransactionId and fkDcId params; tracking runs only while the
     * transaction id is non-null, and both ids are cleared after the first success or failure is
     * reported.
     */
    private String paymentTransactionId;
    private String paymentDcId;

    private WebViewInterceptionRouter webViewInterceptionRouter;
    private ActionFactory actionFactory;

    public static JusPayFragment newInstance(HashMap<String, String> params, boolean shouldPopStackOnBackPress) {
        JusPayFragment jusPayFragment = new JusPayFragment();
        Bundle args = new Bundle();
        args.putSerializable("PARAMS", params);
        args.putBoolean("shouldPopStackOnBackPress", shouldPopStackOnBackPress);
        jusPayFragment.setArguments(args);
        return jusPayFragment;
    }

    /**
     * Whenever the child exists the back press goes to its backPressHandler and is consumed; once
     * the view is destroyed it returns false and the default handling runs.
     */
    private boolean isJusPayHandlingBackPress() {
        if (jusPayBrowserFragment != null) {
            jusPayBrowserFragment.backPressHandler(true);
            return true;
        }
        return false;
    }

    private void setTitle(String title) {
        if (toolBarBuilder != null) {
            toolBarBuilder.setTitle(title);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PaymentCallbackListener) {
            callback = (PaymentCallbackListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View convertView = inflater.inflate(R.layout.juspay_layout, container, false);
        initializeToolbar(((Toolbar)convertView.findViewById(R.id.toolbar)), ToolbarState.Cart);
        setTitle(ResourceUtils.getStringResource(convertView.getContext(), R.string.payment));

        HashMap<String, String> params = null;
        // Only a HashMap argument is used; anything else leaves params null, and the child then
        // gets empty arguments.
        Serializable serializable = getArguments() != null ? getArguments().getSerializable("PARAMS") : null;
        if(serializable instanceof HashMap) {
            params = (HashMap<String, String>)serializable;
            // The default service is added only when the caller did not supply one, and it is
            // written into the same map held in the arguments.
            if (!params.containsKey("service")) {
                params.put("service", "in.juspay.godel");
            }
            if (params.containsKey("fkTransactionId")) {
                paymentTransactionId = params.get("fkTransactionId");
            }
            if (params.containsKey("fkDcId")) {
                paymentDcId = params.get("fkDcId");
            }
        }

        actionFactory = new ActionFactory();
        WebRouteConfig webRouteConfig = FlipkartApplication.getConfigManager().getWebRouteConfig();
        URLRouteConfig routeConfig = webRouteConfig != null ? webRouteConfig.getRouteConfig() : null;
        if (routeConfig != null) {
            webViewInterceptionRouter = new WebViewInterceptionRouter(routeConfig);
        }

        jusPayBrowserFragment = newInstanceJustPayFragment(params);
        // The child is committed only while the activity and fragment are alive, but the callback
        // and web view client below are set on it either way.
        if (isActivityAndFragmentAlive()) {
            FragmentTransaction transaction = getChildFragmentManager().a();
            transaction.b(R.id.container, jusPayBrowserFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commit();
        }

        jusPayBrowserFragment.setJuspayCallback(new JuspayCallback() {
            @Override
            public void onResult(int i, int i1, Intent intent) {
                // Only a payload whose realtime object says back_pressed is acted on; a missing
                // realtime object throws JSONException, which is logged and ignored.
                if (intent.hasExtra("payload")) {
                    String payload = intent.getStringExtra("payload");
                    try {
                        JSONObject response = new JSONObject(payload);
                        boolean fromBackPress = response.getJSONObject("realtime").optBoolean("back_pressed", false);
                        if (fromBackPress && jusPayBrowserFragment != null) {
                            boolean closeParentIfPossible;
                            // With shouldPopStackOnBackPress true, closeParentIfPossible is false,
                            // so the old ultra fragment is tried first and this fragment is popped
                            // only if that fails; with the flag false or no arguments, it is
                            // popped directly.
                            if (getArguments() != null) {
                                closeParentIfPossible = !getArguments().getBoolean("shouldPopStackOnBackPress", false);
                            } else {
                                closeParentIfPossible = true;
                            }
                            if (closeParentIfPossible || !tryOpenOldUltraFragment()) {
                                popFragmentStack();
                            }
                        }
                    } catch (JSONException e) {
                        AppLogger.logException(e);
                    }
                }
            }
        });

        // The web view client wraps the child's own web view, so URL loads, page events and errors
        // in the payment flow all pass through PaymentWebViewClient.
        jusPayBrowserFragment.setWebViewClient(new PaymentWebViewClient(jusPayBrowserFragment.getWebView(), jusPayBrowserFragment));

        return convertView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        jusPayBrowserFragment = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The router exists only when web route config was present; it is destroyed once here and
        // nulled, so URL interception stops falling through to it.
        if (webViewInterceptionRouter != null) {
            webViewInterceptionRouter.destroy();
            webViewInterceptionRouter = null;
        }
        actionFactory = null;
    }

    @Override
    public boolean handleBackPress() {
        return isJusPayHandlingBackPress();
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    @Override
    public com.flipkart.mapi.model.component.data.renderables.RenderableAction getAction() {
        return null;
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public boolean shouldEnableNavigationView() {
        return false;
    }

    /**
     * Copies each parameter into the child's arguments as a string; null params give the child an
     * empty bundle.
     */
    private static PaymentFragment newInstanceJustPayFragment(HashMap<String, String> params) {
        PaymentFragment paymentFragment = new PaymentFragment();
        Bundle args = new Bundle();
        if (params != null) {
            for(Map.Entry<String, String> entry: params.entrySet()) {
                args.putString(entry.getKey(), entry.getValue());
            }
        }
        paymentFragment.setArguments(args);
        return paymentFragment;
    }

    /**
     * Returns true only when the host is a HomeFragmentHolderActivity that is still alive and the
     * back stack entry three below the top (index count minus 3, so a count of 5 gives index 2)
     * holds an FKUltraFragment, which is then brought back; the count check keeps that index from
     * going negative.
     */
    boolean tryOpenOldUltraFragment() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (isActivityInstanceofHFHA() && isActivityAndFragmentAlive(activity) ) {
            androidx.fragment.app.FragmentManager fragmentManager = ((HomeFragmentHolderActivity) activity).getSupportFragmentManager();
            boolean oldUltraFragmentResumed = false;
            if (fragmentManager.getBackStackEntryCount() >= 3) {
                androidx.fragment.app.FragmentManager.BackStackEntry backStackEntry = fragmentManager.b(fragmentManager.getBackStackEntryCount() - 3);
                Fragment fragment = backStackEntry != null ? fragmentManager.a(backStackEntry.i()) : null;
                if (fragment instanceof FKUltraFragment) {
                    fragmentManager.a(backStackEntry.i(), 0);
                    oldUltraFragmentResumed = true;
                }
            }
            return oldUltraFragmentResumed;
        } else {
            return false;
        }
    }

    /**
     * Implemented by the host activity to receive the payment result URLs that the web view client
     * catches.
     */
    public interface PaymentCallbackListener {
        void jusPayCallBackFlow(String uri);
    }

    @Override
    public PageDetails getPageDetails() {
        // Analytics page details built from the JusPay page type and the JusPay page name.
        return new PageDetails(PageType.JusPay.name(), PageName.JusPay.name());
    }

    private class PaymentWebViewClient extends JuspayWebViewClient {

        PaymentWebViewClient(JuspayWebView webView, PaymentFragment paymentFragment) {
            super(webView, paymentFragment);
        }

        /**
         * Returning true stops the web view from loading the URL. App action URLs and URLs
         * matching the configured Juspay pattern go to the host callback, router matches are
         * dispatched as app routes, and anything else, including an empty URL, is left to the
         * Juspay client.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (!TextUtils.isEmpty(url)) {
                // The pattern test uses find, so a match anywhere in the URL counts.
                if (url.startsWith("fapp://action") || (FlipkartApplication.getConfigManager().getJusPayUrlPattern().matcher(url).find())) {
                    if (callback != null) {
                        callback.jusPayCallBackFlow(url);
                    }
                    return true;
                } else if (webViewInterceptionRouter != null && actionFactory != null) {
                    final RomeAction action = UrlRoutingHelper.shouldOverrideWebviewUrl(url, webViewInterceptionRouter, actionFactory);
                    if (action != null) {
                        // This fragment is popped before the route is dispatched, and the action
                        // is converted off the main thread by serializing it and reading it back
                        // as a RenderableAction.
                        popFragmentStack();
                        final AsyncTask<RomeAction, Void, com.flipkart.mapi.model.component.data.renderables.RenderableAction> asyncTask = new AsyncTask<RomeAction, Void, com.flipkart.mapi.model.component.data.renderables.RenderableAction>() {
                            @Override
                            protected com.flipkart.mapi.model.component.data.renderables.RenderableAction doInBackground(RomeAction... actions) {
                                return serializer.deserializeAction(serializer.serialize(actions[0]));
                            }

                            @Override
                            protected void onPostExecute(com.flipkart.mapi.model.component.data.renderables.RenderableAction result) {
                                super.onPostExecute(result);
                                // A failed conversion yields null and no route is dispatched, but
                                // the URL load has already been stopped and the fragment popped.
                                if (result != null) {
                                    dispatch(new RouteAction(action, new ActionState(result, PageTypeUtils.WebView, null)));
                                }
                            }
                        };
                        asyncTask.execute(action);
                        return true;
                    }
                }
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Tracking of a page starts only while a transaction id is still held and the URL is
            // whitelisted for tracking.
            if (paymentTransactionId != null && PaymentTracking.tracker.isUrlWhitelistedForWelbeNia(url)) {
                PaymentTracking.tracker.startTrackingPage(url);
            }
            if (callback != null && jusPayBrowserFragment != null && !TextUtils.isEmpty(url) && FlipkartApplication.getConfigManager().getJusPayUrlPattern().matcher(url).find()) {
                callback.jusPayCallBackFlow(url);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A tracked page that finishes reports success with both ids and then clears them, so
            // later pages in the same flow are not tracked.
            if (paymentTransactionId != null && PaymentTracking.tracker.isPageBeingTracked(url)) {
                PaymentTracking.tracker.trackPageSuccess(url, paymentTransactionId, paymentDcId);
                resetPaymentTracking();
            }
            super.onPageFinished(view, url);
        }

        private void reportPageFailure(int errorCode, String description, String url) {
            // A null failing URL is ignored; otherwise a failure is reported only for a page being
            // tracked, and the ids are then cleared like on success.
            if (url != null && paymentTransactionId != null && PaymentTracking.tracker.isPageBeingTracked(url)) {
                PaymentTracking.tracker.trackPageFailure(url, paymentTransactionId, paymentDcId, errorCode, description);
                resetPaymentTracking();
            }
        }

        private void resetPaymentTracking() {
            paymentTransactionId = null;
            paymentDcId = null;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            reportPageFailure(errorCode, description, failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Only main frame errors are reported, so a failing subresource such as an image does not
         * mark the payment page as failed.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if(request.isForMainFrame()) {
                reportPageFailure(error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
            super.onReceivedError(view, request, error);
        }
    }
}
