/*
 * Lists the screens navigation can target and binds each one to a fragment class plus a
 * ScreenBundleBuilder for its arguments, to a WidgetType, or to nothing. The one-argument
 * constructor fills only widgetType and the two-argument one fills only the fragment class and
 * builder, so no constant has both kinds. isInScreen looks a constant up by name. Each constant is
 * one shared instance, so a change made through the setters is seen everywhere that constant is
 * used.
 */
package com.flipkart.shopsy.wike.utils;

import androidx.annotation.Nullable;

import com.flipkart.mapi.model.component.data.renderables.WidgetType;
import com.flipkart.shopsy.fragments.WebViewFragment;
import com.flipkart.shopsy.fragments.PageFragmentFactory;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.flipkart.shopsy.wike.actions.bundlebuilder.ComparePageBundleBuilder;
import com.flipkart.shopsy.wike.actions.bundlebuilder.ProductDetailsBundleBuilder;
import com.flipkart.shopsy.wike.actions.bundlebuilder.RateWriteReviewBundleBuilder;
import com.flipkart.shopsy.wike.actions.bundlebuilder.GaldeDorBundleBuilder;
import com.flipkart.shopsy.wike.actions.bundlebuilder.ScreenBundleBuilder;
import com.flipkart.shopsy.wike.actions.bundlebuilder.WebViewBundleBuilder;
import com.flipkart.shopsy.wike.actions.bundlebuilder.WebViewInternalPageBundleBuilder;

/**
 * Provides a list for all possible screen destinations in the app
 */

public enum Screen {
    SELLER_DETAIL_PAGE(GaldeDorFragment.class, new GaldeDorBundleBuilder()),
    LISTING_DETAIL_PAGE(WebViewFragment.class, new WebViewInternalPageBundleBuilder()),
    PRODUCT_REVIEW_PAGE(GaldeDorFragment.class, new GaldeDorBundleBuilder()),
    WEB_VIEW(WebViewFragment.class, new WebViewBundleBuilder()),
    WRITE_REVIEW(CrossPlatformReactFragment.class, new RateWriteReviewBundleBuilder()),
    WEB_VIEW_POPUP(WidgetType.WEB_VIEW_POPUP_WIDGET),
    PRODUCT_SWATCH_SELECTION(WidgetType.PRODUCT_SWATCH_SELECTION_WIDGET),
    LISTING_PRICE_DETAIL_PAGE(WidgetType.PRODUCT_PRICING_DETAIL_WIDGET),
    PINCODE_SELECT(WidgetType.PRODUCT_PINCODE_WIDGET),
    /**
     * A bare null resolves to the only one-argument constructor, so these constants have no widget
     * type, fragment class or builder.
     */
    BASKET(null),
    OFFER_TNC(null),
    PRODUCT_PRICING_PAGE(null),
    BRAND_ANNOUNCEMENT_PAGE(WebViewFragment.class, new WebViewInternalPageBundleBuilder()),
    INTERNAL_DELIVERY_PAGE(WebViewFragment.class, new WebViewInternalPageBundleBuilder()),
    INTERNAL_PAYMENTS_PAGE(WebViewFragment.class, new WebViewInternalPageBundleBuilder()),
    INTERNAL_SELLER_CALLOUTS_PAGE(WebViewFragment.class, new WebViewInternalPageBundleBuilder()),
    PRODUCT_STATIC_DETAIL_PAGE(CrossPlatformReactFragment.class, new ProductDetailsBundleBuilder()),
    PINCODE_SELECTION(null),
    COMPAREPAGE(CrossPlatformReactFragment.class,new ComparePageBundleBuilder()),
    CHECKOUT(null);

    private static boolean fallbackAdded = false;
    /**
     * Only widgetType is final; the fragment class and the builder can be replaced at runtime.
     */
    private final WidgetType widgetType;
    private Class<? extends PageFragmentFactory> factoryFragmentClass;
    private ScreenBundleBuilder screenBundleBuilder;

    Screen(WidgetType widgetType) {
        this.widgetType = widgetType;
        this.factoryFragmentClass = null;
        this.screenBundleBuilder = null;
    }

    Screen(
            @Nullable Class<? extends PageFragmentFactory> factoryFragmentClass,
            @Nullable ScreenBundleBuilder screenBundleBuilder) {
        this.factoryFragmentClass = factoryFragmentClass;
        this.widgetType = null;
        this.screenBundleBuilder = screenBundleBuilder;
    }

    /**
     * Compares with name() ignoring case, so "web_view" returns WEB_VIEW. An unknown or null name
     * returns null rather than throwing as valueOf would.
     */
    public static Screen isInScreen(String screen) {
        for (Screen s : Screen.values()) {
            if (s.name().equalsIgnoreCase(screen)) {
                return s;
            }
        }
        return null;
    }

    public Class<? extends PageFragmentFactory> getFactoryFragmentClass() {
        return factoryFragmentClass;
    }

    public ScreenBundleBuilder getScreenBundleBuilder() {
        return screenBundleBuilder;
    }

    public WidgetType getWidgetType() {
        return widgetType;
    }

    public void setFactoryFragmentClass(Class<? extends PageFragmentFactory> factoryFragmentClass) {
        this.factoryFragmentClass = factoryFragmentClass;
    }

    public void setScreenBundleBuilder(ScreenBundleBuilder screenBundleBuilder) {
        this.screenBundleBuilder = screenBundleBuilder;
    }



}
