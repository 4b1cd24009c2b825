/*
 * Binds a list of carousel items into an auto-scrolling view pager inside a widget, leaving the
 * layout math, adapter choice, start page and per-page padding to subclasses. createView must run
 * first: it inflates the layout and fills the pager, indicator and tracker fields that every other
 * method reads. bindData then builds a CarouselConfig from the widget attributes and aspect ratio
 * and lets the subclass adjust it through updateCarouselConfig. It applies height, margin and
 * padding, installs a fresh adapter and indicator, and hooks a page listener that forwards scroll
 * deltas to the viewability tracker and calls updatePadding on each selected page. Viewability
 * callbacks start and stop auto-swipe, and recycling tears it down.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel;

import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;

import wrapper.ValueWrapper;

import app.database.WidgetDetails;

import app.model8.BaseEntity;

import app.ui.BaseComponent;
import app.model4.WidgetHeader;

import app.analytics2.OmnitureTracker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.VideoCirclePageIndicator;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.AutoScrollViewPager;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.CarouselConfig;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.CarouselPagerAdapter;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.viewtracking.ViewTrackingConfig;
import com.flipkart.viewabilitytracker.ViewabilityEvent;
import com.flipkart.viewabilitytracker.ViewabilityTracker;

import java.util.List;

/**
 * BaseRichCarouselWidget responsible for handleing the rich carousel list move between each page.
 */
public abstract class BaseRichCarouselWidget extends BaseWidget {
    /**
     * Fallback ratio used when getAspectRatio returns null; generateCarousalConfig overwrites it
     * with every nonzero ratio, so a later bind that finds no ratio reuses the last one rather
     * than this initial value.
     */
    protected double defaultAspectRatio = 0.49000000953674316d;
    protected VideoCirclePageIndicator primaryIndicator;
    protected VideoCirclePageIndicator secondaryIndicator;
    /**
     * Taken from the application in createView; when it is null the page listener skips scroll
     * reporting.
     */
    ViewabilityTracker viewabilityTracker;
    protected AutoScrollViewPager viewPager;

    /**
     * Gives the page selected right after the adapter is installed; size is the item count, never
     * zero here because bindData returns early on an empty list.
     */
    public abstract int getCurrentPosition(int size);

    /**
     * Called once per bind with a null widgetId, after any previous adapter has been detached from
     * the pager.
     */
    public abstract CarouselPagerAdapter getPagerAdapter(WidgetHost widgetHost, String widgetId, List<ValueWrapper<BaseComponent>> items, CarouselConfig carouselConfig);

    /**
     * Lets a subclass rewrite the config in place after generateCarousalConfig and before its
     * values reach the pager.
     */
    public abstract void updateCarouselConfig(CarouselConfig carouselConfig, int itemCount);

    /**
     * Called from the page listener on every selected page, with the same config and item count
     * used at bind time.
     */
    public abstract void updatePadding(CarouselConfig carouselConfig, int position, int itemCount);

    /**
     * A null result makes bindData fall back to defaultAspectRatio.
     */
    protected abstract Double getAspectRatio(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo);

