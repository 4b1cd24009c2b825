/*
 * Hosts the filter screen inside a parent listing fragment and swaps an all-filter, a facet-value
 * or a category child fragment into one container. The parent must implement
 * ProductDataStateListener, and apply, cancel and removal are forwarded to it. The shared state
 * sits here and children reach it through the FilterContract methods: the FilterDataState taken
 * from the arguments, the raw query, the vertical, the category list and two flags. The fragment
 * has to be built with newInstance so that the filterState argument exists before onCreate runs. A
 * back press goes to the selected child first, then to popStackBack, which either acts on the
 * child fragment manager or tells the parent the filter fragment is gone.
 */
package com.flipkart.shopsy.browse.filter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.browse.data.FilterDataState;
import com.flipkart.shopsy.browse.data.ProductDataStateListener;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;

import java.util.ArrayList;

public class FilterFragment extends FlipkartBaseFragment implements FilterContract {

    /**
     * Parent fragment captured in onAttach and cleared in onDetach; apply, cancel and removal
     * reach the parent only while it is set.
     */
    private ProductDataStateListener productDataStateListener;

    private FilterDataState filterDataState;
    private String rawQuery;
    private String vertical;

    private Fragment currentChildFragment;

    /**
     * Starts true; children read it through isRefreshAllFilterPage and change it with
     * setAllFilterRefresh.
     */
    private boolean shouldRefreshAllFilterPagePage = true;
    /**
     * Set to true by updateFilterDataState and never set back to false in this class, so after the
     * first state update showPopUp keeps returning true.
     */
    private boolean showPopUp = false;

    /**
     * Stored by attachCategoryFragment and returned by getCategoryDataList; null until a category
     * list has been opened.
     */
    private ArrayList<CategoryData> categoryDataList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching needs a parent fragment that implements ProductDataStateListener; a parent of
        // another type, or no parent at all (added straight to an activity), throws
        // ClassCastException.
        if (getParentFragment() instanceof ProductDataStateListener) {
            productDataStateListener = (ProductDataStateListener) getParentFragment();
        } else if (getParentFragment() != null) {
            throw new ClassCastException(getParentFragment().getClass().getName() + " must implement " + ProductDataStateListener.class.getName());
        } else {
            throw new ClassCastException(FilterFragment.class.getName() + "should not be attach to an activity");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFilterDataState();
    }

