/*
 * Shows a product's media list as a full-screen, swipeable gallery with a toolbar, a page
 * indicator that marks video pages, and an info icon that opens a price popup. The static builders
 * pack a GalleryArguments and product identifier into a Bundle; onCreateView unpacks it through
 * processExtras and then builds the toolbar, the ViewPager, the indicator and the info icon, in
 * that order. Tapping a page toggles the toolbar and indicator, zooming hides both, and a Handler
 * task hides both two seconds after the view is created. The fields toolbarVisible and isMinimised
 * track each control's visibility. currentImageIndex follows the selected page and decides whether
 * the info icon shows and what the popup holds.
 */
package com.flipkart.shopsy.fragments.productgallery;

import wrapper.ValueWrapper;

import app.ui.EmojiText;

import app.product.model.ProductWidgetData;

import app.ui.gallery.ImageGalleryAdapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.VideoCirclePageIndicator;
import com.flipkart.shopsy.customviews.ViewPagerFixed;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.events.productpage.ProductMediaImpression;
import com.flipkart.shopsy.dialogmanager.DialogManager;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.shopsy.viewtracking.InterceptorLinearLayout;
import com.evtelin.pla.models.events.AdViewInteractionEvent;

import app.analytics2.OmnitureTracker;
import app.crash.CrashLogger;

import event.GalleryArguments;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for tag-driven back and home navigation, and as the popup's
 * dismiss listener so the popup reference is cleared however the popup closes.
 */
