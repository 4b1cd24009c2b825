package com.flipkart.shopsy.wike.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.flipkart.shopsy.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View with no drawing of its own. Placed directly inside an AppBarLayout, it turns scroll offsets
 * into show or hide calls on an action bar.
 */
public class ToolbarProxyView extends View {

  IActionBarMovedListener mActionBarListener = null;
  AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener;

  public ToolbarProxyView(Context context) {
    super(context);
  }

  public ToolbarProxyView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ToolbarProxyView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ToolbarProxyView(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    ViewParent parent = getParent();
    // The listener is registered only when the direct parent is an AppBarLayout.
    if (parent instanceof AppBarLayout) {
      // The listener is created once and reused, so detach removes the same instance that attach
      // added.
      if (mOnOffsetChangedListener == null) {
        mOnOffsetChangedListener = new AppBarOffsetListener();
      }

      AppBarLayout appBarLayout = ((AppBarLayout) parent);
      appBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    ViewParent parent = getParent();
    if (mOnOffsetChangedListener != null && parent instanceof AppBarLayout) {
      AppBarLayout appBarLayout = ((AppBarLayout) parent);
      appBarLayout.removeOnOffsetChangedListener(mOnOffsetChangedListener);
    }

    super.onDetachedFromWindow();
  }

  public void setActionBarVisibilityCallback(IActionBarMovedListener listener) {
    mActionBarListener = listener;
  }

  public interface IActionBarMovedListener {
    /*
     * Returns true/false indicating whether the actionbar is currently visible or not
     */
    boolean isActionBarVisible();

    /*
     * Asks to change the visibility of the action bar to either visible or gone
     */
    void changeActionBarVisibility(boolean show);
  }

  class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    AppBarOffsetListener() {}

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
      // With no callback set, offset changes are ignored.
      if (mActionBarListener != null) {
        if (mActionBarListener.isActionBarVisible()) {
          // AppBarLayout reports 0 when fully expanded and negative values while collapsing.
          // Hiding happens once the offset goes below minus the invisibility dimension, for
          // example below -48 for a 48px dimension.
          if (verticalOffset
              < getContext().getResources().getDimensionPixelSize(R.dimen.tool_proxy_view_invisibility_offset)
                  * -1) {
            mActionBarListener.changeActionBarVisibility(false);
          }
        } else {
          // Showing uses a separate dimension, so the thresholds for hiding and showing can
          // differ.
          if (verticalOffset
              > getContext().getResources().getDimensionPixelSize(R.dimen.tool_proxy_view_visibility_offset)
                  * -1) {
            mActionBarListener.changeActionBarVisibility(true);
          }
        }
      }
    }
  }
}
