package com.flipkart.shopsy.feeds.transformeer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer base: resets a page to its plain state, hides pages more than one page away
 * and, unless paging is enabled, cancels the pager's own sliding, then lets the subclass move the
 * page for its position (-1 left, 0 centre, 1 right).
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    /** True when the pages slide as usual and the subclass only adds to it. */
    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        onTransform(page, position);
    }
}
