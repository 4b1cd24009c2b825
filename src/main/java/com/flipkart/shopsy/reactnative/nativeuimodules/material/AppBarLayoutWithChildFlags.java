/*
 * AppBarLayout that holds scroll flags keyed by child index and pixel heights listed by child
 * position, and writes both into a child's AppBarLayout.LayoutParams when asked. A child is
 * changed only when a flag entry exists for its index and a height other than -1 is found for that
 * position.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.material;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutWithChildFlags extends AppBarLayout {
   /**
    * Replaced as a whole by setChildrenScrollFlags, and keys are child indexes.
    */
   private SparseIntArray childScrollFlags = new SparseIntArray();
   /**
    * Stays empty until setChildrenHeights runs; any index past the end counts as having no height.
    */
   private int[] childHeights = new int[]{};

   public AppBarLayoutWithChildFlags(Context context) {
      super(context);
   }

   public AppBarLayoutWithChildFlags(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   /**
    * Writes params back only when the flags or the height actually differ, so an unchanged child
    * gets no setLayoutParams call. A null child or params of another type are ignored.
    */
   private void applyChildLayoutParams(View childView, int scrollFlag, int childHeight) {
      ViewGroup.LayoutParams layoutParams = null;
      if (childView != null) {
         layoutParams = childView.getLayoutParams();
      }
      if (layoutParams instanceof LayoutParams) {
         LayoutParams localLayoutParams = (LayoutParams) layoutParams;
         boolean isModified = false;
         int existingScrollFlag = localLayoutParams.getScrollFlags();
         if (existingScrollFlag != scrollFlag) {
            localLayoutParams.setScrollFlags(scrollFlag);
            isModified = true;
         }
         if (localLayoutParams.height != childHeight) {
            localLayoutParams.height = childHeight;
            isModified = true;
         }
         if (isModified) {
            childView.setLayoutParams(localLayoutParams);
         }
      }
   }

   public Integer getScrollFlagForChild(int index) {
      // SparseIntArray returns 0 for a missing key, so a child with no entry and a child with an
      // empty flag list both give 0.
      return this.childScrollFlags.get(index);
   }

   public void setChildrenHeights(int[] heights) {
      this.childHeights = heights;
   }

   public void setChildrenScrollFlags(SparseIntArray scrollFlag) {
      this.childScrollFlags = scrollFlag;
   }

   public void updateChildViewHeightAndScrollFlag(View child, int index) {
      if (childScrollFlags.indexOfKey(index) >= 0) {
         int scrollFlag = childScrollFlags.get(index);
         // For example, flags {0: 5} and heights [168] give child 0 mask 5 and height 168, and
         // child 1 is untouched. A height of -1 is skipped, whether it is out of range or stored
         // in the array.
         int childHeight = index < childHeights.length ? childHeights[index] : -1;
         if (childHeight != -1) {
            applyChildLayoutParams(child, scrollFlag, childHeight);
         }
      }
   }

   public void updateChildrenScrollFlags() {
      // Walks the stored keys, not the children; for a key past the child count, getChildAt
      // returns null and the child is skipped.
      for (int i = 0; i < childScrollFlags.size(); i++) {
         int key = childScrollFlags.keyAt(i);
         int flag = childScrollFlags.get(key);
         updateChildViewHeightAndScrollFlag(getChildAt(key), key);
      }
   }
}
