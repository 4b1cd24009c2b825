/*
 * Rotates each page about its shared vertical edge by up to 90 degrees while paging, which gives a
 * cube effect.
 */
package com.flipkart.shopsy.feeds.transformeer;

import android.view.View;

public class CubePageTransformer extends BasePageTransformer {

    int cameraDistanceFactor = 20;

    @Override
    protected void onTransform(View view, float position) {

        view.setCameraDistance(cameraDistanceFactor * (view.getWidth()));

        // The pivot is the right edge for pages left of centre and the left edge otherwise; for
        // example, position -0.5 turns -45° about the right edge.
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * .5f);
        view.setRotationY(90f * position);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
