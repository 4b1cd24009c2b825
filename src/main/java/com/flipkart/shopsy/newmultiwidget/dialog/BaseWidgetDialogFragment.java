package com.flipkart.shopsy.newmultiwidget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.flipkart.shopsy.R;

/**
 * A dialog whose content is one child fragment, built by the subclass and added the first time
 * the view is created.
 */
public abstract class BaseWidgetDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout rootView = new FrameLayout(inflater.getContext());
        rootView.setId(R.id.child_container_container);
        // A restored dialog gets its child back from the child fragment manager.
        if (savedInstanceState == null) {
            Fragment fragment = createChildFragment(savedInstanceState);
            if (fragment != null && isAdded()) {
                getChildFragmentManager().beginTransaction().add(R.id.child_container_container, fragment, fragment.getTag()).commit();
            }
        }
        return rootView;
    }

    protected abstract Fragment createChildFragment(@Nullable Bundle bundle);
}
