/*
 * Hosts one UltraFragment child in the fg_container slot and rebuilds it from the arguments that
 * newInstance packs: client id, url, style, view type, tag and, when given, impression and
 * finding-method data. Key events, back presses and url loads are passed on to that child only
 * while the activity and fragment are alive. A non-JavaScript url that arrives otherwise is
 * written into the arguments and kept as pending. onCreateView reuses a child found by the
 * "ultra_internal" tag or creates a new one, applies any pending url to a reused child, then
 * commits. The static contextParams is shared by all instances.
 */
package com.flipkart.shopsy.ultra;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.ultra.container.v2.analytics.AnalyticsEventListener;
import com.flipkart.ultra.container.v2.analytics.AnalyticsListenerProvider;
import com.flipkart.ultra.container.v2.ui.fragment.UltraFragment;

import app.tracking4.AnalyticsTrackingData;
import app.analytics2.OmnitureTracker;
import adapters.TrackingAdapter;

import java.util.Map;

public class FKUltraFragment extends FlipkartBaseFragment implements AnalyticsListenerProvider, TrackingAdapter.AdapterListener {

    FlipkartBaseFragment.PageDetails pageDetails;
    /**
     * Static, so every instance sees the same map; each newInstance call overwrites it, so it
     * always holds the map from the latest call.
     */
    public static Map<String, Object> contextParams;

    public static Map<String, Object> getContextParams() {
        return contextParams;
    }

    /**
     * For example, client id "abc" gives "ultra_abc"; newInstance stores this under "TAG", and
     * getFragmentTag reads it back.
     */
    public static String getTag(String clientID) {
        return "ultra_" + clientID;
    }

