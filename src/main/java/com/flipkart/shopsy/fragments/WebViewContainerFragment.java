/*
 * Wraps a WebViewFragment in the base container layout. newInstance builds the arguments with
 * WebViewFactory from the action and the full-screen flag, and createChildFragment gives the child
 * this fragment's own arguments bundle, so both read the same values.
 */
package com.flipkart.shopsy.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.webview.WebViewFactory;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public class WebViewContainerFragment extends BaseContainerFragment {

    public static WebViewContainerFragment newInstance(RenderableAction action, boolean fullScreen){
        Bundle bundle = WebViewFactory.getArguments(action, fullScreen);

        WebViewContainerFragment fragment = new WebViewContainerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Fragment createChildFragment(Bundle bundle) {
        Fragment fragment = new WebViewFragment();
        fragment.setArguments(getArguments());
        return fragment;
    }

}
