package com.flipkart.stories.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The detail sheet of a story page: a bottom sheet of its coordinator layout, hidden below the
 * page when collapsed (state 4) and over it when expanded (state 3). While disabled it can't be
 * dragged open.
 */
public class DetailViewBehaviour<V extends View> {

    public interface BottomSheetCallback {
        void onStateChanged(@NonNull View bottomSheet, int newState);

        void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    public boolean enabled;
    private final BottomSheetBehavior<V> behavior;
    private BottomSheetCallback callback;

    private DetailViewBehaviour(BottomSheetBehavior<V> behavior) {
        this.behavior = behavior;
        behavior.setPeekHeight(0);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (callback != null) callback.onStateChanged(bottomSheet, newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (callback != null) callback.onSlide(bottomSheet, slideOffset);
            }
        });
    }

    /**
     * The detail behaviour of a child of a coordinator layout; the child becomes a bottom sheet if
     * it is not one yet.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> DetailViewBehaviour<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) params;
        if (!(layoutParams.getBehavior() instanceof BottomSheetBehavior)) {
            layoutParams.setBehavior(new BottomSheetBehavior<V>());
        }
        return new DetailViewBehaviour<>((BottomSheetBehavior<V>) layoutParams.getBehavior());
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        behavior.setDraggable(enabled);
    }

    public void setState(int state) {
        behavior.setState(state);
    }
}
