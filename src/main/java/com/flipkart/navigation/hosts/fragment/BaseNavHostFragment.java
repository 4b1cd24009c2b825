/*
 * Runs a navigation delegate inside a fragment and passes lifecycle events and activity results on
 * to it. The delegate is built in onAttach from the context and the subclass's root layout id. It
 * is then returned both as the NavigableHost and as the delegate. onPause, onResume and
 * onActivityResult hand their work straight to it, so they depend on onAttach having run first.
 * Subclasses supply the layout and receive results through onScreenResult.
 */
package com.flipkart.navigation.hosts.fragment;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.navigation.base.AbstractNavFragment;
import navigation.host.NavigableHost;
import navigation.host.ScreenResult;
import navigation.host.ScreenResultListener;

public abstract class BaseNavHostFragment extends Fragment implements ScreenResultListener,NavHostProvider {
    /**
     * Null until onAttach, and each attach replaces it with a fresh delegate.
     */
    private AbstractNavFragment navigator;


    /**
     * Builds the navigation host manager.
     *
     * @param context the context
     * @return the abstract navigation host fragment
     */
    @NonNull
    protected AbstractNavFragment buildNavHostDelegate(@NonNull Context context) {
        // This fragment is passed twice, once as the result listener and once as the host
        // provider.
        return new AbstractNavFragment(this, this, context, getRootLayoutId()) {
            @Override
            public boolean canNavigate() {
                // Navigation is allowed only while this fragment is visible.
                return BaseNavHostFragment.this.isVisible();
            }

            @Override
            public void openFragment(@NonNull FragmentTransaction manager, @NonNull Fragment fragmentToHost, @Nullable String tag) {

            }
        };
    }

    @Nullable
    @Override
    public NavigableHost getNavHost() {
        return navigator;
    }

    @LayoutRes
    protected abstract int getRootLayoutId();

    @Nullable
    public AbstractNavFragment getNavHostDelegate() {
        return navigator;
    }

    @Override
    public abstract void onScreenResult(@NonNull ScreenResult screenResult);

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three raw values are wrapped in one ScreenResult for the delegate rather than
        // handled here.
        this.navigator.onScreenResult(new ScreenResult(requestCode, resultCode, data));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built here because the delegate needs a Context, which the fragment gets only once it is
        // attached.
        this.navigator = buildNavHostDelegate(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        navigator.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        navigator.onResume(getContext());
    }
}
