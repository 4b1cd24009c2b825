/*
 * Registers "CoordinatorLayout" for React Native. When a NestedScrollView child is added, it is
 * made to fill the parent and given AppBarLayout.ScrollingViewBehavior, which places it below an
 * app bar and links the two when scrolling. Children of any other type are left as they are.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.material;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorLayoutManager extends ViewGroupManager<CoordinatorLayout> {
   private static final String REACT_CLASS = "CoordinatorLayout";

   @Override
   public boolean needsCustomLayoutForChildren() {
      // Lets the CoordinatorLayout place its children by their behaviors instead of by React
      // Native's computed frames.
      return true;
   }

   @Override
   public void addView(CoordinatorLayout parent, View child, int index) {
      super.addView(parent, child, index);
      if (child instanceof NestedScrollView) {
         ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
         if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
            // Rewrites the params only when the width, the height or the behavior differs, and any
            // other behavior is replaced.
            if (params.width != ViewGroup.LayoutParams.MATCH_PARENT ||
                    params.height != ViewGroup.LayoutParams.MATCH_PARENT ||
                    !(params.getBehavior() instanceof AppBarLayout.ScrollingViewBehavior)) {
               params.width = ViewGroup.LayoutParams.MATCH_PARENT;
               params.height = ViewGroup.LayoutParams.MATCH_PARENT;
               params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
               child.setLayoutParams(params);
            }
         } else {
            // Params of another type are replaced by new ones, so any settings they carried are
            // not kept.
            CoordinatorLayout.LayoutParams params =
                    new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            child.setLayoutParams(params);
         }
      }
   }

   @Override
   public CoordinatorLayout createViewInstance(ThemedReactContext reactContext) {
      return new CoordinatorLayout(reactContext);
   }

   @Override
   public String getName() {
      return REACT_CLASS;
   }
}
