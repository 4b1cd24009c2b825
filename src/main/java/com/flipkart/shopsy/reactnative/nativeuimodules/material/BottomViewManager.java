/*
 * Registers "BottomBarLayout", a LinearLayout given CoordinatorLayout params with bottom gravity,
 * so that inside a coordinator it sits at the bottom edge at full width with its height wrapping
 * its content.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.material;

import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class BottomViewManager extends ViewGroupManager<LinearLayout> {

   private static final String REACT_CLASS = "BottomBarLayout";

   @Override
   protected LinearLayout createViewInstance(ThemedReactContext reactContext) {
      LinearLayout layout = new LinearLayout(reactContext);
      CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT,
              CoordinatorLayout.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.BOTTOM;
      layout.setLayoutParams(params);
      return layout;
   }

   @Override
   public String getName() {
      return REACT_CLASS;
   }

   @Override
   public boolean needsCustomLayoutForChildren() {
      // Leaves the layout of the children to the LinearLayout instead of React Native's own
      // layout.
      return true;
   }
}
