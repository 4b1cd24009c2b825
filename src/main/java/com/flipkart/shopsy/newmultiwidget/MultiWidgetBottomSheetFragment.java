/*
 * Picks the layout for a bottom sheet of widgets: a wrapping layout when the "bottomSheetConfig"
 * argument has isBottomSheetWrap set, otherwise a fixed layout.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.os.Bundle;

import com.flipkart.shopsy.R;

public class MultiWidgetBottomSheetFragment extends MultiWidgetRecyclerFragment {

  @Override
  protected int getLayoutToInflate() {
    Bundle arguments = getArguments();

    // Arguments must already be set, because containsKey is called on them without a null check.
    if (arguments.containsKey("bottomSheetConfig")) {
      BottomSheetMultiWidgetFragmentConfig mBottomSheetFragmentConfig =
          arguments.getParcelable("bottomSheetConfig");
      if (mBottomSheetFragmentConfig != null && mBottomSheetFragmentConfig.isBottomSheetWrap) {
        return R.layout.bottomsheet_multiwidget_layout;
      } else {
        return R.layout.bottomsheet_multiwidget_fix_layout;
      }
    }
    return R.layout.bottomsheet_multiwidget_fix_layout;
  }
}
