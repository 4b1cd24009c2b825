/*
 * Shared toolbar and drawer behaviour for subclass fragments. initActionBar builds the inherited
 * toolbar through a new FkToolBarBuilder, puts the title in it and makes a tap on the title act as
 * back navigation. The @Subscribe methods let other components do five things: fetch the toolbar,
 * rebuild it with a new title and state, lock or unlock the host's drawer, trigger back
 * navigation, or open a fixed terms URL. EventBus delivers to these methods only while this object
 * is registered as a subscriber.
 */
package com.flipkart.shopsy.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;
import com.flipkart.shopsy.customviews.FkToolBarBuilder;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

import event.ToolbarSetEvent;
import event.ToolbarConfigEvent;
import event.LockDrawerEvent;
import event.UnlockDrawerEvent;
import event.BackPressEvent;
import event.OpenUrlEvent;
import event.ResultCallback;

/**
 * Base fragment with toolbar setup and toolbar/drawer event handling.
 */
public abstract class FlipkartBaseFragmentV3 extends FlipkartBaseFragment implements PageFragmentFactory {

    /**
     * Passing a null state and callback makes the full overload fall back to
     * ToolbarState.ProductInternalPage and skip the callback.
     */
    protected void initActionBar(String titleMsg) {
        initActionBar(titleMsg, null, null);
    }

    /**
     * Replaces whatever scroll flags the toolbar had with the single value 4. The cast requires
     * the toolbar's layout params to be AppBarLayout.LayoutParams.
     */
    public void makeToolbarSticky() {
        ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(4);
    }

    @Subscribe
    public void onEvent(ToolbarSetEvent toolbarSetEvent) {
        toolbarSetEvent.setToolbar(toolbar);
    }

    /**
     * A null or empty colour, or a detached fragment, is ignored. A non-empty string that
     * Color.parseColor can't read, such as "red1", throws IllegalArgumentException, while
     * "#FF0000" tints both the toolbar and the status bar.
     */
    public void setActionBarColor(String color) {
        if(getActivity() != null && !TextUtils.isEmpty(color)) {
            DrawableHelper.setBackground(getToolbar(), new ColorDrawable(Color.parseColor(color)));
            AppUiUtils.changeStatusBarColor(getActivity(), color);
        }
    }

    /**
     * Each call makes a new builder, so repeated calls (for example from ToolbarConfigEvent)
     * rebuild the toolbar rather than patch it. The theme is applied only when the config
     * manager's white-header flag is on. The callback's onSuccess(null) is reached whether or not
     * build returned a view.
     */
    protected void initActionBar(String titleMsg, ToolbarState toolbarState, ResultCallback resultCallback) {
        toolBarBuilder = new FkToolBarBuilder(getActivity(), getMarketplace());
        if(toolbarState == null) {
            toolbarState = ToolbarState.ProductInternalPage;
        }
        toolBarBuilder.setToolbarState(toolbarState);
        toolBarBuilder.setToolbar(toolbar);
        toolBarBuilder.setToolbarColor(getToolbarColor());
        if(FlipkartApplication.getConfigManager().getWhiteHeaderEnabled()) {
            toolBarBuilder.setTheme(this.getToolbarTheme());
        }
        View build = toolBarBuilder.build(this);
        if(build != null) {
            // When the built view has no tv_title, both the title text and the back-on-tap
            // behaviour are skipped.
            CustomRobotoMediumTextView actionBarTextView = (CustomRobotoMediumTextView) build.findViewById(R.id.tv_title);
            if (actionBarTextView != null) {
                actionBarTextView.setText(titleMsg);
                actionBarTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getActivity() is read at click time because the fragment may have been
                        // detached after the listener was set.
                        Activity activity = getActivity();
                        if(activity != null) {
                            activity.onBackPressed();
                        }
                    }
                });
            }
        }
        if(resultCallback != null) {
            resultCallback.onSuccess(null);
        }
    }

    @Subscribe
    public void onEvent(ToolbarConfigEvent toolbarConfigEvent) {
        // A null state inside the event also falls back to ProductInternalPage.
        if (toolbarConfigEvent != null) {
            initActionBar(toolbarConfigEvent.getTitle(), toolbarConfigEvent.getToolbarState(), toolbarConfigEvent.getCallback());
        }
    }

    /**
     * Requires the host activity to be a HomeFragmentHolderActivity; any other host fails the
     * cast.
     */
    @Subscribe
    public void onEvent(LockDrawerEvent lockDrawerEvent) {
        ((HomeFragmentHolderActivity) getActivity()).lockDrawer();
    }

    @Subscribe
    public void onEvent(UnlockDrawerEvent unlockDrawerEvent) {
        ((HomeFragmentHolderActivity) getActivity()).unlockDrawer();
    }

    /**
     * getActivity() must be non-null when this event arrives, since it is dereferenced without a
     * check.
     */
    @Subscribe
    public void onEvent(BackPressEvent backPressEvent) {
        getActivity().onBackPressed();
    }

    /**
     * The event's contents are never read. Every OpenUrlEvent opens the same URL from the
     * flipkart_plus_tnc_plain_url resource, passed to WidgetActions as a one-entry payload keyed
     * "url".
     */
    @Subscribe
    public void onEvent(OpenUrlEvent openUrlEvent) {
        if (getActivity() != null) {
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("url", getActivity().getResources().getString(R.string.flipkart_plus_tnc_plain_url));
            WidgetActions.performUrlExternalActions(payload, getActivity());
        }
    }

    @Override
    public abstract Fragment createFragment();

    /**
     * Always returns null here; a subclass supplies a descriptor only by overriding this.
     */
    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }
}
