/*
 * Shows a widget's data items as a horizontally swiping banner carousel that wraps around when
 * there is more than one item. createView inflates the layout and must run before bindData.
 * bindData sizes the pager from the screen width and aspect ratio, installs a BannerPagerAdapter
 * and starts on a middle virtual page that shows the first item. The adapter maps each virtual
 * page back to a real item by modulo and reuses up to three cached page views. It sizes images
 * from bannerHeight and screenWidth2, which bindData computes first, and scroll deltas feed the
 * viewability tracker. Empty data removes the widget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.banner;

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
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.viewabilitytracker.ViewabilityTracker;

import java.util.List;
import java.util.Map;

import network.NetworkDataProvider;

import layout.LayoutDetails;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import app.model4.BaseModel;
import app.model4.Page;

public class CarouselBannerWidget extends BaseWidget {

    ViewPagerFixed viewPager;
    /**
     * Stays 0 until updateHeight runs; loadImage reads 0 as "not computed yet" and falls back to
     * the size stored for the image config.
     */
    int bannerHeight = 0;
    /**
     * Virtual page count used for looping; starting at the middle leaves about 50 pages of swiping
     * in each direction.
     */
    int maxPageCount = 100;
    private LinearLayout container;
    /**
     * Default height-to-width ratio, written as a float literal and widened to double. It is
     * replaced by a nonzero layout ratio and keeps that value for later binds whose layout has
     * none.
     */
    private double aspectRatio = 0.39f;

    /**
     * Screen width recorded by updateHeight so that loadImage can size requests; it is 0 before
     * the first update.
     */
    int screenWidth2;
    ViewabilityTracker viewabilityTracker;


    /**
     * Sets the pager height to screen width times the aspect ratio. For example, width 1080 with
     * the default ratio gives 1080 × 0.38999998… = 421.19…, which truncates to 421.
     */
    private void updateHeight(LayoutDetails layoutDetails) {
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

        if (layoutDetails != null) {
            Double ar1 = layoutDetails.aspectRatio;
            if (ar1 != null && ar1 != 0) {
                aspectRatio = layoutDetails.aspectRatio;
            }
        }
        screenWidth2 = screenWidth;
        bannerHeight = (int) (screenWidth * aspectRatio);

        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Layout params are reassigned only when the height changed, so rebinding with the same
        // data does not ask for a new layout pass.
        if (layoutParams.height != bannerHeight) {
            layoutParams.height = bannerHeight;
            viewPager.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo resultInfo, WidgetHost widgetCallback) {
        super.bindData(widgetModel, resultInfo, widgetCallback);
        // Margins go on the outer container, not on the pager.
        setWidgetMargin(widgetModel.getLayout_details(), container);

        List<ValueWrapper<BaseModel>> widgetDataList = getWidgetDataList(widgetModel);
        if (!(widgetDataList == null || widgetDataList.isEmpty())) {
            // Height is set before the adapter exists, so screenWidth2 and bannerHeight are ready
            // when instantiateItem calls loadImage.
            updateHeight(widgetModel.getLayout_details());
            BannerPagerAdapter adapter = new BannerPagerAdapter(widgetCallback, widgetDataList, widgetModel.getLayout_details());
            viewPager.setAdapter(adapter);
            int initialPage = maxPageCount / 2;
            int len = widgetDataList.size();

            // start in the middle of the virtual pages, on one that shows the first item
            while (initialPage % len >= 1) {
                initialPage++;
            }
            viewPager.setCurrentItem(initialPage);
            viewPager.setPageMargin(getContext().getResources().getDimensionPixelSize(R.dimen.header_margin));
            // Bound views are reused across binds, so earlier listeners are dropped here;
            // otherwise each bind would add another tracker callback.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                private int lastScrollX = 0;
                private int lastScrollY = 0;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (viewabilityTracker != null) {
                        // Each callback reports only the movement since the previous callback. A
                        // new listener starts from 0, so its first delta is measured from scroll
                        // position zero.
                        int dx = viewPager.getScrollX() - lastScrollX;
                        int dy = viewPager.getScrollY() - lastScrollY;
                        lastScrollX = viewPager.getScrollX();
                        lastScrollY = viewPager.getScrollY();
                        viewabilityTracker.onViewScrolled(viewPager, dx, dy);
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            adapter.notifyDataSetChanged();
        } else {
            // The pager is hidden before removal so the row shows nothing in the meantime.
            viewPager.setVisibility(View.GONE);
            removeWidget(widgetModel.get_id(), widgetModel.getScreen_id());

        }
    }


    @Override
    public View createView(ViewGroup parent) {
        rootView = ((LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.carousel_banner_layout, parent, false));
        container = (LinearLayout) rootView;
        viewPager = (ViewPagerFixed) container.findViewById(R.id.viewPager);
        // The application context is cast to FlipkartApplication, so the widget requires that
        // application class.
        viewabilityTracker = ((FlipkartApplication) parent.getContext().getApplicationContext()).getViewabilityTracker(parent.getContext());
        return container;
    }


    /**
     * Pages are inflated banner containers; the page object and its view are the same instance
     * (see isViewFromObject).
     */
    private class BannerPagerAdapter extends PagerAdapter {


        private final WidgetHost widgetCallback;
        private final LayoutDetails layoutDetails;
        private List<ValueWrapper<BaseModel>> widgetDataList;

        /**
         * Three cached page views, indexed by real item position modulo 3. Slots are filled lazily
         * by createRecycledView.
         */
        View[] recycledViews = new View[3];


        BannerPagerAdapter(WidgetHost widgetCallback, List<ValueWrapper<BaseModel>> widgetDataList, LayoutDetails layoutDetails) {
            this.layoutDetails = layoutDetails;
            this.widgetDataList = widgetDataList;
            this.widgetCallback = widgetCallback;
        }


        // returns a cached container that is not attached yet, or a freshly inflated one
        private View obtainView(ViewGroup parent, int pos) {
            View ii = recycledViews[pos];
            if (ii == null) {
                ii = createRecycledView(parent, pos);
            }

            if(ii.getParent() == null) {
                return ii;
            }
            for (int i = 0; i<3 ; i++) {
                View test = recycledViews[i];
                if (test == null) {
                    test = createRecycledView(parent, i);
                }
                if(test.getParent() == null) {
                    return test;
                }
            }
            return getImageContainer(parent);
        }

        private View createRecycledView(ViewGroup parent, int pos) {
            View test = getImageContainer(parent);
            recycledViews[pos] = test;
            return test;
        }


        /**
         * A page with a non-empty subtitle gets a request from getSatyaUrl at screen width and is
         * loaded at the request's own size. Otherwise the request comes from label and imageMap
         * and loads only when it has a config id, sized to screenWidth2 × bannerHeight, or to the
         * config's stored size for whichever of the two is still 0. Either path rounds corners by
         * 4 and adds the load target to imageTargets. The request is returned even when no load
         * was started.
         */
        FkRukminiRequest loadImage(Page page, ImageView imageView) {
            FkRukminiRequest fkRukminiRequest = null;
            if (!TextUtils.isEmpty(page.subtitle)) {
                fkRukminiRequest = getSatyaUrl(page, 0, ScreenUtils.getScreenWidth(getContext()));
                if (fkRukminiRequest != null) {
                    imageTargets.add(widgetCallback.getSatyabhamaBuilder().load(fkRukminiRequest).overrideAsIs(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight()).withRoundedCorners(getContext(), 4).scaleType("fx").listener(ImageUtils.getImageLoadListener(getContext())).into(imageView));
                }

            } else {
                fkRukminiRequest = ImageUtils.getImageUrl(getContext(), page.label, page.imageMap, "BANNER");
                if (fkRukminiRequest != null) {


                    NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(CarouselBannerWidget.this.getContext());
                    String configId = fkRukminiRequest.getConfigId();
                    if (configId != null) {
                        imageTargets.add(widgetCallback.getSatyabhamaBuilder().load(fkRukminiRequest).override((screenWidth2 == 0) ? networkDataProvider.getWidth(configId) : screenWidth2, (bannerHeight == 0) ? networkDataProvider.getHeight(configId) : bannerHeight).withRoundedCorners(getContext(), 4).listener(ImageUtils.getImageLoadListener(getContext())).into(imageView));
                    }
                }

            }
            return fkRukminiRequest;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaching makes the view's parent null, which marks its cache slot as reusable in
            // obtainView.
            container.removeView((View) object);
        }

        // more than one banner gets a large virtual page count so the pager can loop
        @Override
        public int getCount() {
            // A single item returns 1, so it neither loops nor uses the virtual range.
            if(widgetDataList == null) {
                return 0;
            }
            if (widgetDataList.size() == 1) {
                return 1;
            }
            return maxPageCount;

        }

        public View getImageContainer(ViewGroup parent) {
            return LayoutInflater.from(getContext()).inflate(R.layout.image_banner_layout, parent, false);
        }


        @Override
        public float getPageWidth(int position) {
            // Each page fills 97% of the pager width, so part of the next banner shows next to the
            // current one.
            return 0.97f;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        public int getItemCount() {
            return widgetDataList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View imageContainer = null;
            position = position % getItemCount();
            int position1 = position % 3;
            imageContainer = obtainView(container, position1);
            ValueWrapper<BaseModel> page = widgetDataList.get(position);
            final ImageView imageView = (ImageView) imageContainer.findViewById(R.id.iv);
            setWidgetElevation(layoutDetails, imageView);
            // Clipping to the outline lets the elevation shape trim the image.
            imageView.setClipToOutline(true);
            FkRukminiRequest fkRukminiRequest = null;
            BaseModel p1 = widgetDataList.get(position1).value;
            if (p1 != null && page != null) {
                BaseModel value = page.value;
                if (value != null) {
                    fkRukminiRequest = loadImage((Page) value, imageView);
                }
                if (fkRukminiRequest == null) {
                    return imageContainer;
                }
                RenderableAction action = page.action;
                if (action != null) {
                    ImpressionInfo widgetImpression = getWidgetImpressionId();
                    if (widgetImpression != null && !TextUtils.isEmpty(widgetImpression.impressionId)) {
                        // Impression position is one-based over the real items, so item 1 reports
                        // 2.
                        WidgetInfo widgetInfo = new WidgetInfo(position+1, widgetImpression);
                        imageContainer.setTag(R.string.widget_info_key, widgetInfo);
                    }
                    imageContainer.setTag(action);
                    imageContainer.setOnClickListener(CarouselBannerWidget.this);
                } else {
                    // Reused views may still hold a listener from a previous item, so both are
                    // cleared when this item has no action.
                    imageContainer.setOnClickListener(null);
                    imageContainer.setOnTouchListener(null);
                }

                container.addView(imageContainer);
                Map<String, String> stringMap = page.tracking;
                if (stringMap != null) {
                    setTrackingInfo(stringMap, imageContainer);
                }
            }
            return imageContainer;
        }
    }


}
