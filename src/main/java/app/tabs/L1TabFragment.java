/*
 * Builds its view in code: a vertical layout with a tab strip above a pager that fills the rest.
 * Tab data can arrive before or after the view exists. bindTabs runs from both setChildTabData and
 * onCreateView, and does nothing until both the pager and the data are there. tabPositions maps
 * each child id to its pager index; it is rebuilt on every bind and handed to the pager adapter,
 * which is created once and then reused through swap.
 */
package app.tabs;

import app.cart.model.ProfileInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The page of an L1 tab: its L2 children in a tab strip over a pager of their pages. The tab
 * selections go to the listener of the page holding this one, when that page is a
 * TabChangeListener. The pager adapter hands the tab data in again when the page becomes primary.
 */
public class L1TabFragment extends Fragment {

    /**
     * Implemented by the parent fragment to supply the listener that hears this page's tab
     * selections.
     */
    public interface TabChangeListener {
        TabLayout.OnTabSelectedListener getOnSelectionChangedListener();
    }

    private TabInfo tabInfo;
    private String pageKey;
    private Map<String, ProfileInfo> tabStyles;
    /**
     * Maps child id to pager index. Because it is rebuilt on each bind, a duplicate id keeps the
     * last index, and an id missing from the map is ignored by both selection methods.
     */
    private final Map<String, Integer> tabPositions = new HashMap<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Data set here before the view exists is stored, then bound when onCreateView runs.
     */
    public static L1TabFragment newInstance(TabInfo tabInfo, String pageKey, Map<String, ProfileInfo> tabStyles) {
        L1TabFragment fragment = new L1TabFragment();
        fragment.setChildTabData(tabInfo, pageKey, tabStyles);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(inflater.getContext());
        viewPager = new ViewPager(inflater.getContext());
        // A generated id keeps this pager distinct from other views; the same id is passed as the
        // container id in onTabSelected.
        viewPager.setId(View.generateViewId());
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the pager take all the space left under the wrap-content tab
        // strip.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Binds data that arrived before the view was created.
        bindTabs();
        return root;
    }

    public void setChildTabData(TabInfo tabInfo, String pageKey, Map<String, ProfileInfo> tabStyles) {
        this.tabInfo = tabInfo;
        this.pageKey = pageKey;
        this.tabStyles = tabStyles;
        // Rebinds at once when the view already exists; before onCreateView this call only stores
        // the data.
        bindTabs();
    }

    /**
     * Moves to the child tab of that key and tells its page it is selected.
     */
    public void onTabSelected(String tabKey) {
        // Unknown keys, calls made before the view exists, and pagers with another adapter type
        // are all ignored.
        Integer position = tabPositions.get(tabKey);
        if (viewPager != null && position != null && viewPager.getAdapter() instanceof TabPagerAdapter) {
            viewPager.setCurrentItem(position);
            ((TabPagerAdapter) viewPager.getAdapter()).onTabSelected(viewPager.getId(), position, tabKey);
        }
    }

    /**
     * Moves the pager only and does not tell the adapter, unlike onTabSelected.
     */
    public void updateSelectedChildNode(String tabKey) {
        Integer position = tabPositions.get(tabKey);
        if (viewPager != null && position != null) {
            viewPager.setCurrentItem(position);
        }
    }

    private void bindTabs() {
        if (viewPager == null || tabInfo == null) {
            return;
        }
        // A tab with no children binds an empty pager rather than skipping the bind.
        List<TabInfo> children = tabInfo.children != null ? tabInfo.children : new ArrayList<>();
        tabPositions.clear();
        for (int i = 0; i < children.size(); i++) {
            tabPositions.put(children.get(i).id, i);
        }
        TabPagerAdapter adapter;
        // swap receives only the children and positions, so pageKey and tabStyles passed in later
        // calls do not reach an adapter that already exists.
        if (viewPager.getAdapter() instanceof TabPagerAdapter) {
            adapter = (TabPagerAdapter) viewPager.getAdapter();
            adapter.swap(children, tabPositions);
        } else {
            adapter = new TabPagerAdapter(getContext(), getChildFragmentManager(), children, tabPositions, pageKey, tabStyles);
            viewPager.setAdapter(adapter);
        }
        // The strip rebuilds its tabs from the adapter, and the true argument keeps them refreshed
        // when the adapter's data changes. Each rebuilt tab is then styled by its position.
        tabLayout.setupWithViewPager(viewPager, true);
        for (int position = 0; position < tabLayout.getTabCount(); position++) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) {
                adapter.setTabInfo(tab, position);
            }
        }
        // Removing before adding keeps a single copy of the parent's listener when bindTabs runs
        // more than once, as long as the parent returns the same listener instance.
        if (getParentFragment() instanceof TabChangeListener) {
            TabLayout.OnTabSelectedListener listener = ((TabChangeListener) getParentFragment()).getOnSelectionChangedListener();
            tabLayout.removeOnTabSelectedListener(listener);
            tabLayout.addOnTabSelectedListener(listener);
        }
    }
}