    public void initFilterDataState() {
        // The arguments must carry the filterState key, which newInstance puts; vertical is read
        // from the same bundle, but newInstance does not set it, so it stays null unless a caller
        // adds it.
        if (getArguments() == null || !getArguments().containsKey("filterState")) {
            throw new IllegalArgumentException("Use newInstance() to create the fragment");
        }
        filterDataState = getArguments().getParcelable("filterState");
        vertical = getArguments().getString("vertical");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.filter_parent_fragment, container, false);
        //click listener so that taps on fragment do not go to listing
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //consuming click event so that it does not reach listing
            }
        });

        // The drawer is locked while the filter view exists and unlocked again in onDestroyView,
        // and only for HomeFragmentHolderActivity hosts.
        if (getActivity() instanceof HomeFragmentHolderActivity) {
            ((HomeFragmentHolderActivity) getActivity()).lockDrawer();
        }
        initializeToolbar(view.findViewById(R.id.toolbar), ToolbarState.Default_Back);
        // On recreation the child fragment manager restores its own children, so the all-filter
        // child is attached only on a fresh start to avoid adding it twice.
        if (savedInstanceState == null) {
            attachAllFilterFragment();
        }
        resetSystemBar();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (getActivity() instanceof HomeFragmentHolderActivity) {
            ((HomeFragmentHolderActivity) getActivity()).unlockDrawer();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached, handleApply, handleCancel and popStackBack no longer call the parent.
        productDataStateListener = null;
    }

    @Override
    public PageDetails getPageDetails() {
        return new PageDetails(PageType.FilterPage.name(), PageName.FilterPage.name());
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    @Override
    public void setSelectedFragment(Fragment f) {
        currentChildFragment = f;
    }

    @Override
    public void handleApply(FilterDataState filterDataState) {
        if (productDataStateListener != null) {
            productDataStateListener.handleApply(filterDataState);
        }
    }


    @Override
    public void handleCancel() {
        if (productDataStateListener != null) {
            productDataStateListener.handleCancel();
        }
    }


    /**
     * Returns true when the activity is alive and not finishing and the child manager check
     * passes; otherwise it tells the parent the filter fragment has been removed and returns false
     * so the caller finishes the back press.
     */
    public boolean popStackBack() {
        if (getActivity() != null && !getActivity().isFinishing() && getChildFragmentManager() != null && getChildFragmentManager().e() > 0) {
            getChildFragmentManager().c();
            return true;
        }
        if (productDataStateListener != null) {
            productDataStateListener.handleFilterFragmentRemoved();
        }
        return false;
    }

    @Override
    public boolean handleBackPress() {
        // The selected child gets first refusal: if it handles the press, nothing is popped; a
        // child that is not a BackPressHandler, or that returns false, falls through to
        // popStackBack.
        if (currentChildFragment != null && currentChildFragment instanceof BackPressHandler && ((BackPressHandler) currentChildFragment).handleBackPress()) {
            return true;
        }
        return popStackBack();
    }

    @Override
    public void updateFilterDataState(FilterDataState filterDataState) {
        this.showPopUp = true;
        this.filterDataState = filterDataState;
    }

    @Override
    public boolean showPopUp() {
        return showPopUp;
    }

    @Override
    public void updateRawQuery(String rawQuery) {
        this.rawQuery = rawQuery;
    }

    @Override
    public String getRawQuery() {
        return rawQuery;
    }

    @Override
    public String getVertical() {
        return vertical;
    }

    @Override
    public FilterDataState getFilterDataState() {
        return filterDataState;
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    public void clearCompleteChildStack() {
        // Pops synchronously until the back stack is empty, so a transaction started right after
        // runs on a clean stack.
        FragmentManager childFragmentManager = getChildFragmentManager();
        while (childFragmentManager.getBackStackEntryCount() > 0) {
            childFragmentManager.popBackStackImmediate();
        }
    }

    @Override
    public void openFacetValueFragment(Bundle bundle) {
        attachFacetValueFragment(bundle);
    }

    @Override
    public void openAllFilterFragment() {
        if (getChildFragmentManager().e() > 0) {
            popStackBack();
        } else {
            attachAllFilterFragment();
        }
    }

    @Override
    public void openCategoryFragment(ArrayList<CategoryData> categoryData) {
        // Clearing first means the category child replaces the container with an empty back stack
        // under it.
        clearCompleteChildStack();
        attachCategoryFragment(categoryData);
    }

    public void attachAllFilterFragment() {
        // Only facet-value pages are pushed with a back-stack entry; all-filter and category pages
        // are plain replacements.
        attachFragment("all_filter_fragment", null, false);
    }

    public void attachFacetValueFragment(Bundle bundle) {
        attachFragment("filter_facet_value_fragment", bundle, true);
    }

    private void attachCategoryFragment(ArrayList<CategoryData> categoryData) {
        categoryDataList = categoryData;
        attachFragment("category_fragment", null, false);
    }

    public void attachFragment(String tag, Bundle bundle, boolean addToBackStack) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // An existing child with the same tag is reused instead of recreated; an unknown tag
        // returns before anything is committed.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            switch (tag) {
                case "all_filter_fragment":
                    fragment = AllFilterFragment.newInstance();
                    break;
                case "filter_facet_value_fragment":
                    fragment = FacetValueFragment.newInstance();
                    break;
                case "category_fragment":
                    fragment = new CategoryFragment();
                    break;
                default:
                    return;
            }
        }
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }

        // Bundle keys are merged into existing arguments, so a key already present is overwritten;
        // reopening facet values with a new bundle replaces the old values under the same keys.
        if (bundle != null) {
            if (fragment.getArguments() != null) {
                fragment.getArguments().putAll(bundle);
            } else {
                fragment.setArguments(bundle);
            }
        }
        fragmentTransaction.replace(R.id.filter_parent_container, fragment, tag);
        // commitAllowingStateLoss lets the change go through even after the host state has been
        // saved, at the price of losing the change if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean isRefreshAllFilterPage() {
        return shouldRefreshAllFilterPagePage;
    }

    @Override
    public void setAllFilterRefresh(boolean shouldRefresh) {
        shouldRefreshAllFilterPagePage = shouldRefresh;
    }

    @Override
    public void sendDGTrackingEvent(DGEvent event) {
        getContextManager().ingestEvent(event);
    }

    @Override
    public ArrayList<CategoryData> getCategoryDataList(){
        return categoryDataList;
    }

    /**
     * Stores filterState in the arguments, which initFilterDataState requires; a null state fails
     * here instead of later in onCreate.
     */
    public static Fragment newInstance(FilterDataState filterDataState) {
        if (filterDataState == null) {
            throw new IllegalArgumentException("filterDataState cannot be null");
        }
        Fragment fragment = new FilterFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("filterState", filterDataState);
        fragment.setArguments(bundle);
        return fragment;
    }

}
