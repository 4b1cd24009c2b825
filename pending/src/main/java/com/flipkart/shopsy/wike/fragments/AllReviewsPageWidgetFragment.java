/*
 * Builds the all-reviews page for one product. ReviewPageWidgetBuilder's createLayout reads the
 * "review_tab_container" widget data and sets up the toolbar. It then binds a ViewPager whose
 * pages are ProductReviewListFragment instances, one for each tab entry, to a TabLayout. Each tab
 * change is posted as a ProductReviewTabOptionSelect event tagged "swipe" or "click". The
 * userSwiped flag, set by pager touches and cleared on page selection, decides which listener
 * reports a change, so that one change is reported only once. The page id and the tab fragments
 * depend on the product listing identifier being set before the build.
 */
package com.flipkart.shopsy.wike.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flipkart.layoutengine.builder.IdGenerator;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.wike.ProteusLayoutResponse;
import app.image.request.ImageRequestBuilder;
import com.flipkart.shopsy.R;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.events.productpage.ProductReviewTabOptionSelect;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.model.WidgetResult;
import com.flipkart.shopsy.wike.widgetbuilder.BaseWidgetBuilder;
import com.flipkart.shopsy.wike.widgetbuilder.PageDataResponseContainer;
import com.flipkart.shopsy.wike.widgetbuilder.WidgetBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class AllReviewsPageWidgetFragment extends ProductWidgetFragment {
    /**
     * Image request builder made in onCreate and given to each ReviewPageWidgetBuilder.
     */
    private ImageRequestBuilder m_Satyabhama;

    @Override
    public Fragment createFragment() {
        return new AllReviewsPageWidgetFragment();
    }

    @Override
    protected WidgetBuilder createWidgetBuilder(IdGenerator idGenerator) {
        return new ReviewPageWidgetBuilder(m_Satyabhama, this.getPageId(),
                this.widgetPageContext, getActivity(), (ViewGroup) this.getView(), this.eventBus, idGenerator);
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public PageDetails getPageDetails() {
        return new PageDetails(PageType.ProductReview.name(), PageName.ProductReviewPage.name());
    }

    @Override
    protected String getPageId() {
        // Makes one cached page per product: productId "P1" gives "ReviewPage/P1".
        return "ReviewPage/" + productListingIdentifier.productId;
    }

    @Override
    public String getPageName() {
        return "product-reviews";
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    public void initActionBar() {
        initActionBar("All Reviews");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(widgetPageContext!=null)
            widgetPageContext.setPageType(PageTypeUtils.ProductReviewPage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_Satyabhama = SatyabhamaProvider.getSatyabhama(getContext()).with(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.review_fragment_page, container, false);
        mLoadingProgressBar = view.findViewById(R.id.review_page_progress_loader);
        mContentContainer = (ViewGroup) view.findViewById(R.id.fragment_content_container);
        Drawable progressBarDrawable = null;
        if(mLoadingProgressBar instanceof ProgressBar){
            progressBarDrawable = ((ProgressBar) mLoadingProgressBar).getIndeterminateDrawable();
        }
        if(progressBarDrawable!=null)
            progressBarDrawable.setColorFilter(getToolbarColor(), PorterDuff.Mode.MULTIPLY);
        return view;
    }

    @Override
    public void onWidgetResultLoad(WidgetResult response) {
        // Drops the incoming result and passes null to the base handler.
        super.onWidgetResultLoad(null);
    }

    /**
     * Inner class, so it reaches the outer fragment's activity, toolbar setup and child fragment
     * manager.
     */
    public class ReviewPageWidgetBuilder extends BaseWidgetBuilder {

        /**
         * Each element of the tabs array must be an object whose "value" object holds a
         * "displayText" string; otherwise Gson throws when a page or title is requested.
         */
        public class ReviewTabsAdapter extends FragmentPagerAdapter {
            private JsonArray tabsData;
            private PageDataResponseContainer pageDataContainer;

            public ReviewTabsAdapter(FragmentManager fm, JsonArray tabsData,
                                     PageDataResponseContainer pageDataContainer) {
                super(fm);
                this.tabsData = tabsData;
                this.pageDataContainer = pageDataContainer;
            }

            @Override
            public int getCount() {
                return tabsData.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Gives each tab page its own "value" object, the shared response container and
                // the product id taken from the page context.
                return ProductReviewListFragment.newInstance(tabsData.get(position).getAsJsonObject().get("value"),
                        pageDataContainer, getWidgetPageContext().getProductListingIdentifier().productId);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabsData.get(position).getAsJsonObject().get("value").getAsJsonObject().get("displayText").getAsString();
            }
        }

        private TabLayout tabLayout;
        private ReviewTabsAdapter tabsAdapter;
        /**
         * Kept so that destroyWidgetBuilderView can drop the reference.
         */
        private ViewPager pager;

        // set when the pager is touched, so a swipe is tracked from the page change and not again from the tab selection
        boolean userSwiped = false;

        public ReviewPageWidgetBuilder(ImageRequestBuilder satyabhamaBuilder, String pageId, WidgetPageContext widgetPageContext,
                                       Context activity, ViewGroup parent, EventBus eventBus, IdGenerator idGenerator) {
            // The context parameter named activity goes to the base as the context, and the outer
            // fragment's current activity is passed separately.
            super(satyabhamaBuilder, pageId, widgetPageContext, activity, parent, eventBus, AllReviewsPageWidgetFragment.this.getActivity(),
                    idGenerator);
        }


        /**
         * Appends the page context subtitle when present, so subtitle "1,234 ratings" gives the
         * page name "ProductReviewPage:1,234 ratings"; otherwise the bare enum name is sent.
         */
        private void trackPageView() {
            String reviewCount = "";
            if(responseContainer!=null && responseContainer.getPageContextResponse()!=null && responseContainer.getPageContextResponse().getTitles()!=null){
                reviewCount = responseContainer.getPageContextResponse().getTitles().subtitle;
            }
            if(!StringUtils.isNullOrEmpty(reviewCount)){
                OmnitureTracker.sendPageView(AllReviewsPageWidgetFragment.this.getActivity(), PageName.ProductReviewPage.name()+":"+reviewCount, PageType.ProductReview);
            } else {
                OmnitureTracker.sendPageView(AllReviewsPageWidgetFragment.this.getActivity(), PageName.ProductReviewPage.name() + "", PageType.ProductReview);
            }
        }

        /**
         * Reads the tab label only when the index is within the tab count, so a missing or
         * out-of-range tab sends a null label. The fetch id comes from the page context response.
         */
        void selectTab(int tabIndex) {
            String selectedTab = null;
            TabLayout.Tab selectedTabView = tabLayout!=null && tabLayout.getTabCount()>tabIndex?tabLayout.getTabAt(tabIndex):null;
            if (selectedTabView != null && selectedTabView.getText() != null) {
                selectedTab = selectedTabView.getText().toString();
            }
            eventBus.post(new ProductReviewTabOptionSelect(responseContainer.getPageContextResponse().getFetchId(),
                    selectedTab, userSwiped ? "swipe" : "click"));
        }

        @Override
        public void createLayout(ViewGroup parent, HashMap<String, ProteusLayoutResponse> layouts, Bundle savedInstanceState) {
            super.createLayout(parent, layouts, savedInstanceState);
            // The page view is sent as soon as the base layout exists, before the tab data is
            // checked.
            trackPageView();
            JsonArray tabsData = null;
            // Any missing key or wrong JSON type along the path review_tab_container, then data,
            // leaves tabsData null, and the tabs are then never set up.
            if (widgetData != null) {
                if (widgetData.has("review_tab_container") && widgetData.get("review_tab_container").isJsonObject()) {
                    JsonObject tabsContainerData = widgetData.get("review_tab_container").getAsJsonObject();
                    if (tabsContainerData != null) {
                        if (tabsContainerData.getAsJsonObject().has("data")) {
                            if (tabsContainerData.getAsJsonObject().get("data").isJsonArray()) {
                                tabsData = tabsContainerData.getAsJsonObject().get("data").getAsJsonArray();
                            }
                        }
                    }
                }
            }
            tabLayout = (TabLayout) parent.findViewById(getUniqueViewId("reviews_page_tabs"));
            Toolbar toolbar = (Toolbar) parent.findViewById(getUniqueViewId("toolbar_id"));
            // A missing toolbar posts an ErrorEvent2. A toolbar with no tab data just shows the
            // action bar, with no tabs and no error.
            if (toolbar != null) {
                AllReviewsPageWidgetFragment.this.initializeToolbar(toolbar, ToolbarState.ProductInternalPage);
                AllReviewsPageWidgetFragment.this.initActionBar();
                if(tabsData!=null) {
                    tabsAdapter = new ReviewTabsAdapter(AllReviewsPageWidgetFragment.this.getChildFragmentManager(), tabsData,
                            getPageDataResponseContainer());
                    if (tabLayout != null) {
                        pager = (ViewPager) parent.findViewById(getUniqueViewId("reviews_page_viewpager"));
                        if (pager != null) {
                            pager.setAdapter(tabsAdapter);
                            // setupWithViewPager runs before the listener below is added, so
                            // during a swipe the tab layout selects its tab while userSwiped is
                            // still true. onTabSelected then skips that tab, and onPageSelected
                            // reports the swipe.
                            tabLayout.setupWithViewPager(pager);
                            pager.addOnPageChangeListener(new ViewPager.e() {
                                @Override
                                public void onPageScrollStateChanged(int i) {

                                }

                                @Override
                                public void onPageScrolled(int i, float v, int i2) {

                                }

                                @Override
                                public void onPageSelected(int i) {
                                    // Only touch-driven page changes are reported here, and the
                                    // flag is then cleared, so the next tab click counts as a
                                    // click.
                                    if (userSwiped) {
                                        selectTab(i);
                                    }
                                    userSwiped = false;
                                }
                            });
                            pager.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Returning false leaves the touch to the pager, which still
                                    // scrolls normally.
                                    userSwiped = true;
                                    return false;
                                }
                            });
                        }
                        tabLayout.addOnTabSelectedListener(new TabLayout.c_2() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                // Handles tab taps: with no pager touch pending, the change is
                                // reported as a click.
                                if (!userSwiped) {
                                    selectTab(tab.getPosition());
                                }
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                    } else
                        eventBus.post(new WidgetFragment.ErrorEvent2("toolbar_id", 1));
                }
            } else
                eventBus.post(new WidgetFragment.ErrorEvent2("toolbar_id", 1));
        }

        @Override
        protected void onUpdateComplete() {

        }

        @Override
        protected void onWidgetsCreated() {

        }

        @Override
        protected void onWidgetDraw(View view) {

        }

        @Override
        public void destroyWidgetBuilder() {
            super.destroyWidgetBuilder();
            // Drops the adapter so that its tab JSON and response container can be collected after
            // the builder is destroyed.
            if (tabsAdapter != null) {
                tabsAdapter = null;
            }
        }

        @Override
        public void destroyWidgetBuilderView() {
            super.destroyWidgetBuilderView();
            // Only the pager reference is dropped when the view is destroyed; the tab layout field
            // is left set.
            if (pager != null) {
                pager = null;
            }
        }
    }


}
