/*
 * Inflates a container layout and, when a subclass supplies a child fragment and this fragment is
 * attached, adds that child into the view with id child_container_container through the child
 * fragment manager. Subclasses provide the child through createChildFragment and may override the
 * layout, while getScreenName reads a screen name string from the arguments.
 */
package com.flipkart.shopsy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.flipkart.shopsy.R;

public abstract class BaseContainerFragment extends BaseBottomSheetFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(getLayoutToInflate(), container, false);

        Fragment fragment = createChildFragment(savedInstanceState);
        // The child is added only when it is non-null and this fragment is attached; otherwise the
        // inflated layout is returned with nothing added.
        if(fragment != null && isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.child_container_container, fragment, fragment.getTag()).commit();
        }
        return rootView;
    }

    protected abstract Fragment createChildFragment(@Nullable Bundle bundle);

    protected int getLayoutToInflate() {
        return R.layout.container_bottom_sheet;
    }

    /**
     * Returns null when there are no arguments or the key is absent.
     */
    protected String getScreenName(Bundle arguments) {
        if (arguments != null) {
            return arguments.getString("MULTI_WIDGET_SCREEN_NAME");
        }
        return null;
    }
}
