/*
 * Gallery screen on the multi-widget recycler base. processExtras reads a product id and a source
 * from the arguments and publishes the product id to OmnitureTracker's shared state while the view
 * lives. onDestroyView clears that shared state again, and each page view is reported with both
 * values.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.os.Bundle;

import app.analytics2.OmnitureTracker;
import app.analytics2.PageViewTracking;

public class ImageReviewGalleryFragment extends MultiWidgetRecyclerFragment {


    private String sProduct;
    /**
     * Stays "NA" unless the arguments carry a non-null "source", and it is read only by the
     * page-view report.
     */
    private String source = "NA";

    public ImageReviewGalleryFragment () {
        super();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the values set in processExtras, so screens shown later do not report themselves
        // as this gallery.
        OmnitureTracker.setSource(null);
        OmnitureTracker.setSProduct(null);
    }

    @Override
    protected void processExtras() {
        super.processExtras();
        Bundle extras = getArguments();
        if (extras != null) {
            sProduct = extras.getString("sProduct");
            String source = extras.getString("source");
            if(source != null){
                this.source = source;
            }
        }
        // The tracker's source is always the fixed "Gallery", not the source argument, and the
        // product is null when no arguments were given.
        OmnitureTracker.setSource("Gallery");
        OmnitureTracker.setSProduct(sProduct);
    }


    @Override
    protected void sendEventsOnPageView(PageViewTracking pageViewTracking) {
        OmnitureTracker.sendReviewImagesGalleryTrackPage(sProduct,source);
    }


}
