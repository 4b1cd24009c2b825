package com.flipkart.ultra.container.v2.ui.helper;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Finds the nearest holder of a callback type: a fragment's parent fragments from the closest
 * out, then the activity, then the application. Null when none implements it.
 */
public class ParentFinder<T> {
    private final Fragment fragment;
    private final Activity activity;
    private final Class<T> type;

    public ParentFinder(Fragment fragment, Class<T> type) {
        this.fragment = fragment;
        this.activity = null;
        this.type = type;
    }

    public ParentFinder(Activity activity, Class<T> type) {
        this.fragment = null;
        this.activity = activity;
        this.type = type;
    }

    public T find() {
        Activity host = activity;
        if (fragment != null) {
            for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
                if (type.isInstance(parent)) {
                    return type.cast(parent);
                }
            }
            host = fragment.getActivity();
        }
        if (type.isInstance(host)) {
            return type.cast(host);
        }
        if (host != null && type.isInstance(host.getApplication())) {
            return type.cast(host.getApplication());
        }
        return null;
    }
}
