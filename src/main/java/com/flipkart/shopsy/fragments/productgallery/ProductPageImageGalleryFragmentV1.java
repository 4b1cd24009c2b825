/*
 * Shows a product's media as pages of a ViewPager, starting at the selected one, and reports a
 * page view whenever the view is built. newInstance lets the V2 gallery's putFragmentArguments
 * fill the argument bundle. onCreateView reads the media list, page context and selected index
 * back from that bundle, so the keys on both sides must match. Zoom and tap events from the
 * adapter are ignored.
 */
package com.flipkart.shopsy.fragments.productgallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.analytics2.OmnitureTracker;
import app.product.model.ProductWidgetData;
import app.ui.gallery.ImageGalleryAdapter;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;

import java.util.List;

import event.GalleryArguments;

/**
 * The plain product image gallery: the product's media in a full-screen pager, opened at the
 * selected image.
 */
public class ProductPageImageGalleryFragmentV1 extends FlipkartBaseFragment {

    public static ProductPageImageGalleryFragmentV1 newInstance(GalleryArguments galleryData, ProductListingIdentifier productListingIdentifier, String marketplace) {
        ProductPageImageGalleryFragmentV1 fragment = new ProductPageImageGalleryFragmentV1();
        Bundle args = new Bundle();
        // The keys this helper writes must be the same ones read in onCreateView.
        ProductPageImageGalleryFragmentV2.putFragmentArguments(args, galleryData, marketplace, productListingIdentifier);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = requireArguments();
        // getSerializable returns null when the key is absent; the list goes to the adapter as it
        // is.
        List<ProductWidgetData> mediaList = (List<ProductWidgetData>) args.getSerializable("multi_media_data_list");
        PageContextResponse pageContextResponse = args.getParcelable("page_context_response");
        ViewPager pager = new ViewPager(requireContext());
        // A view id lets the pager's current page be saved and restored with the view hierarchy.
        pager.setId(View.generateViewId());
        // The listener does nothing, so zooming or tapping an image has no effect on this
        // fragment.
        pager.setAdapter(new ImageGalleryAdapter(requireContext(), mediaList, new ImageGalleryAdapter.GalleryListener() {
            @Override
            public void onImageZoom() {
            }

            @Override
            public void onMediaClicked(View view) {
            }
        }, pageContextResponse, getContextManager()));
        // This must follow setAdapter, because ViewPager ignores setCurrentItem while it has no
        // adapter. A missing index reads as 0, the first page, and false jumps to the page without
        // the scroll animation.
        pager.setCurrentItem(args.getInt("PRODUCT_PAGE_IMAGE_SELECTED_INDEX"), false);
        // Runs on every view creation, so a re-created view logs another page view.
        OmnitureTracker.sendPageView(getActivity(), PageName.ProductImageGalleryPage.name(), PageType.ProductImageGallery);
        return pager;
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public PageDetails getPageDetails() {
        return new PageDetails(PageType.ProductImageGallery.name(), PageName.ProductImageGalleryPage.name());
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }
}
