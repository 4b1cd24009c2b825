/*
 * Builds its view in code: a FrameLayout holding one wrap-content ProgressBar. It takes no
 * arguments and keeps no state, so newInstance does the same as the constructor.
 */
package com.flipkart.ultra.container.v2.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * A spinner shown in the permission sheet while scopes or a result are loading.
 */
public class SimpleLoadingFragment extends Fragment {

    public static SimpleLoadingFragment newInstance() {
        return new SimpleLoadingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // Gravity.CENTER in the layout params centres the spinner within whatever size the parent
        // gives the frame.
        frame.addView(new ProgressBar(inflater.getContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }
}