public class ProductPageImageGalleryFragmentV2 extends FlipkartBaseFragment implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * Sent as the page title during tracking; it comes from the arguments, or from saved state
     * when the arguments carry no product id.
     */
    private String currentProductTitle = null;
    private ViewPagerFixed mViewPager;
    /**
     * Set true once the toolbar is initialized; hideToolbar and showToolbar check it, so a fade
     * only starts when the state actually changes.
     */
    private boolean toolbarVisible;
    /**
     * Created in onCreateView; when it is null, no hide task can be scheduled or cancelled.
     */
    private Handler hideTimer;
    /**
     * Only one task is kept; any earlier one is removed from the Handler before a new one is
     * posted.
     */
    private HideToolbarTask hideToolbarTask;
    private ProductListingIdentifier currentProductId;
    /**
     * Position in multiMediaDataList of the page on screen. It starts from the argument index and
     * is updated on each page selection.
     */
    private int currentImageIndex = 0;
    /**
     * True once the indicators are hidden or fading out, and false while they are shown.
     */
    private boolean isMinimised;
    /**
     * Set only through the setter, normally by newInstance; ad interaction events are sent through
     * it only when it is non-null and the product is an advertisement.
     */
    private InterceptorLinearLayout interceptorLinearLayout;
    /**
     * Entries whose title is "VIDEO", in any letter case, are marked as video pages in the
     * indicator.
     */
    private List<ProductWidgetData> multiMediaDataList;
    private ImageView productInfoImage;
    /**
     * Non-null only while the popup is showing; dismissInfoPopup and onDismiss both reset it.
     */
    private PopupWindow productInfoPopup;
    private PageContextResponse pageContextResponse;
    private View rootView;
    private RelativeLayout carousalIndicatorView;


    /**
     * This binds the entry for the page currently shown. The seller name comes from the EmojiText
     * text and the price from its subtitle. If secondaryPrice or its value is null, the
     * inflated layout's defaults are left unchanged.
     */
    private void bindPopupWindowContent(View view) {
        // Relies on currentImageIndex being a valid position in the list, because get() is called
        // without a bounds check.
        if(multiMediaDataList!=null){
            TextView priceTextView = view.findViewById(R.id.product_info_price);
            TextView sellerNameTextView = view.findViewById(R.id.product_info_sellername);
            ProductWidgetData widgetData = multiMediaDataList.get(currentImageIndex);
            ValueWrapper secondaryPrice = widgetData.secondaryPrice;
            if(secondaryPrice!=null && secondaryPrice.value!=null){
                // The value is cast to EmojiText, so any other type stored there throws
                // ClassCastException.
                sellerNameTextView.setText(((EmojiText)secondaryPrice.value).text);
                priceTextView.setText(widgetData.secondaryPrice.value.subtitle);
            }
        }
    }

    /**
     * A tap on the icon opens the popup and then records the click. The icon's visibility is also
     * set right away for the page that opens first.
     */
    private void bindProductInfoViews() {
        productInfoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoPopup();
                trackProductInfoClickEvent();
            }
        });
        setProductInfoImageVisibility();
    }


    /**
     * getDialogManager() can return null, so the dismiss happens only when a manager is present.
     */
    private void dismissDialog() {
        DialogManager dialogManager = getDialogManager();
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
    }

    /**
     * Clearing the reference after dismissing makes repeated calls no-ops; onDismiss also clears
     * it when the popup closes by itself.
     */
    private void dismissInfoPopup(){
        if(productInfoPopup != null){
            productInfoPopup.dismiss();
            productInfoPopup = null;
        }
    }

    /**
     * Builds the list of positions whose title matches "VIDEO" without regard to case. For titles
     * [IMAGE, video, IMAGE, VIDEO] the result is [1, 3]. A null or empty list gives an empty
     * result rather than null.
     */
    private List<Integer> getMultimediaVideoIndices() {
        List<Integer> videoIndices = new ArrayList<>();
        if(multiMediaDataList!=null && !multiMediaDataList.isEmpty()){
            for(int i=0;i<multiMediaDataList.size();i++){
                ProductWidgetData widgetData = multiMediaDataList.get(i);
                if("VIDEO".equalsIgnoreCase(widgetData.title))
                    videoIndices.add(i);
            }
        }
        return videoIndices;
    }

    private ToolbarState getToolbarState() {
        return ToolbarState.LifestyleProductImageGalleryPage;
    }

    /**
     * Shared by the zoom callback and the delayed HideToolbarTask; each half acts only if its
     * control is currently shown.
     */
    private void hideBottomViewAndToolbar() {
        hideCarousalIndicators();
        hideToolbar();
    }

    /**
     * isMinimised is set as soon as the fade starts, not when it ends, so a second call during the
     * animation starts no second fade. The view becomes GONE only when the animation finishes.
     */
    private void hideCarousalIndicators() {
        if (carousalIndicatorView != null && !isMinimised) {
            com.flipkart.shopsy.utils.animation.ViewAnimations.fadeOutView(carousalIndicatorView, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    carousalIndicatorView.clearAnimation();
                    carousalIndicatorView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            isMinimised = true;
        }
    }

    // to hide the toolbar
    private void hideToolbar() {
        // Uses the same pattern as the indicators: toolbarVisible flips at once, and visibility
        // changes to GONE when the fade ends.
        if (toolbar != null && toolbarVisible) {
            com.flipkart.shopsy.utils.animation.ViewAnimations.fadeOutView(toolbar, new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    toolbar.setVisibility(View.GONE);
                    toolbar.clearAnimation();
                }
            });
            toolbarVisible = false;
        }
    }

    /**
     * Removes any pending task and posts a fresh one 2000 ms ahead, so each call restarts the
     * two-second countdown. Nothing is scheduled if hideTimer is null.
     */
    private void hideToolbarAndControlsDelay() {
        //setting the delay of hiding the toolbar
        if (hideTimer != null) {
            if (hideToolbarTask != null) {
                hideTimer.removeCallbacks(hideToolbarTask);
            }
            hideToolbarTask = new HideToolbarTask();
            hideTimer.postDelayed(hideToolbarTask, 2000);
        }
    }

    /**
     * Needs rootView to be inflated already; setupViewPager and setupBottomView use the views
     * found here.
     */
    private void initViews() {
        mViewPager = rootView.findViewById(R.id.product_page_image_gallery_view_pager);
        carousalIndicatorView = rootView.findViewById(R.id.carousal_indicator_container_view);
        productInfoImage = rootView.findViewById(R.id.product_info_image);
    }

    /**
     * Used when the page sits inside an InterceptorLinearLayout. If none is given, only a
     * crash-log message is written, and this fragment then sends no ad interaction events.
     */
    public static ProductPageImageGalleryFragmentV2 newInstance(GalleryArguments galleryData, ProductListingIdentifier productListingIdentifier, InterceptorLinearLayout interceptorLinearLayout,
                                                                String marketPlace) {
        ProductPageImageGalleryFragmentV2 fragment = new ProductPageImageGalleryFragmentV2();
        Bundle args = new Bundle();
        putFragmentArguments(args, galleryData, marketPlace, productListingIdentifier);
        if (null == interceptorLinearLayout) {
            CrashLogger.logMessage("Page not wrapped in InterceptorLinearLayout");
        } else {
            fragment.setInterceptorLinearLayout(interceptorLinearLayout);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The indicators and the toolbar each follow their own flag, so a tap flips each of them
     * independently.
     */
    private void onImageClicked() {
        toggleCarousalIndicatorView();
        toggleToolbar();
    }

    private void onImageZoomed() {
        hideBottomViewAndToolbar();
    }

    /**
     * The swipe direction comes from comparing the old index with the new one, so the comparison
     * must run before currentImageIndex is updated. Going from 2 to 1 records RIGHT_SWIPE with
     * position 1, going from 1 to 2 records LEFT_SWIPE, and an equal index records no impression.
     */
    private void onViewPagerPageSelected(int position) {
        OmnitureTracker.sendProductImageClick(position, true, false);
        OmnitureTracker.trackGalleryImageSwipe();
        if (pageContextResponse != null && getContextManager() != null) {
            if (currentImageIndex > position)
                getContextManager().ingestEvent(new ProductMediaImpression(pageContextResponse.getFetchId(), "RIGHT_SWIPE", position));
            else if (currentImageIndex < position)
                getContextManager().ingestEvent(new ProductMediaImpression(pageContextResponse.getFetchId(), "LEFT_SWIPE", position));
        }
        currentImageIndex = position;

        // Swipes on advertised products are also reported as ad interactions, but only if an
        // InterceptorLinearLayout was supplied.
        if (this.currentProductId != null && this.currentProductId.isAdvertisement && interceptorLinearLayout != null) {
            interceptorLinearLayout.sendAdViewInteractionEvent(AdViewInteractionEvent.Widget.PRODUCT_PAGE_IMAGE_GALLERY, AdViewInteractionEvent.Activity.SWIPE);
        }

        // The new page may or may not carry a secondary price, so the info icon is re-evaluated on
        // every page change.
        setProductInfoImageVisibility();
    }

    /**
     * Makes the indicator visible and sizes each dot as a square from image_indicator_size. It
     * passes in the video positions so those pages are drawn differently, then binds the indicator
     * to the pager's page count.
     */
    private void populateImagePageIndicator() {
        carousalIndicatorView.setVisibility(View.VISIBLE);

        VideoCirclePageIndicator videoIndicator = rootView.findViewById(R.id.video_indicator);
        Resources res = getResources();

        int height = (int) res.getDimension(R.dimen.image_indicator_size);
        videoIndicator.setIndicatorHeight(height);
        videoIndicator.setIndicatorWidth(height);
        videoIndicator.setIndicatorMargin((int) res.getDimension(R.dimen.indicator_widget_margin));

        videoIndicator.setActiveColor(res.getColor(R.color.video_indicator_active_color));
        videoIndicator.setInactiveColor(res.getColor(R.color.video_indicator_inactive_color));

        List<Integer> videoIndices = getMultimediaVideoIndices();
        videoIndicator.setVideoIndices(videoIndices);

        // setupViewPager leaves the adapter null when getActivity() returns null, and in that case
        // this throws.
        if (mViewPager.getAdapter() != null)
            videoIndicator.setViewPager(mViewPager, mViewPager.getAdapter().getCount());
        else
            throw new IllegalArgumentException("ViewPager has no adapter");
    }

    /**
     * Reads every argument written by putFragmentArguments. The product id and title fall back to
     * saved state only when the arguments hold no product id.
     */
    private void processExtras(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            currentImageIndex = args.getInt("PRODUCT_PAGE_IMAGE_SELECTED_INDEX");
            // Unchecked cast; the list's element type is not verified at runtime.
            multiMediaDataList = (List<ProductWidgetData>) args.getSerializable("multi_media_data_list");
            currentProductId = args.getParcelable("PRODUCT_PAGE_SELECTED_PRODUCT");
            pageContextResponse = args.getParcelable("page_context_response");
            currentProductTitle = args.getString("PRODUCT_PAGE_SELECTED_PRODUCT_TITLE");

            if (currentProductId == null) {
                if (savedInstanceState != null) {
                    if (savedInstanceState.getParcelable("CURRENT_PRODUCT_ID") != null) {
                        currentProductId = savedInstanceState.getParcelable("CURRENT_PRODUCT_ID");
                    }
                    if (savedInstanceState.getParcelable("CURRENT_PRODUCT_TITLE") != null) {
                        currentProductTitle = savedInstanceState.getString("CURRENT_PRODUCT_TITLE");
                    }
                }
            }
        }
    }

    /**
     * The keys written here must match those read in processExtras; "marketplace" and "TAG" are
     * written but processExtras does not read them.
     */
    static void putFragmentArguments(final Bundle args, GalleryArguments galleryData, String marketPlace, ProductListingIdentifier productListingIdentifier) {
        args.putInt("PRODUCT_PAGE_IMAGE_SELECTED_INDEX", galleryData.selectedIndex);
        args.putString("PRODUCT_PAGE_SELECTED_PRODUCT_TITLE", galleryData.title);
        // The cast requires mediaList to be a Serializable list implementation; otherwise it
        // throws ClassCastException.
        args.putSerializable("multi_media_data_list", (Serializable) galleryData.mediaList);
        args.putString("marketplace", marketPlace);
        args.putParcelable("PRODUCT_PAGE_SELECTED_PRODUCT", productListingIdentifier);
        args.putParcelable("page_context_response", galleryData.pageContext);
        args.putString("TAG", "productImageGallery");
    }

    /**
     * Records this page as the last page type, sends the title only when it is non-empty, and then
     * sends the page view.
     */
    private void sendTrackingInfo() {
        AppPreferences.instance().edit().saveLastPageType(PageTypeUtils.ProductImageGalleryPage).apply();
        if (!TextUtils.isEmpty(currentProductTitle))
            OmnitureTracker.sendPageTitle(currentProductTitle);
        OmnitureTracker.sendPageView(getActivity(), PageName.ProductImageGalleryPage.name(), PageType.ProductImageGallery);

    }

    /**
     * The icon shows only when the current entry has a secondaryPrice with a non-null value. This
     * is the same condition bindPopupWindowContent needs to fill its text, so a visible icon
     * always opens a populated popup.
     */
    private void setProductInfoImageVisibility(){

        ProductWidgetData widgetData = null;

        if(multiMediaDataList!=null)
            widgetData = multiMediaDataList.get(currentImageIndex);

        if(widgetData!=null && widgetData.secondaryPrice!=null && widgetData.secondaryPrice.value!=null) {
            productInfoImage.setVisibility(View.VISIBLE);
        } else {
            productInfoImage.setVisibility(View.GONE);
        }
    }

    /**
     * The indicator is set up before the info icon; both depend on the pager already having its
     * adapter.
     */
    private void setupBottomView() {
        populateImagePageIndicator();
        bindProductInfoViews();
    }

    /**
     * Builds the adapter with a listener that sends zoom and tap events back to this fragment,
     * then attaches it and jumps to the starting index.
     */
    private void setupViewPager() {
        ImageGalleryAdapter adapter = null;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            adapter = new ImageGalleryAdapter(activity, this.multiMediaDataList, new ImageGalleryAdapter.GalleryListener() {

                @Override
                public void onImageZoom() {
                    if (currentProductId != null && currentProductId.isAdvertisement && interceptorLinearLayout != null) {
                        interceptorLinearLayout.sendAdViewInteractionEvent(AdViewInteractionEvent.Widget.PRODUCT_PAGE_IMAGE_GALLERY, AdViewInteractionEvent.Activity.ZOOM);
                    }
                    onImageZoomed();
                }

                @Override
                public void onMediaClicked(View view) {
                    onImageClicked();
                }
            }, pageContextResponse, this.getContextManager());
        }

        // Keeps one page on each side of the current page loaded.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentImageIndex, true);

        // The listener is added after setCurrentItem, so the initial jump to the starting page
        // does not go through onViewPagerPageSelected and is not tracked as a swipe.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                onViewPagerPageSelected(position);
            }

        }); // when view pager page is selected this is called.
    }

    /**
     * Unlike hiding, the view is made VISIBLE at the start of the fade-in so it can be seen while
     * it animates.
     */
    private void showCarousalIndicators() {
        if (carousalIndicatorView != null && isMinimised) {
            com.flipkart.shopsy.utils.animation.ViewAnimations.fadeInView(carousalIndicatorView, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    carousalIndicatorView.clearAnimation();
                    carousalIndicatorView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            isMinimised = false;
        }
    }

    /**
     * Inflates with a null parent because the PopupWindow, not a view group, hosts the content.
     */
    @SuppressLint("InflateParams")
    private void showInfoPopup(){

        View productInfoPopupView = getLayoutInflater().inflate(R.layout.view_product_info_popup,null,false);

        bindPopupWindowContent(productInfoPopupView);

        showPopup(productInfoPopupView);
    }

    /**
     * Wraps the content in a popup sized to fit its content.
     */
    private void showPopup(View popupView){
        productInfoPopup = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        productInfoPopup.setTouchable(true);
        // Outside touches together with a background drawable let a tap outside the popup dismiss
        // it; the drawable is transparent so it adds no visible backdrop.
        productInfoPopup.setOutsideTouchable(true);
        productInfoPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Anchored to the root view's bottom-start corner, offset 24dp horizontally and 120dp
        // vertically.
        productInfoPopup.showAtLocation(rootView,Gravity.BOTTOM|Gravity.START,getResources().getDimensionPixelOffset(R.dimen.dimen_24dp),getResources().getDimensionPixelSize(R.dimen.dimen_120dp));
        // Routes dismissal to onDismiss, which clears productInfoPopup.
        productInfoPopup.setOnDismissListener(this);
    }

    // to show the toolbar
    private void showToolbar() {
        // Mirrors hideToolbar: the flag flips at once, and visibility changes when the animation
        // ends.
        if (toolbar != null && !toolbarVisible) {
            com.flipkart.shopsy.utils.animation.ViewAnimations.fadeInView(toolbar, new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    toolbar.setVisibility(View.VISIBLE);
                    toolbar.clearAnimation();
                }
            });
            toolbarVisible = true;
        }
    }

    private void toggleCarousalIndicatorView() {
        if (isMinimised) showCarousalIndicators();
        else
            hideCarousalIndicators();
    }

    private void toggleToolbar() {

        // Without a toolbar there is nothing to toggle, and toolbarVisible is left as it is.
        if (this.toolbar == null) return;

        if (toolbarVisible)
            hideToolbar();
        else
            showToolbar();
    }

    /**
     * Sends the click only when tracking data is present, with its product field and the page's
     * marketplace.
     */
    private void trackProductInfoClickEvent() {
        if (pageContextResponse!=null && pageContextResponse.getTrackingDataV2()!=null)
            OmnitureTracker.sendGalleryProductInfoClickEvent(pageContextResponse.getTrackingDataV2().sproduct, pageContextResponse.marketplace);
    }

    @Override
    public RenderableAction getAction() {
        // The gallery supplies no renderable action.
        return null;
    }

    @Override
    public PageDetails getPageDetails() {
        // Reports the same page type and name that sendTrackingInfo uses.
        return new PageDetails(PageType.ProductImageGallery.name(), PageName.ProductImageGalleryPage.name());
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public int getToolbarColor() {
        // Falls back to the base color when the fragment is detached, since ContextCompat needs a
        // context.
        if (getActivity() == null) return super.getToolbarColor();
        else
            return ContextCompat.getColor(getActivity(), R.color.image_gallery_bg_color);
    }

    /**
     * Releases the pager reference, closes any dialog and toast, leaves a crash-log breadcrumb and
     * cancels the pending hide task before delegating to the base class. It returns false whatever
     * the base class returns.
     */
    @Override
    public boolean handleBackPress() {
        if ((this.mViewPager != null)) {
            mViewPager.invalidate();
            mViewPager = null;
        }

        dismissDialog();
        ToastHelper.dismissToast(getActivity());

        CrashLogger.pushAndUpdate("pressing back from productPageImageGallaryFrag");

        if (hideTimer != null) {
            if (hideToolbarTask != null) {
                hideTimer.removeCallbacks(hideToolbarTask);
                hideTimer = null;
            }
        }

        super.handleBackPress();
        return false;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    @Override
    public void initializeToolbar(Toolbar toolbar, ToolbarState toolbarState) {
        super.initializeToolbar(toolbar, toolbarState);
        // Marks the toolbar as visible once it is set up, so the first tap or the delayed task
        // hides it.
        toolbarVisible = true;
    }


    @Override
    public void onClick(View view) {

        // With no view created yet, any click is treated as a back press followed by popping this
        // fragment.
        if (rootView == null) {
            handleBackPress();
            popFragmentStack();
            return;
        }

        FragmentActivity activity = getActivity();
        // Tags are matched by substring, so any tag containing "on_click_back" goes back, and one
        // containing "load_homepage" loads home only when the host is HomeFragmentHolderActivity.
        if ((view.getTag() instanceof String)) {
            String loadData = (String) view.getTag();
            if (loadData.contains("on_click_back")) {
                handleBackPress();
                popFragmentStack();
            } else if (loadData.contains("load_homepage") && (activity instanceof HomeFragmentHolderActivity))
                ((HomeFragmentHolderActivity) activity).loadHomeFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.pr_activity_product_gallery, container, false);
        // The Handler binds to the looper of the thread that runs onCreateView, so HideToolbarTask
        // runs on that same thread.
        hideTimer = new Handler();

        // Must run before everything below, because it fills the fields the rest of the setup
        // reads.
        processExtras(savedInstanceState);
        FragmentActivity activity = getActivity();

        // If there is no media or no product id and the host is HomeFragmentHolderActivity, home
        // is requested and the bare root view is returned without setup. With any other host,
        // setup continues.
        if (multiMediaDataList == null || multiMediaDataList.isEmpty() || currentProductId == null) {
            if (activity instanceof HomeFragmentHolderActivity) {
                ((HomeFragmentHolderActivity) activity).loadHomeFragmentNotImmediate();
                return rootView;
            }
        }

        sendTrackingInfo();

        // initialising the Toolbar
        Toolbar legoToolBar = rootView.findViewById(R.id.product_gallery_toolbar);
        // Called before initViews and setupViewPager so that toolbarVisible is already true when
        // later toggles check it.
        initializeToolbar(legoToolBar, getToolbarState());

        //initialise the viewpager and the circle indicator

        initViews();
        setupViewPager();

        setupBottomView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        ToastHelper.dismissToast(getActivity());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending hide task so it cannot fire on views that are being destroyed.
        if (hideTimer != null) {
            if (hideToolbarTask != null) {
                hideTimer.removeCallbacks(hideToolbarTask);
                hideToolbarTask = null;
            }
        }


        // Closes the popup so it does not outlive the view it is anchored to.
        dismissInfoPopup();

        analyticData.setPageTypeUtils(PageTypeUtils.ProductImageGalleryPage);
        super.onDestroyView();
    }

    @Override
    public void onDismiss() {
        // Reached on any dismissal, including an outside tap, so the reference never points to a
        // closed popup.
        productInfoPopup = null;
    }

    @Override
    public void onFragmentPopped() {
    }

    @Override
    public void onFragmentPushed() {
        // Dialogs and toasts from this page are cleared when another fragment is pushed on top.
        dismissDialog();
        ToastHelper.dismissToast(getActivity());
        super.onFragmentPushed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in processExtras, but only when the arguments carry no product id.
        outState.putParcelable("CURRENT_PRODUCT_ID", currentProductId);
        outState.putString("CURRENT_PRODUCT_TITLE", currentProductTitle);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the two-second countdown that hides the toolbar and indicators once the view
        // exists.
        hideToolbarAndControlsDelay();
    }

    public void setInterceptorLinearLayout(InterceptorLinearLayout layout) {
        this.interceptorLinearLayout = layout;
    }

    /**
     * Builds the same arguments as the other newInstance but sets no InterceptorLinearLayout, so
     * this instance sends no ad interaction events.
     */
    public static ProductPageImageGalleryFragmentV2 newInstance(GalleryArguments galleryData, ProductListingIdentifier productListingIdentifier, String marketplace) {
        ProductPageImageGalleryFragmentV2 fragment = new ProductPageImageGalleryFragmentV2();
        Bundle args = new Bundle();
        putFragmentArguments(args, galleryData, marketplace, productListingIdentifier);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posted by hideToolbarAndControlsDelay; when it runs, it hides whichever of the toolbar and
     * indicators are still shown.
     */
    private class HideToolbarTask implements Runnable {

        @Override
        public void run() {
            hideBottomViewAndToolbar();
        }

    }
}