    /**
     * Writes the layout params only when the height differs, since setLayoutParams requests a new
     * layout each time it is called.
     */
    private void applyHeight(CarouselConfig carouselConfig) {
        ViewGroup.LayoutParams layoutParams = this.viewPager.getLayoutParams();
        if (layoutParams.height != carouselConfig.height) {
            layoutParams.height = carouselConfig.height;
            this.viewPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Skips the pager call when the margin is already set, so rebinding the same data leaves the
     * pager as it is.
     */
    private void applyPageMargin(int pageMargin) {
        if (this.viewPager.getPageMargin() != pageMargin) {
            this.viewPager.setPageMargin(pageMargin);
        }
    }

    /**
     * Height and page margin go straight to the pager; padding goes through setPadding, which
     * updatePadding also uses on page changes.
     */
    private void applyCarouselConfig(CarouselConfig carouselConfig) {
        applyHeight(carouselConfig);
        applyPageMargin(carouselConfig.pageMargin);
        setPadding(carouselConfig.paddingLeft, carouselConfig.paddingTop, carouselConfig.paddingRight, carouselConfig.paddingBottom);
    }

    /**
     * The kind string is parsed as a color; an empty one falls back to a resource color, and null
     * attributes leave the background unchanged.
     */
    private void applyBackgroundColor(ProductPageData productPageData) {
        if (productPageData == null) {
            return;
        }
        if (!TextUtils.isEmpty(productPageData.kind)) {
            this.rootView.setBackgroundColor(ColorUtils.parseColor(productPageData.kind));
        } else {
            this.rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.product_summary_rating_text));
        }
    }

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo, final WidgetHost widgetHost) {
        super.bindData(widgetDetails, widgetPageInfo, widgetHost);
        ProductPageData widgetAttributes = widgetDetails.getWidget_attributes();
        ValueWrapper<WidgetHeader> widgetHeader = widgetDetails.getWidget_header();
        applyLayoutDetailsToWidget(widgetDetails.getLayout_details());
        // The title is bound before the data check, so it is set even when the widget is removed
        // just below.
        bindDataToTitle(widgetHeader, widgetAttributes, widgetHost);
        final List widgetDataList = getWidgetDataList(widgetDetails);
        // A null or empty list hides the pager and asks for the widget to be removed; nothing else
        // is configured.
        if (widgetDataList == null || widgetDataList.isEmpty()) {
            this.viewPager.setVisibility(View.GONE);
            removeWidget(widgetDetails.get_id(), widgetDetails.getScreen_id());
            return;
        }
        applyBackgroundColor(widgetAttributes);
        Double aspectRatio = getAspectRatio(widgetDetails, widgetPageInfo);
        // When the subclass gives a nonzero ratio, generateCarousalConfig also stores it in
        // defaultAspectRatio.
        final CarouselConfig carouselConfig = generateCarousalConfig(widgetAttributes, aspectRatio != null ? aspectRatio.doubleValue() : this.defaultAspectRatio);
        updateCarouselConfig(carouselConfig, widgetDataList.size());
        applyCarouselConfig(carouselConfig);
        if (this.viewPager.getAdapter() != null) {
            this.viewPager.setAdapter(null);
        }
        CarouselPagerAdapter pagerAdapter = getPagerAdapter(widgetHost, null, widgetDataList, carouselConfig);
        this.viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, since the pager has no pages to select before it; subclasses
        // return 0 or a multiple of the item count.
        this.viewPager.setCurrentItem(getCurrentPosition(widgetDataList.size()));
        // Removes the listener added by an earlier bind, so rebinding leaves only the one added
        // below.
        this.viewPager.clearOnPageChangeListeners();
        // version serves as the auto-swipe duration: null or not positive turns auto-swipe off,
        // while 3000, for example, enables it and passes 3000 to setAutoSwipeDuration.
        if (widgetAttributes == null || widgetAttributes.version == null || widgetAttributes.version.compareTo(Integer.valueOf(0)) <= 0) {
            this.viewPager.setIsAutoSwipeEnabled(false);
        } else {
            this.viewPager.setIsAutoSwipeEnabled(true);
            this.viewPager.setAutoSwipeDuration(widgetAttributes.version.intValue());
        }
        // Runs after the adapter is set; CenteredCarouselWidget throws if the pager has no adapter
        // at this point.
        setUpViewPagerIndicator(widgetDataList, carouselConfig, widgetAttributes);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Scroll offsets seen at the previous callback, starting at 0 for each new listener,
            // so the first report carries the whole current scroll.
            private int lastScrollX = 0;
            private int lastScrollY = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (BaseRichCarouselWidget.this.viewabilityTracker != null) {
                    // Reports only the change since the last callback; for example scrollX moving
                    // from 1000 to 1080 reports 80.
                    int scrollX = BaseRichCarouselWidget.this.viewPager.getScrollX() - this.lastScrollX;
                    int scrollY = BaseRichCarouselWidget.this.viewPager.getScrollY() - this.lastScrollY;
                    this.lastScrollX = BaseRichCarouselWidget.this.viewPager.getScrollX();
                    this.lastScrollY = BaseRichCarouselWidget.this.viewPager.getScrollY();
                    BaseRichCarouselWidget.this.viewabilityTracker.onViewScrolled(BaseRichCarouselWidget.this.viewPager, scrollX, scrollY);
                }
            }

            @Override
            public void onPageSelected(int position) {
                BaseRichCarouselWidget.this.updatePadding(carouselConfig, position, widgetDataList.size());
            }
        });
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.rich_carousel_widget, viewGroup, false);
        // rootView is set before setUpTitle and the findViewById calls below, which read it.
        this.rootView = view;
        setUpTitle(view);
        this.viewPager = (AutoScrollViewPager) view.findViewById(R.id.viewPager);
        this.primaryIndicator = (VideoCirclePageIndicator) this.rootView.findViewById(R.id.primary_indicator);
        this.secondaryIndicator = (VideoCirclePageIndicator) this.rootView.findViewById(R.id.secondary_indicator);
        // The application context must be a FlipkartApplication or this cast throws.
        this.viewabilityTracker = ((FlipkartApplication) context.getApplicationContext()).getViewabilityTracker(context);
        return view;
    }

    /**
     * Builds the base config in pixels: paddings from the heading string, item width from count,
     * page margin from rank and offset from offset, each given in dp and converted.
     */
    protected CarouselConfig generateCarousalConfig(ProductPageData productPageData, double aspectRatio) {
        int paddingBottom;
        int paddingRight;
        int paddingTop;
        int paddingLeft;
        int[] paddings;
        Context context = getContext();
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        // A zero ratio leaves the default unchanged, and the heights below use the default.
        if (aspectRatio != 0.0d) {
            this.defaultAspectRatio = aspectRatio;
        }
        // heading must convert to exactly four values in left, top, right, bottom order; anything
        // else, including null attributes, gives zero padding.
        if (productPageData == null || TextUtils.isEmpty(productPageData.heading) || (paddings = stringDpToPxArray(productPageData.heading)) == null || paddings.length != 4) {
            paddingLeft = 0;
            paddingTop = 0;
            paddingRight = 0;
            paddingBottom = 0;
        } else {
            paddingLeft = paddings[0];
            paddingTop = paddings[1];
            paddingRight = paddings[2];
            paddingBottom = paddings[3];
        }
        // A null count, or null attributes, gives a zero item width.
        int itemWidthDp = productPageData != null && productPageData.count != null ? productPageData.count.intValue() : 0;
        // Top and bottom padding are added to the item height, so the item area itself keeps the
        // ratio.
        int height = ImageUtils.getHeight(ScreenUtils.dpToPx(context, itemWidthDp), this.defaultAspectRatio) + paddingTop + paddingBottom;
        CarouselConfig carouselConfig = new CarouselConfig(displayWidth, height);
        carouselConfig.itemHeight = ImageUtils.getHeight(carouselConfig.itemWidth = ScreenUtils.dpToPx(getContext(), itemWidthDp), this.defaultAspectRatio);
        // When rank or offset is null, the config keeps whatever value its constructor gave that
        // field.
        if (!(productPageData == null || productPageData.rank == null)) {
            carouselConfig.pageMargin = ScreenUtils.dpToPx(getContext(), productPageData.rank.intValue());
        }
        if (!(productPageData == null || productPageData.offset == null)) {
            carouselConfig.offset = ScreenUtils.dpToPx(getContext(), productPageData.offset.intValue());
        }
        carouselConfig.paddingLeft = paddingLeft;
        carouselConfig.paddingTop = paddingTop;
        carouselConfig.paddingRight = paddingRight;
        carouselConfig.paddingBottom = paddingBottom;
        // Integer division. For example, a width of 1080, an item width of 600 and a left padding
        // of 40 give 1080 / 640 = 1.
        // A zero item width plus left padding gives one item per screen, since the subclasses and
        // pager adapters divide by itemsPerScreen.
        int itemSpan = carouselConfig.itemWidth + paddingLeft;
        carouselConfig.itemsPerScreen = itemSpan != 0 ? carouselConfig.width / itemSpan : 1;
        return carouselConfig;
    }

    /**
     * The module position is added to the navigation headers first. For bottom-sheet navigation
     * the tracking call goes out before super.onClick handles the click, and the opened event only
     * after it; any other tag, or none, goes straight to super.
     */
    @Override
    public void onClick(View view) {
        boolean openInBottomSheet;
        Object tag = view.getTag();
        if (tag instanceof NavigationData) {
            NavigationData navigationData = (NavigationData) tag;
            if (getWidgetPageInfo() != null) {
                OmnitureTracker.addModulePosition(navigationData.headers, String.valueOf(getWidgetPageInfo().getWidgetPosition()));
            }
            if (StringUtils.fetchBoolean(navigationData.extras, "openInBottomSheet")) {
                OmnitureTracker.sendBSNTracking(navigationData.headers);
                openInBottomSheet = true;
            } else {
                openInBottomSheet = false;
            }
        } else {
            openInBottomSheet = false;
        }
        super.onClick(view);
        if (openInBottomSheet) {
            OmnitureTracker.sendBSNOpenedEvent();
        }
    }

    /**
     * Stops auto-swipe when the view is recycled; the null check covers a pager that was never
     * created.
     */
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        AutoScrollViewPager autoScrollViewPager = this.viewPager;
        if (autoScrollViewPager != null) {
            autoScrollViewPager.destroyAutoSwipe();
        }
    }

    /**
     * Applies the padding only when one of the four values differs; updatePadding calls this on
     * every page change, and View.setPadding requests a layout.
     */
    protected void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (this.viewPager.getPaddingLeft() != paddingLeft || this.viewPager.getPaddingTop() != paddingTop || this.viewPager.getPaddingRight() != paddingRight || this.viewPager.getPaddingBottom() != paddingBottom) {
            this.viewPager.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Hides both indicators; subclasses call this first and then show the one they use.
     */
    protected void setUpViewPagerIndicator(List<ValueWrapper<BaseComponent>> items, CarouselConfig carouselConfig, ProductPageData productPageData) {
        this.primaryIndicator.setVisibility(View.GONE);
        this.secondaryIndicator.setVisibility(View.GONE);
    }

    /**
     * Valid only with at least one item and a non-null count, the value generateCarousalConfig
     * turns into the item width.
     */
    @Override
    public boolean validateData(BaseEntity baseEntity, ValueWrapper<WidgetHeader> valueWrapper, ProductPageData productPageData) {
        List widgetDataList = getWidgetDataList(baseEntity);
        return (widgetDataList == null || widgetDataList.isEmpty() || productPageData == null || productPageData.count == null) ? false : true;
    }

    /**
     * Records on the view how the current page was reached before the parent handles the event.
     * When the view carries a tracking config that is not enabled, auto-swipe stops here, and
     * viewStarted restarts it under the same condition.
     */
    @Override
    public void viewAbilityEnded(View view, ViewabilityEvent viewabilityEvent) {
        if (this.viewPager != null) {
            view.setTag(R.id.carouselPageTriggeredBy, Integer.valueOf(this.viewPager.getTriggeredBy()));
            ViewTrackingConfig viewTrackingConfig = (ViewTrackingConfig) view.getTag(R.id.carouselAutoscrollViewabilityConfig);
            if (viewTrackingConfig != null && !viewTrackingConfig.enabled) {
                this.viewPager.stopAutoSwipe();
            }
        }
        super.viewAbilityEnded(view, viewabilityEvent);
    }

    /**
     * Mirrors viewAbilityEnded: auto-swipe restarts only when the view has a tracking config and
     * that config is not enabled.
     */
    @Override
    public void viewStarted(View view) {
        super.viewStarted(view);
        if (this.viewPager != null) {
            ViewTrackingConfig viewTrackingConfig = (ViewTrackingConfig) view.getTag(R.id.carouselAutoscrollViewabilityConfig);
            if (viewTrackingConfig != null && !viewTrackingConfig.enabled) {
                this.viewPager.startAutoSwipe();
            }
        }
    }
}