    /**
     * Everything except contextParamsData goes into the arguments Bundle so onCreateView can
     * rebuild the child after recreation. Impression info is added only when tracking data is
     * non-null, and the finding method only when it is also non-empty.
     */
    public static FKUltraFragment newInstance(String clientId, String url, AnalyticsTrackingData analyticsTrackingData, String viewType, int style, Map<String, Object> contextParamsData) {
        Bundle args = new Bundle();
        FKUltraFragment fragment = new FKUltraFragment();
        contextParams = contextParamsData;
        args.putString("client_id", clientId);
        args.putString("url", url);
        args.putInt("style", style);
        args.putString("TAG", getTag(clientId));
        args.putString("ultraViewType", viewType);
        if (analyticsTrackingData != null) {
            DGEventsController.updateBundle(args, ImpressionInfo.instantiate(analyticsTrackingData));
            String findingMethod;
            if (!TextUtils.isEmpty(findingMethod = analyticsTrackingData.getFindingMethod())) {
                args.putString("DG_FINDING_METHOD", findingMethod);
            }
        }

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns the child's result, or false when the fragment is not alive or the child is not an
     * UltraFragment, so the caller can handle the key itself.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isActivityAndFragmentAlive()) {
            Fragment fragment = getChildFragmentManager().findFragmentById(com.flipkart.shopsy.R.id.fg_container);
            if (fragment instanceof UltraFragment) {
                UltraFragment ultraFragment = (UltraFragment) fragment;
                return ultraFragment.dispatchKeyEvent(event);
            }
        }
        return false;
    }

    TrackingAdapter ultraTrackingAdapter;

    @Override
    public AnalyticsEventListener getAnalyticsListener() {
        // Created on first request and reused after that, so every call returns the same listener.
        if (ultraTrackingAdapter == null) {
            ultraTrackingAdapter = new TrackingAdapter(this);
        }

        return ultraTrackingAdapter;
    }

    @Override
    public String getFragmentTag() {
        final Bundle arguments = getArguments();

        if (arguments != null) {
            // An empty string is returned both when the TAG key is missing and when there are no
            // arguments.
            return arguments.getString("TAG", "");
        }

        return "";
    }

    @Override
    public FlipkartBaseFragment.PageDescriptor getPageDescriptor() {
        return new PageDescriptor(null, null, AppAction.ultra.toString(), null, null);
    }

    @Override
    public FlipkartBaseFragment.PageDetails getPageDetails() {
        // Built once and cached in the field.
        if (pageDetails == null) {
            pageDetails = new FlipkartBaseFragment.PageDetails(PageType.Ultra.name(), PageName.UltraPage.name());
        }
        return pageDetails;
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public boolean handleBackPress() {
        if (isActivityAndFragmentAlive()) {
            Fragment fragment = getChildFragmentManager().findFragmentById(com.flipkart.shopsy.R.id.fg_container);
            if (fragment instanceof UltraFragment) {
                UltraFragment ultraFragment = (UltraFragment) fragment;
                // The child's goBack is tried first so its own navigation history is used; the
                // base handler runs only when goBack returns false.
                return ultraFragment.goBack() || super.handleBackPress();
            }
        }

        return super.handleBackPress();
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    /**
     * A url received while the fragment was not alive; onCreateView applies it to a reused child
     * and then clears it.
     */
    private String loadUrl = null;

    /**
     * Null or empty urls are ignored. Non-JavaScript urls are also saved in the arguments so a
     * rebuilt child starts on the latest page; JavaScript urls only run against a live child and
     * are never stored.
     */
    public void loadUrl (String url) {
        if (TextUtils.isEmpty(url))
            return;

        if (getArguments() != null && !URLUtil.isJavaScriptUrl(url))
            getArguments().putString("url", url);

        if (isActivityAndFragmentAlive()) {
            Fragment fragment = getChildFragmentManager().findFragmentById(com.flipkart.shopsy.R.id.fg_container);
            if (fragment instanceof UltraFragment) {
                UltraFragment ultraFragment = (UltraFragment) fragment;
                ultraFragment.loadUrl(url);
            }
        } else if (!URLUtil.isJavaScriptUrl(url)) {
            loadUrl = url;
        }

    }

    @Override
    public void lockOrUnlockDrawer() {
        Activity activity = getActivity();
        // The drawer is locked only for HomeFragmentHolderActivity, and not while it is finishing.
        if (activity instanceof HomeFragmentHolderActivity && !activity.isFinishing()) {
            ((HomeFragmentHolderActivity) activity).lockDrawer();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments are set, as they are when the fragment comes from newInstance.
        String ultraName = getArguments().getString("client_id");
        if (!TextUtils.isEmpty(ultraName)) {
            OmnitureTracker.sendUltraInit(ultraName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root =
                inflater.inflate(com.flipkart.shopsy.R.layout.activity_fk_ultra_container, container, false);

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        String clientId = getArguments().getString("client_id");
        String urlId = getArguments().getString("url");
        String url = getArguments().getString("url");
        int style = getArguments().getInt("style");
        String ultraViewType = getArguments().getString("ultraViewType");
        // A child restored by the child FragmentManager is found by this tag and reused instead of
        // being recreated.
        Fragment ultraFragment = childFragmentManager.findFragmentByTag("ultra_internal");
        if (ultraFragment == null) {
            // A missing client id fails fast here, before any child is built.
            if (TextUtils.isEmpty(clientId)) {
                throw new IllegalArgumentException("clientId cannot be null or empty");
            }
            ultraFragment = UltraFragment.newInstance(clientId, urlId, url, ultraViewType, style);
        } else {
            // apply a url that arrived while the fragment was not alive
            if (!TextUtils.isEmpty(loadUrl) && ultraFragment instanceof UltraFragment) {
                ((UltraFragment) ultraFragment).loadUrl(loadUrl);
            }
        }
        // Replacing with the same tag keeps the child findable on the next onCreateView.
        ft.replace(com.flipkart.shopsy.R.id.fg_container, ultraFragment, "ultra_internal");
        ft.commit();
        // Cleared even on the create path, where a non-JavaScript pending url is already in the
        // arguments the new child was built from.
        loadUrl = null;
        return root;
    }

}
