/*
 * Supplies the pages and tab views for a two-level tab screen from a list of TabInfo entries. L1
 * tabs become L1TabFragment pages, and L2 tabs become React-based or multi-widget fragments chosen
 * from the tab's navigation action. Fragments are found again by the pager tag, built from the
 * view id and a hashed tab id. onTabSelected and setPrimaryItem share pendingSelectedPosition, so
 * a selection made before its fragment exists is delivered when that page becomes primary. swap
 * replaces the data and makes existing pages be matched again by tab key.
 */
package app.tabs;

import app.cart.model.NavigationData;
import app.cart.model.ProfileInfo;

import app.routing.PageRouter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.MultiTabInsideFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.ReactFragmentFactory;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;

import app.manager.LogoutHandler;

import java.util.List;
import java.util.Map;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fragmentManager;
    private List<TabInfo> tabInfos;
    private Context context;
    /**
     * Maps a tab key, read from each fragment's arguments, to its current position;
     * getItemPosition relies on it after swap.
     */
    private Map<String, Integer> tabPositions;
    /**
     * Style entries looked up under the keys "L1" and "L2"; the map may be null or empty.
     */
    private Map<String, ProfileInfo> tabStyles;
    private String pageKey;
    /**
     * Position whose selection could not be delivered because no fragment of a handled type was
     * found; -1 means none.
     */
    private int pendingSelectedPosition = -1;
    /**
     * Last position set up in setPrimaryItem; -1 makes the next call run the setup.
     */
    private int primaryPosition = -1;
    public TabPagerAdapter(Context context, FragmentManager manager,
                           List<TabInfo> tabInfos, Map<String, Integer> tabPositions, String pageKey,
                           Map<String, ProfileInfo> tabStyles) {
        super(manager);
        this.fragmentManager = manager;
        this.context = context;
        this.tabInfos = tabInfos;
        this.tabPositions = tabPositions;
        this.tabStyles = tabStyles;
        this.pageKey = pageKey;
    }

    @Override
    public int getCount() {
        return tabInfos.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the list, and tab types other than L1 or L2, fall through to an empty
        // Fragment.
        if (position < tabInfos.size()) {
            TabInfo tabInfo = tabInfos.get(position);
            if ("L1".equals(tabInfo.tabType)) {
                return L1TabFragment.newInstance(tabInfo, pageKey, tabStyles);
            } else if ("L2".equals(tabInfo.tabType)) {
                return createL2Fragment(tabInfo);
            }
        }
        return new Fragment();
    }

    /**
     * Tag under which the pager stores the fragment of the given view and item id.
     **/
    private static String buildSwitcherTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Writes the page parameters into nav.extras in place, so the tab's own NavigationData is
     * changed. When LogoutHandler.enabled is false, the given prefix, component and menu flag are
     * ignored and fixed values are used instead. The tab key and toolbar flag are copied only when
     * extras is non-null.
     */
    private void setupPageParams(NavigationData nav, Bundle extras, String bundlePrefix, String componentSuffix, boolean menuMode, boolean showToolbar) {
        if (LogoutHandler.enabled) {
            nav.extras.put("bundleName", bundlePrefix);
            nav.extras.put("screenName", componentSuffix);
            nav.extras.put("MENU_CONTEXT", menuMode);
        } else {
            nav.extras.put("bundleName", "index");
            nav.extras.put("screenName", "AwesomeProject");
            nav.extras.put("MENU_CONTEXT", true);
        }
        if (extras != null) {
            nav.extras.put("tabKey", extras.get("tabKey"));
            nav.extras.put("SHOW_DUMMY_TOOLBAR", showToolbar);
        }
    }

    private Fragment findFragment(int viewId, int position) {
        // Looks up the fragment the pager has already created for this position; the result is
        // null if that page has not been instantiated yet.
        final String tag = buildSwitcherTag(viewId, getItemId(position));
        return fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public long getItemId(int position) {
        // Uses the hashed tab id rather than the position, so a tab keeps its fragment tag when
        // its position changes after swap.
        return hashKey(tabInfos.get(position).id);
    }

    @Override
    public int getItemPosition(Object fragment) {
        Integer position = null;
        if (fragment instanceof Fragment) {
            Bundle bundle = ((Fragment) fragment).getArguments();
            if (bundle != null) {
                // A fragment without a tab key, or whose key is missing from tabPositions, gets
                // POSITION_NONE, which makes the pager remove and recreate it after
                // notifyDataSetChanged.
                String tabKey = bundle.getString("tabKey", "");
                position = tabPositions.get(tabKey);
            }
        }
        return position == null ? POSITION_NONE : position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        TabInfo tabInfo = getTabInfo(position);
        return tabInfo != null ? tabInfo.title : "";
    }

    public TabInfo getTabInfo(int position) {
        TabInfo tabInfo = null;
        // Negative or out-of-range positions give null instead of throwing, so getPageTitle then
        // shows an empty title.
        if (position >= 0 && tabInfos.size() > position) {
            tabInfo = tabInfos.get(position);
        }
        return tabInfo;
    }

    public void onTabSelected(int viewId, int position, String tabKey) {
        // Any earlier pending selection is cleared, so at most this one position can become
        // pending.
        pendingSelectedPosition = -1;
        Fragment fragment = findFragment(viewId, position);
        if (fragment instanceof L1TabFragment) {
            ((L1TabFragment) fragment).onTabSelected(tabKey);
        } else if (fragment instanceof MultiTabInsideFragment) {
            ((MultiTabInsideFragment) fragment).onTabSelected(context);
        } else if (fragment instanceof CrossPlatformReactFragment) {
            ((CrossPlatformReactFragment) fragment).onTabSelected();
        } else {
            // No fragment of a handled type exists yet. setPrimaryItem delivers the selection
            // later, but only to an L2 MultiTabInsideFragment.
            pendingSelectedPosition = position;
        }
    }

    private Fragment createL2Fragment(TabInfo tabInfo) {
        // Needs both source and action. Without them, or for a page name other than the two
        // handled ones, an empty Fragment is returned.
        if (tabInfo.source != null && tabInfo.action != null) {
            String pageName = tabInfo.action.title;
            // The action title is compared with the page-type names without regard to case.
            if (AppAction.productListView.toString().equalsIgnoreCase(pageName)) {
                return createProductFragment(tabInfo.action, tabInfo.args);
            } else if (AppAction.multiWidgetPage.toString().equalsIgnoreCase(pageName)) {
                final String screenName = StringUtils.fetchString(tabInfo.action.extras, "screenName");

                // Casts the application context to the app's application class to reach the
                // router; a null router leads to an empty Fragment.
                final PageRouter pageRouter = ((FlipkartApplication) context.getApplicationContext()).getPageRouter();
                if(pageRouter != null){
                    String tabType = pageRouter.getPageScreenType(screenName);
                    // Screens registered as "multi_widget_react" get a React multi-widget page;
                    // every other screen type gets a MultiTabInsideFragment with the tab's
                    // arguments.
                    switch(tabType){
                        case "multi_widget_react":
                            return createMultiWidgetFragment(tabInfo.action, tabInfo.args);
                        default:
                            Fragment newFragment = new MultiTabInsideFragment();
                            newFragment.setArguments(tabInfo.args);
                            return newFragment;
                    }
                }
            }
        }

        return new Fragment();
    }

    private View createTabItemView(TabInfo tabInfo) {
        // A style map that is non-empty but lacks the key yields null, which the view factory
        // treats as no style. Tab types other than L1 and L2 return null, leaving the tab without
        // a custom view.
        if ("L1".equals(tabInfo.tabType)) {
            ProfileInfo profileInfo = new ProfileInfo();
            if (tabStyles != null && !tabStyles.isEmpty()) {
                profileInfo = tabStyles.get("L1");
            }
            return TabViewFactory.getL1TabItemView(context, tabInfo, profileInfo);
        } else if ("L2".equals(tabInfo.tabType)) {
            ProfileInfo profileInfo = new ProfileInfo();
            if (tabStyles != null && !tabStyles.isEmpty()) {
                profileInfo = tabStyles.get("L2");
            }
            return TabViewFactory.getL2TabItemView(context, tabInfo, profileInfo);
        }

        return null;
    }

    private Fragment createProductFragment(NavigationData pageNav, Bundle extras) {
        // With LogoutHandler.enabled this writes bundleName "cross" and screenName "productList";
        // otherwise it writes "index" and "AwesomeProject". Both pairs are non-empty strings.
        setupPageParams(pageNav, extras, "cross", "productList", true, false);

        final String bundleName = (String) pageNav.extras.get("bundleName");
        final String componentKey = (String) pageNav.extras.get("screenName");
        if (!TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(componentKey)) {
            return CrossPlatformReactFragment.newInstance(context, bundleName, componentKey, pageNav);
        }
        return new Fragment();
    }

    private Fragment createMultiWidgetFragment(NavigationData pageNav, Bundle extras) {
        // The component key is read before setupPageParams, so it is the screen name already in
        // extras. When LogoutHandler.enabled is false, extras then gets "AwesomeProject" while
        // this local key keeps the earlier name.
        final String componentKey = (String) pageNav.extras.get("screenName");
        setupPageParams(pageNav, extras, "multiWidget", componentKey, true, false);
        pageNav.extras.put("projectName", "multiWidget");

        final String bundleName = (String) pageNav.extras.get("bundleName");
        final String projectName = (String) pageNav.extras.get("projectName");

        // An empty or missing screen name gives an empty Fragment.
        if (!TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(componentKey)) {
            return ReactFragmentFactory.newInstance(context, bundleName, componentKey, projectName, pageNav);
        }
        return new Fragment();
    }

    public void setTabInfo(TabLayout.Tab tab, final int position) {
        TabInfo tabInfo = tabInfos.get(position);
        // The TabInfo tag lets tab listeners recover the entry; a null view from createTabItemView
        // leaves the tab with TabLayout's default look.
        tab.setCustomView(createTabItemView(tabInfo));
        tab.setTag(tabInfo);
    }

    public void swap(List<TabInfo> tabInfos, Map<String, Integer> tabPositions) {
        // Resetting primaryPosition makes the next setPrimaryItem call redo the setup, even for
        // the same position. notifyDataSetChanged then consults getItemPosition for each existing
        // fragment.
        this.tabInfos = tabInfos;
        this.tabPositions = tabPositions;
        primaryPosition = -1;
        notifyDataSetChanged();
    }

    public void updateSelectedChildNode(int viewId, int position, String tabKey) {
        // Only L1 pages pass the child selection on; other fragment types or a missing fragment
        // are ignored.
        Fragment fragment = findFragment(viewId, position);
        if (fragment instanceof L1TabFragment) {
            ((L1TabFragment) fragment).updateSelectedChildNode(tabKey);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        MultiTabInsideFragment itemToHide = null;
        // Runs only when the primary position changes or after swap, so repeated calls for the
        // same page do no setup.
        if (position < tabInfos.size() && primaryPosition != position) {
            primaryPosition = position;
            TabInfo tabInfo = tabInfos.get(position);
            if ("L1".equals(tabInfo.tabType) && object instanceof L1TabFragment) {
                ((L1TabFragment) object).setChildTabData(tabInfo, pageKey, tabStyles);
            } else if ("L2".equals(tabInfo.tabType) && object instanceof MultiTabInsideFragment) {
                itemToHide = (MultiTabInsideFragment) object;

                // Initialise with a visible hint before the pager updates the item; reset afterwards.
                itemToHide.initOnUserVisibleHint(true);

                // Delivers a selection that onTabSelected recorded before this fragment existed,
                // then clears it.
                if (position == pendingSelectedPosition) {
                    ((MultiTabInsideFragment) object).onTabSelected(context);
                    pendingSelectedPosition = -1;
                }
            }
        }

        super.setPrimaryItem(container, position, object);

        // The visible hint is reset only while the fragment is still attached to an activity.
        if (itemToHide != null && itemToHide.getActivity() != null) {
            itemToHide.initOnUserVisibleHint(false);
        }
    }

    // Mixes the bits of the key's hash code into a stable item id.
    private static int hashKey(final String key) {
        // A null key throws here. Equal keys always give equal ids, but different keys can
        // collide, which would give two tabs the same fragment tag.
        int hash = key.hashCode();

        hash += (hash << 15) ^ 0xffffcd7d;
        hash ^= (hash >>> 10);
        hash += (hash << 3);
        hash ^= (hash >>> 6);
        hash += (hash << 2) + (hash << 14);
        hash ^= (hash >>> 16);

        return hash;
    }
}
