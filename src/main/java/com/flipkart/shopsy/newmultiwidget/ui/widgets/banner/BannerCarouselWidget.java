/*
 * Shows image banners in a horizontal pager that wraps around. With two or more banners the
 * adapter reports 100 pages and maps each page to a banner by modulo, and binding starts near the
 * middle so there are pages on both sides. createView must run before bindData, because bindData
 * uses the pager and root layout it finds. bindData sizes the pager from the screen width,
 * installs a new adapter, and adds a scroll listener that sends pixel deltas to the viewability
 * tracker. The adapter reuses up to three inflated card views and gives each card its banner
 * image, navigation tag, click handler and tracking data.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.banner;

import wrapper.ValueWrapper;

import app.cart.model.NavigationData;
import app.database.WidgetDetails;
import app.ui.BaseComponent;
import app.ui.ImageComponent;

import network.NetworkDataProvider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.ViewPagerFixed;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.viewabilitytracker.ViewabilityTracker;

import layout.LayoutDetails;

import java.util.List;
import java.util.Map;

public class BannerCarouselWidget extends BaseWidget {


    ViewPagerFixed viewPager;

    private LinearLayout rootLayout;
    /**
     * Stays 0 until updateHeight runs; bindBannerImage then falls back to the provider's
     * configured height.
     */
    int bannerHeight=0;

    /**
     * Number of virtual pages the adapter reports when there are two or more banners, which makes
     * swiping look endless.
     */
    int pageCount = 100;
    int screenWidth;
    /**
     * Height-to-width ratio of the pager. Because it is a field, a heightPercent from one bind
     * stays in effect for later binds that have no heightPercent.
     */
    private double aspectRatio = 0.39f;


    ViewabilityTracker viewabilityTracker;

    public BannerCarouselWidget() {

    }

    /**
     * Sets the pager height to screen width times the ratio. For example, a width of 1080 with the
     * default 0.39 gives (int) 421.19 = 421 pixels. A null or zero heightPercent keeps the current
     * ratio.
     */
    private void updateHeight(LayoutDetails productModel) {
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        if (productModel!= null &&productModel.heightPercent !=null && productModel.heightPercent != 0) {
            aspectRatio = productModel.heightPercent;
        }
        screenWidth = width;
        bannerHeight = (int) (width * aspectRatio);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // New layout params are applied only when the height has actually changed, so an unchanged
        // rebind does not trigger an extra layout.
        if(layoutParams.height!=bannerHeight){
            layoutParams.height=bannerHeight;
            viewPager.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(widgetDetails, widgetPageInfo, widgetHost);
        setWidgetMargin(widgetDetails.getLayout_details(),rootLayout);
        List<ValueWrapper<BaseComponent>> widgetDataList = getWidgetDataList(widgetDetails);
        // With no banners the pager is hidden and the widget asks to be removed from its screen,
        // so no adapter is ever installed.
        if (widgetDataList == null || widgetDataList.isEmpty()) {
            viewPager.setVisibility(View.GONE);
            removeWidget(widgetDetails.get_id(), widgetDetails.getScreen_id());
            return;
        }
         updateHeight(widgetDetails.getLayout_details());
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(widgetHost, widgetDataList, widgetDetails.getLayout_details());
        viewPager.setAdapter(bannerPagerAdapter);
        // start near the middle, on a page that shows the first banner
        int currentItem = pageCount / 2;
        // Moves forward from the middle page to the next page whose index is a multiple of the
        // banner count, which shows banner 0. With 3 banners, 50 % 3 = 2, so the loop advances to
        // 51, where 51 % 3 = 0. With one banner the result is 0 immediately.
        int modValue = currentItem % widgetDataList.size();
        while (modValue >= 1) {
            modValue = ++currentItem % widgetDataList.size();
        }
        viewPager.setCurrentItem(currentItem);
        viewPager.setPageMargin(this.getContext().getResources().getDimensionPixelSize(R.dimen.padding_10dp));
        // bindData can run again on the same view, so old listeners are cleared first and scroll
        // reports do not stack up.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (viewabilityTracker != null) {
                        // The tracker needs movement since the last callback, not absolute
                        // offsets, so the previous scroll position is kept in the fields below.
                        int deltaX = viewPager.getScrollX() - lastScrollX;
                        int deltaY = viewPager.getScrollY() - lastScrollY;
                        lastScrollX = viewPager.getScrollX();
                        lastScrollY = viewPager.getScrollY();
                        viewabilityTracker.onViewScrolled(viewPager, deltaX, deltaY);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                }

                // These fields belong to this listener instance, so each bind starts counting from
                // 0.
                private int lastScrollX = 0;
                private int lastScrollY = 0;

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        bannerPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public View createView(ViewGroup parent) {
        rootLayout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_carousel_widget, parent,false);
        this.rootView = rootLayout;
        this.viewPager = rootLayout.findViewById(R.id.banner_pager);
        // Fetched once per created view and used only by the scroll listener.
        viewabilityTracker = ((FlipkartApplication) parent.getContext().getApplicationContext()).getViewabilityTracker(parent.getContext());
        return rootLayout;
    }


    /**
     * Maps any virtual page to a banner by modulo and keeps three cached card views in
     * recycledViews, indexed by banner index modulo 3.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        View[] recycledViews = new View[3];
        private final LayoutDetails layoutDetails;
        private List<ValueWrapper<BaseComponent>> items;

        private final WidgetHost widgetHost;

        BannerPagerAdapter(WidgetHost widgetHost, List<ValueWrapper<BaseComponent>> data, LayoutDetails layoutDetails) {
            this.layoutDetails = layoutDetails;
            this.items = data;
            this.widgetHost = widgetHost;

        }

        /**
         * Tries the slot chosen for this banner first, then scans all three slots, creating and
         * caching a card for any empty slot. A view counts as free when it has no parent. If all
         * three are attached, it inflates an uncached card.
         */
        private View getRecycledView(final ViewGroup container, int position) {
            // we recycle 3 views - one that's current and one on both sides
            // try current position
            View convertView = recycledViews[position];
            if (convertView == null) {
                convertView = createImageView(container, position);
            }
            if (convertView.getParent() == null) {
                return convertView;
            }

            // current index is in use, try all three
            for (int i = 0; i < 3; i++) {
                convertView = recycledViews[i];
                if (convertView == null) {
                    convertView = createImageView(container, i);
                }
                if (convertView.getParent() == null) {
                    return convertView;
                }
            }
            // if all else fails
            return getImageContainer(container);
        }

        /**
         * Inflates a card and stores it in the given slot, replacing whatever that slot held.
         */
        private View createImageView(ViewGroup container, int position) {
            View imageContainer = getImageContainer(container);
            recycledViews[position] = imageContainer;
            return imageContainer;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 97% of the pager width, so together with the page margin set in
            // bindData the neighbouring banner's edge stays visible.
            return 0.97f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view clears its parent, which is what lets getRecycledView hand it out
            // again.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A single banner gets exactly one page, with no wrapping. Two or more banners get
            // pageCount virtual pages.
            if (items == null) {
                return 0;
            } else if (items.size() == 1) {
                return 1;
            } else {
                return pageCount;

            }
        }

        public View getImageContainer(ViewGroup container) {
            return LayoutInflater.from(getContext()).inflate(R.layout.card_container, container, false);
        }

        public int getItemCount(){
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the card view itself as the page key, so comparing identity
            // is enough.
            return o == view;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // With five banners, pages showing banners 4, 0 and 1 map to slots 1, 0 and 1. The
            // second request for slot 1 finds that view attached and falls through to the scan in
            // getRecycledView.
            int actualPosition = position % getItemCount();
            int recycledPosition = actualPosition % 3;
            View convertView = getRecycledView(container, recycledPosition);
            ValueWrapper<BaseComponent> valueWrapper = items.get(actualPosition);
            ImageView imageView = convertView.findViewById(R.id.card_bg);
            setWidgetElevation(layoutDetails, imageView);
            imageView.setClipToOutline(true);
            if (items.get(recycledPosition).value == null || valueWrapper == null
                    || valueWrapper.value==null || bindBannerImage((ImageComponent)valueWrapper.value, imageView) == null) {
                return convertView;
            }

            NavigationData navigationData = valueWrapper.navigationData;
            if(navigationData!=null){
                ImpressionInfo impressionId = getWidgetImpressionId();
                if(impressionId!=null && !TextUtils.isEmpty(impressionId.impressionId)){
                    // The recorded position is 1-based, so banner index 0 is reported as 1.
                    convertView.setTag(R.id.widget_info_tag,new WidgetInfo(actualPosition+1,impressionId));
                }
                // The click handler of the widget reads the NavigationData from this tag.
                convertView.setTag(navigationData);
                convertView.setOnClickListener(BannerCarouselWidget.this);
            } else {
                // Cards are reused, so listeners left from an earlier banner are cleared when this
                // banner has no navigation.
                convertView.setOnClickListener(null);
                convertView.setOnTouchListener(null);
            }
            container.addView(convertView);
            Map<String, String> trackingInfo = valueWrapper.tracking;
            if(trackingInfo!=null){
                BannerCarouselWidget.this.setTrackingInfo(trackingInfo, convertView);
            }
            return convertView;

        }


        /**
         * Loads the banner into the image view and returns the request. A null return makes
         * instantiateItem skip click and tracking setup. A non-empty url is sized to the screen
         * width. Otherwise the request comes from ImageUtils, and it is returned even when it has
         * no configId and no load is queued.
         */
        FkRukminiRequest bindBannerImage(ImageComponent imageComponent, ImageView imageView) {
            FkRukminiRequest request = null;
            if (!TextUtils.isEmpty(imageComponent.url)) {
                request = getSatyaUrl(imageComponent, 0, ScreenUtils.getScreenWidth(getContext()));
                if (request != null) {
                    imageTargets.add(widgetHost.getSatyabhamaBuilder()
                            .load(request)
                            .overrideAsIs(request.getWidth(), request.getHeight())
                            .withRoundedCorners(BannerCarouselWidget.this.getContext(), 4)
                            .scaleType("fx")
                            .listener(ImageUtils.getImageLoadListener(BannerCarouselWidget.this.getContext()))
                            .into(imageView)
                    );
                }
            } else {
                // This branch runs only when url is empty, so the request comes from ImageUtils
                // using the imageMap and the "BANNER" tag.
                request = ImageUtils.getImageUrl(getContext(), imageComponent.url, imageComponent.imageMap, "BANNER");
                if (request != null) {
                 NetworkDataProvider networkDataProvider =   SatyabhamaProvider.getNetworkDataProvider(getContext());
                 String configId = request.getConfigId();
                    if(configId!=null){
                        // Uses the measured screen width and banner height, falling back to the
                        // provider's size for this configId when either is still 0 because
                        // updateHeight has not run.
                        imageTargets.add(widgetHost.getSatyabhamaBuilder().load(request)
                                .override(screenWidth==0?networkDataProvider.getWidth(configId):screenWidth, bannerHeight==0?networkDataProvider.getHeight(configId):bannerHeight)
                                .withRoundedCorners(BannerCarouselWidget.this.getContext(), 4)
                                .listener(ImageUtils.getImageLoadListener(BannerCarouselWidget.this.getContext()))
                                .into(imageView));
                    }
                }
            }
            return request;
        }
    }
}
