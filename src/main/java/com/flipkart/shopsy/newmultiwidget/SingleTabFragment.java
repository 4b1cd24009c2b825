/*
 * Builds the tabs of a tabbed offers screen from a list of components. Each usable ContentItem
 * becomes a TabItem whose bundle is the argument set for an InsideTabMultiWidgetFragment page. The
 * page key of the chosen tab is kept in AppPreferences, so the same tab is selected again when
 * data is rebuilt. previousTitle suppresses repeated tab-change events and is carried across
 * recreation through the saved instance state.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import app.analytics2.OmnitureTracker;
import app.cart.model.NavigationData;
import wrapper.ValueWrapper;
import app.ui.BaseComponent;
import app.ui.ContentItem;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleTabFragment extends TabBaseFragment {
  /**
   * Title of the last tab whose change event was sent; restored in onCreate and saved in
   * onSaveInstanceState.
   */
  String previousTitle = null;

  @Override
  public void changeTitle() {
    // Replaces the toolbar title only when the screen name contains "foz".
    if (toolBarBuilder != null && !TextUtils.isEmpty(SCREEN_NAME)
      && SCREEN_NAME.contains("foz")) {
      toolBarBuilder.setTitle("Offer Zone");
    }
  }

  @Override
  public void checkAndBuildTabData(List<ValueWrapper<BaseComponent>> tabData) {
    ArrayList<TabItem> tabItems = null;
    HashMap<String, Integer> tabPositions = null;
    // tabKeyList receives the pageKey of each accepted tab, in the same order as tabItems, so
    // index i in the list matches adapter position i.
    tabKeyList.clear();
    if (tabData != null && !tabData.isEmpty()) {
      tabItems = new ArrayList<>(tabData.size());
      tabPositions = new HashMap<>(tabData.size());

      for (int i = 0; i < tabData.size(); i++) {

        final boolean hasComponent = tabData.get(i) != null;
        if (hasComponent && tabData.get(i).value instanceof ContentItem) {
          final ContentItem tab = (ContentItem) tabData.get(i).value;
          final NavigationData navigationData = tabData.get(i).navigationData;
          // A tab is skipped when the wrapper is null, the value is not a ContentItem, navigation
          // data is missing, title or tabKey is empty, or both screenName and pageKey are empty.
          if (tab == null || navigationData == null)
            continue;

          final String title = tab.title;
          final String tabKey = tab.tabKey;
          final Map<String, Object> extras = navigationData.extras;
          final String screenName = StringUtils.fetchString(extras, "screenName");
          final String pageKey = StringUtils.fetchString(extras, "pageKey");
          if (TextUtils.isEmpty(title) || TextUtils.isEmpty(tabKey) || (TextUtils.isEmpty(screenName)
            && TextUtils.isEmpty(pageKey)))
            continue;

          ImpressionInfo impressionInfo = ImpressionInfo.instantiate(
              new TrackingParams(navigationData.headers),
              baseImpressionId);
          tabKeyList.add(pageKey);

          final Bundle bundle = new Bundle();
          bundle.putString("OMNITURE_DATA", null);
          bundle.putString("MULTI_WIDGET_SCREEN_NAME", screenName);
          bundle.putString("KEY_SCREEN_ID", pageKey);
          bundle.putBoolean("KEY_FILL_ACTION_BAR", false);
          bundle.putBoolean("KEY_SHOW_TOOL_BAR", false);
          bundle.putBoolean("KEY_INSIDE_TAB_VIEW", true);
          bundle.putString("KEY_MULTI_WIDGET_TAB_IMPRESSION_ID", impressionInfo.impressionId);
          bundle.putString("KEY_MULTI_WIDGET_TAB_BASE_IMPRESSION_ID", impressionInfo.baseImpressionId);
          bundle.putString("KEY_MULTI_WIDGET_TAB_USE_BASE_IMPRESSION", impressionInfo.useBaseImpression);
          bundle.putString("page_url", navigationData.screenName);
          bundle.putString("tabKey", tabKey);
          // Maps tabKey to its adapter index. For example, if tabs A, B and C are given and B is
          // skipped, the map is A→0, C→1. A repeated tabKey keeps only the later index.
          tabPositions.put(tabKey, tabItems.size());
          tabItems.add(new TabItem(tabKey, title, bundle));
        }
      }
    }

    if (mViewPager != null
        && tabItems != null
        && !tabItems.isEmpty()
        && tabPositions != null
        && getChildFragmentManager() != null) {
      // The stored key is looked up among the page keys. If it is missing, the first page key is
      // saved and position 0 is used.
      int mCurrentTabPosition = 0;
      String currentTabKey = AppPreferences.instance().getCurrentTabKey();
      if (tabKeyList.contains(currentTabKey)) {
        mCurrentTabPosition = tabKeyList.indexOf(currentTabKey);
      } else {
        AppPreferences.instance().edit().saveCurrentTabKey(tabKeyList.get(0)).apply();
      }
      // The first build creates the adapter; later builds swap the data into the existing adapter
      // so current fragments can be kept or dropped by key.
      if (mViewPager.getAdapter() == null) {
        TabPagerAdapter mTabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabItems, tabPositions);
        mViewPager.setAdapter(mTabPagerAdapter);
      } else {
        ((TabPagerAdapter) mViewPager.getAdapter()).swap(tabItems, tabPositions);
      }
      mViewPager.setCurrentItem(mCurrentTabPosition);
    }
  }


  @Override
  public TabLayout.OnTabSelectedListener getPageChangedListener() {
    return new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {

        if (mViewPager != null) {
          PagerAdapter pagerAdapter = mViewPager.getAdapter();
          if (pagerAdapter instanceof TabPagerAdapter) {
            final TabItem tabItem = ((TabPagerAdapter) pagerAdapter).getTabItem(tab.getPosition());
            if (tabItem != null) {
              // Relies on tabKeyList being aligned with the adapter's tabs, as built in
              // checkAndBuildTabData.
              AppPreferences.instance().edit().saveCurrentTabKey(tabKeyList.get(tab.getPosition())).apply();
              if (previousTitle == null || !previousTitle.equals(tabItem.title)) {

                // For example, page name "offers" and marketplace "M" give ";offers;;;;eVar93=M".
                // The event is sent only when the title differs from the last one sent.
                final String pageDetails = (";" + getPageDetails().pageName + ";;;;eVar93=" + getMarketplace());
                OmnitureTracker.sendTabWidgetChange(tabItem.title, pageDetails);
                previousTitle = tabItem.title;
              }
            }
          }
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    };
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reads the saved title only if none is set yet.
    if (previousTitle == null && savedInstanceState != null) {
      previousTitle = savedInstanceState.getString("PREVIOUS_TAB_TITLE");
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (previousTitle != null) {
      outState.putString("PREVIOUS_TAB_TITLE", previousTitle);
    }
  }

  @Override
  protected int getLayoutToInflate() {
    return R.layout.single_tab_layout;
  }

  @Override
  public String getPageUrl() {
    return "/offers/tab";
  }

  private static class TabItem {
    final String title;
    final String id;
    final Bundle bundle;

    TabItem(String id, String title, Bundle bundle) {
      this.id = id;
      this.title = title;
      this.bundle = bundle;
    }

    @NonNull
    @Override
    public String toString() {
      return "id : " + id + " title : " + title + " bundle : " + bundle.toString();
    }
  }

  /**
   * Pager adapter whose fragments are keyed by tabKey rather than by position, through getItemId
   * and getItemPosition.
   */
  private static class TabPagerAdapter extends FragmentPagerAdapter {
    List<TabItem> tabs;
    Map<String, Integer> tabPositions;

    TabPagerAdapter(FragmentManager fm, List<TabItem> tabs, Map<String, Integer> tabPositions) {
      super(fm);
      this.tabs = tabs;
      this.tabPositions = tabPositions;
    }

    // spreads the bits of the key's hash code to get a stable item id
    static int hashTabKey(String tabKey) {
      int key = tabKey.hashCode();
      key += (key << 15 ^ 0xffffcd7d);
      key ^= (key >>> 10);
      key += (key << 3);
      key ^= (key >>> 6);
      key += (key << 2) + (key << 14);
      key ^= (key >>> 16);
      return key;
    }

    /**
     * Returns null for a position past the end instead of throwing.
     */
    TabItem getTabItem(int pos) {
      return tabs.size() > pos ? tabs.get(pos) : null;

    }

    @Override
    public int getCount() {
      return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
      // Always creates an InsideTabMultiWidgetFragment. It gets no arguments when the position is
      // past the end.
      Fragment fragment = new InsideTabMultiWidgetFragment();
      if (position < tabs.size()) {
        fragment.setArguments(tabs.get(position).bundle);
      }
      return fragment;
    }

    @Override
    public long getItemId(int position) {
      // FragmentPagerAdapter uses this id to tag and find fragments, so a tab whose position
      // changes keeps its existing fragment.
      return hashTabKey(tabs.get(position).id);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
      Integer newPosition = null;
      if (object instanceof InsideTabMultiWidgetFragment) {
        Bundle arguments = ((InsideTabMultiWidgetFragment) object).getArguments();
        if (arguments != null) {
          String tabKey = arguments.getString("tabKey", "");
          // Looks up the fragment's tabKey in the current map. A key no longer present gives
          // POSITION_NONE, and the pager then removes that fragment.
          newPosition = tabPositions.get(tabKey);
        }
      }
      if (newPosition == null) {
        return POSITION_NONE;
      }
      return newPosition;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return tabs.get(position).title;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      InsideTabMultiWidgetFragment insideTabMultiWidgetFragment = null;
      if (object instanceof InsideTabMultiWidgetFragment) {
        insideTabMultiWidgetFragment = (InsideTabMultiWidgetFragment) object;
        // mark the fragment to load on its visibility hint
        insideTabMultiWidgetFragment.initOnUserVisibleHint(true);
      }
      super.setPrimaryItem(container, position, object);
      // clear the mark once the fragment is attached
      if (insideTabMultiWidgetFragment != null && insideTabMultiWidgetFragment.getActivity() != null) {
        insideTabMultiWidgetFragment.initOnUserVisibleHint(false);
      }
    }

    /**
     * Both collections must be swapped together, because notifyDataSetChanged makes the pager call
     * getItemPosition against the new map.
     */
    public void swap(List<TabItem> tabs, Map<String, Integer> tabPositions) {
      this.tabs = tabs;
      this.tabPositions = tabPositions;
      notifyDataSetChanged();
    }
  }
}
