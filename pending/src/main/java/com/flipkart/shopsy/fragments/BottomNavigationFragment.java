/*
 * Shows the bottom navigation bar, built from the remote bottom-bar config, and reacts to tab
 * taps. onCreateView orders the configured items by the config's item order, records each item's
 * colours, styles the tab labels, adds any badges still eligible, and installs processMenuItem as
 * the selection listener. A tap on a new tab records analytics, informs the visibility controller,
 * clears the tab's badge and dispatches the item's action as a navigation. A tap on the current
 * tab asks the host activity to scroll to the top. The selected position is kept in the config
 * manager and shared with selectItemAtIndex, which also applies per-tab colours.
 */
package com.flipkart.shopsy.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipkart.android.configmodel.BottomNavBarConfig;
import com.flipkart.android.configmodel.BottomNavItemConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.rome.datatypes.response.common.Action;
import com.flipkart.shopsy.R;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.bottomnavigation.BottomBarContainer;
import com.flipkart.shopsy.bottomnavigation.BottomBarVisibilityController;
import com.flipkart.shopsy.bottomnavigation.BottomNavigationHost;
import com.flipkart.shopsy.bottomnavigation.BottomNavigationViewWithIndicator;
import com.flipkart.shopsy.bottomnavigation.DefaultBottomBarVisibilityController;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.FragmentToActivityInteraction;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetBaseFragment;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetCursor2;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetStateCursor;
import com.flipkart.shopsy.newwidgetframework.converter.ActionConverter;
import com.flipkart.shopsy.redux.state.ActionState;
import com.flipkart.shopsy.utils.compat.ColorUtils;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BottomNavigationFragment extends MultiWidgetBaseFragment
        implements BottomBarContainer, BottomNavigationHost {

    private BottomNavigationViewWithIndicator bottomNavigationViewWithIndicator;
    /**
     * Set only when the host context implements FragmentToActivityInteraction. It is cleared in
     * onDetach, so after detach a repeat tap does nothing beyond moving the indicator.
     */
    private FragmentToActivityInteraction fragmentToActivityInteractionBN;
    private View backgroundShadow;
    /**
     * Created in onAttach and nulled in onDetach. Each lifecycle method checks it for null because
     * it exists only between those two calls.
     */
    private BottomBarVisibilityController bottomBarVisibilityController;
    /**
     * Kept so that later theme changes can fall back to the config's default colours. It stays
     * null when no config was available, and the default tint is then skipped.
     */
    private BottomNavBarConfig bottomNavBarConfig;

    /**
     * Holds one entry per configured item, in navigation-list order, so a tab position indexes its
     * colours. Positions past the end get no theme.
     */
    private List<ThemeColors> bottomNavigationThemeList;

    public static BottomNavigationFragment newInstance() {
        return new BottomNavigationFragment();
    }

    /**
     * Sets Current Position of the Selected Tab
     */
    public static void setBottomNavBarPosition(int position) {
        FlipkartApplication.getConfigManager().setBottomNavBarPosition(position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentToActivityInteraction) {
            this.fragmentToActivityInteractionBN = (FragmentToActivityInteraction) context;
        }
        // Built here because the controller needs the attach context before onCreateView passes it
        // the container and saved state.
        bottomBarVisibilityController = new DefaultBottomBarVisibilityController(this, 1);
        bottomBarVisibilityController.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.bottom_navigation_layout, container, false);
        bottomNavigationViewWithIndicator = view.findViewById(R.id.navigation);
        backgroundShadow = view.findViewById(R.id.background_bottom);
        if (bottomBarVisibilityController != null) {
            bottomBarVisibilityController.initialize(container, savedInstanceState);
        }

        // Everything below needs both the config and the navigation view. Without either, the view
        // is returned unconfigured and no selection listener is set.
        BottomNavBarConfig bottomNavBarConfig = FlipkartApplication.getConfigManager().getBottomNavBarConfig();
        Context context = view.getContext();
        if (bottomNavBarConfig != null && bottomNavigationViewWithIndicator != null) {
            this.bottomNavBarConfig = bottomNavBarConfig;
            // The capacity is the size of the item map, but the list only receives entries for
            // items named in the item order.
            this.bottomNavigationThemeList = new ArrayList<>(this.bottomNavBarConfig.itemConfigMap.size());
            // bottomNavBarConfig has just been assigned, and the default tint reads it, so the
            // defaults are applied before any tab theme exists.
            setDefaultBottomNavigationTint(context);

            List<BottomNavItemConfig> bottomNavigationList = getBottomNavigationList(context, bottomNavBarConfig);
            int bottomNavLength = bottomNavigationList.size();

            if (bottomNavigationThemeList != null) {
                bottomNavigationThemeList.clear();
            }

            for (int i = 0; i < bottomNavLength; i++) {
                BottomNavItemConfig currentConfig = bottomNavigationList.get(i);
                if (currentConfig != null) {
                    if (bottomNavigationThemeList != null) {
                        bottomNavigationThemeList.add(new ThemeColors(currentConfig.backgroundColor, currentConfig.indicatorColor));
                    }
                }
            }

            // This loop covers the menu items actually present, whose count can differ from the
            // config list. Both the large and the small label get no padding, end ellipsis and
            // centred gravity.
            for (int i = 0; i < bottomNavigationViewWithIndicator.getMenu().size(); i++) {
                BottomNavigationItemView bottomNavigationItemView = bottomNavigationViewWithIndicator.getBottomNavigationItemView(i);
                if (bottomNavigationItemView != null) {
                    setBottomNavigationItemTextStyle(bottomNavigationItemView.findViewById(R.id.largeLabel));
                    setBottomNavigationItemTextStyle(bottomNavigationItemView.findViewById(R.id.smallLabel));
                }
            }

            // Badge index i is the config list position and is used as the menu position. An item
            // gets a badge only if it has a badge id, has not been marked shown and is within its
            // launch limit.
            for (int i = 0; i < bottomNavigationList.size(); i++) {
                BottomNavItemConfig bottomNavigationConfig = bottomNavigationList.get(i);
                if (bottomNavigationConfig != null && !TextUtils.isEmpty(bottomNavigationConfig.badgeId)) {
                    if (canShowBadge(bottomNavigationConfig)) {
                        bottomNavigationViewWithIndicator.addBadge(i, bottomNavigationConfig.badgeContent);
                    }
                }
            }
            // The listener captures this list, so later taps map menu positions into the list
            // built here.
            bottomNavigationViewWithIndicator.setOnNavigationItemSelectedListener(menuItem -> processMenuItem(bottomNavigationList, menuItem, bottomNavigationViewWithIndicator));
        }
        return view;
    }

    /**
     * Deserialises itemOrder into a list of keys and keeps the configs whose keys exist in
     * itemConfigMap, in that order. Unknown keys are dropped, and a null key list gives an empty
     * result. For order ["home","cart"] with only "home" configured, the result holds just the
     * home config.
     */
    private List<BottomNavItemConfig> getBottomNavigationList(Context context, BottomNavBarConfig bottomNavBarConfig) {
        List<String> bottomNavPpgs = SerializerProvider.getSerializer(context).deserializeList$String(bottomNavBarConfig.itemOrder);
        List<BottomNavItemConfig> bottomNavigationList = new ArrayList<>();
        if (bottomNavPpgs != null) {
            for (String key : bottomNavPpgs) {
                if (bottomNavBarConfig.itemConfigMap.containsKey(key)) {
                    bottomNavigationList.add(bottomNavBarConfig.itemConfigMap.get(key));
                }
            }
        }
        return bottomNavigationList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (bottomBarVisibilityController != null) {
            Context context = getContext();
            if (context != null) {
                bottomBarVisibilityController.update(context);
            }
            bottomBarVisibilityController.onBottomViewCreated();
        }
    }

    private boolean processMenuItem(List<BottomNavItemConfig> bottomNavigationList,
                                    MenuItem menuItem,
                                    BottomNavigationViewWithIndicator bottomNavigationViewWithIndicator) {
        // The stored position is the last selected tab. Comparing it with the tapped index tells a
        // new tab from a repeat tap.
        int currentPosition = FlipkartApplication.getConfigManager().getBottomNavBarPosition();
        int index = getItemIndex(bottomNavigationViewWithIndicator, menuItem);

        // The indicator moves on every tap, including a repeat tap on the current tab.
        bottomNavigationViewWithIndicator.processMenuItem(index);
        if (index != currentPosition) {
            // An index beyond the config list has nothing to navigate to, so such a tap only moves
            // the indicator.
            BottomNavItemConfig itemConfig = index < bottomNavigationList.size() ? bottomNavigationList.get(index) : null;
            if (itemConfig != null) {
                String navFrom = null;
                // navFrom stays null when the stored position is negative or outside the list, and
                // the analytics string is built with that null.
                if (currentPosition >= 0 && currentPosition < bottomNavigationList.size()) {
                    navFrom = bottomNavigationList.get(currentPosition).name;
                }
                OmnitureTracker.setBottomNavProps(getResources().getString(R.string.bottom_nav_prop_format, itemConfig.name, String.valueOf(index), navFrom));

                if (bottomBarVisibilityController != null) {
                    bottomBarVisibilityController.itemNavigation(index);
                }

                markBadgeShown(itemConfig, index);

                RenderableAction action = itemConfig.action;
                if (callback != null && action != null) {
                    Action romeAction = ActionConverter.getRomeFromMapiAction(action);
                    // The converted action's type is overwritten with NAVIGATION whatever the
                    // config set, and it is dispatched with the bottom navigation page type.
                    romeAction.type = "NAVIGATION";

                    callback.dispatch(romeAction, new ActionState(action, PageTypeUtils.BottomNavigation, null));
                }
            }
        } else if (fragmentToActivityInteractionBN != null) {
            fragmentToActivityInteractionBN.scrollToTop();
        }
        // Returning true accepts every selection, so the tapped item is displayed as selected.
        return true;
    }

    private void setBottomNavigationItemTextStyle(View view) {
        if (view instanceof TextView) {
            view.setPadding(0, 0, 0, 0);
            TextView textView = (TextView) view;
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER);
        }
    }

    private boolean canShowBadge(BottomNavItemConfig bottomNavigationConfig) {
        return !hasShownBadge(bottomNavigationConfig) && isValidLaunch(bottomNavigationConfig);
    }

    /**
     * Returns true, meaning shown, when the fragment has no context or the item has no badge id,
     * so such items never get a badge.
     */
    private boolean hasShownBadge(BottomNavItemConfig bottomNavigationConfig) {
        boolean isShown = true;
        if (getContext() != null && !TextUtils.isEmpty(bottomNavigationConfig.badgeId)) {

            AppConfig config = AppPreferences.instance();
            isShown = config.isBadgeShown(bottomNavigationConfig);
        }
        return isShown;
    }

    /**
     * A limit of zero or less means there is no limit. Otherwise the first check records the
     * current launch count as the first impression and allows the badge. Later checks allow it
     * while fewer than badgeLaunchLimit launches have passed. With limit 3 and a first impression
     * at launch 5, launch 7 shows it (7 - 5 = 2) and launch 8 does not (3 >= 3).
     */
    private boolean isValidLaunch(BottomNavItemConfig bottomNavigationConfig) {
        if (bottomNavigationConfig.badgeLaunchLimit <= 0) {
            return true;
        }

        boolean isValid = true;
        int firstLaunchCount = AppPreferences.instance().getFirstBadgeLaunchNumber(bottomNavigationConfig);
        int currentLaunchCount = AppPreferences.instance().getAppLaunchCounts();
        // A negative stored count means no first impression has been recorded yet for this badge.
        if (firstLaunchCount < 0) {
            AppPreferences.instance().edit().saveBadgeFirstImpressionLaunchCount(bottomNavigationConfig, currentLaunchCount).apply();
        } else if (currentLaunchCount - firstLaunchCount >= bottomNavigationConfig.badgeLaunchLimit) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * The shown flag is saved at most once per badge, keyed by item name and badge id. The badge
     * view at this index is removed on every navigation to the tab, even if it has no badge.
     */
    private void markBadgeShown(BottomNavItemConfig bottomNavigationConfig, int index) {
        if (getContext() != null && bottomNavigationConfig.badgeId != null && !hasShownBadge(bottomNavigationConfig)) {
            AppPreferences.instance().edit().saveBadgeShown(bottomNavigationConfig.name, bottomNavigationConfig.badgeId).apply();
        }
        if (bottomNavigationViewWithIndicator != null) {
            bottomNavigationViewWithIndicator.removeBadge(index);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.fragmentToActivityInteractionBN = null;
        if (bottomBarVisibilityController != null) {
            bottomBarVisibilityController.detach(getContext());
        }
        bottomBarVisibilityController = null;
    }

    @Override
    protected void handleData(WidgetCursor2 widgetCursor) {
    }

    @Override
    protected void updateScreen(WidgetStateCursor cursor) {

    }

    @Override
    public void hideBottomBar() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        if (bottomBarVisibilityController != null && context != null) {
            bottomBarVisibilityController.update(context);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (bottomBarVisibilityController != null) {
            // Controller state is written before the superclass saves, so both end up in the same
            // bundle.
            bottomBarVisibilityController.saveToInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void update() {
        Context context = getContext();
        if (bottomBarVisibilityController != null && context != null) {
            bottomBarVisibilityController.update(context);
        }
    }

    @Override
    public void selectItemAtIndex(Integer position, boolean smoothScroll, String updatePosition) {
        if (position != null && bottomNavigationViewWithIndicator != null &&
                bottomNavigationViewWithIndicator.getMenu().size() > position) {
            bottomNavigationViewWithIndicator.getMenu().getItem(position).setChecked(true);
            bottomNavigationViewWithIndicator.processMenuItem(position);
            setBottomNavBarPosition(position);
            updateBottomNavigationViewTheme(position);
        }
    }

    @Override
    public String findBottomBarEligibleUrl(Set<String> deeplinks) {
        return null;
    }

    @Override
    public void updateNavigationContext() {

    }

    @Override
    public String getScreenName() {
        return null;
    }

    private int getItemIndex(BottomNavigationViewWithIndicator bottomNavigationViewWithIndicator, MenuItem item) {
        // Matches the item against each menu entry with equals and falls back to 0 when nothing
        // matches, so an unknown item counts as the first tab.
        for (int i = 0; i < bottomNavigationViewWithIndicator.getMenu().size(); i++) {
            if (item.equals(bottomNavigationViewWithIndicator.getMenu().getItem(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * A position beyond the theme list size is ignored. A tab uses its own colours only when both are
     * set. Otherwise the config defaults apply, and the light shadow goes with them.
     */
    private void updateBottomNavigationViewTheme(int position) {
        if(bottomNavigationThemeList != null && !bottomNavigationThemeList.isEmpty()
                && position < bottomNavigationThemeList.size()) {
            ThemeColors theme = bottomNavigationThemeList.get(position);
            Context context = getContext();
            if (context != null) {
                boolean isDarkTheme = false;
                if (theme.backgroundColor != null && theme.indicatorColor != null) {
                    setBottomNavigationTint(context, theme.indicatorColor, theme.backgroundColor);
                    isDarkTheme = true;
                } else {
                    setDefaultBottomNavigationTint(context);
                }
                if (backgroundShadow != null) {
                    backgroundShadow.setBackground(ColorUtils.getDrawable(context, isDarkTheme ? R.drawable.dark_background_with_shadow : R.drawable.background_with_shadow));
                }
            }
        }
    }

    /**
     * Color.parseColor throws for a background string it cannot parse. A null indicator colour
     * skips only the text and icon tint.
     */
    private void setBottomNavigationTint(Context context, String indicatorColor, String backgroundColor) {
        if (bottomNavigationViewWithIndicator != null) {
            bottomNavigationViewWithIndicator.setIndicatorBackgroundColor(indicatorColor);
            bottomNavigationViewWithIndicator.setBackgroundColor(Color.parseColor(backgroundColor));
            if (indicatorColor != null) {
                ColorStateList colorStateList = createSelector(context, indicatorColor);
                bottomNavigationViewWithIndicator.setItemTextColor(colorStateList);
                bottomNavigationViewWithIndicator.setItemIconTintList(colorStateList);
            }
        }
    }

    private void setDefaultBottomNavigationTint(Context context) {
        if(bottomNavBarConfig != null)
            setBottomNavigationTint(context, bottomNavBarConfig.indicatorColor, bottomNavBarConfig.backgroundColor);
    }

    /**
     * Builds a tint list in which checked items take the indicator colour and unchecked items take
     * the selector gray resource. Color.parseColor accepts forms such as "#RRGGBB" and
     * "#AARRGGBB".
     */
    private static ColorStateList createSelector(Context context, String indicatorColor) {
        int[][] states = new int[][] {
                new int[] {android.R.attr.state_checked},
                new int[] {-android.R.attr.state_checked},
                new int[] {android.R.attr.state_checked},
                new int[] {-android.R.attr.state_checked}
        };

        int[] colors = new int[] {
                Color.parseColor(indicatorColor),
                context.getResources().getColor(R.color.selector_gray),
                Color.parseColor(indicatorColor),
                context.getResources().getColor(R.color.selector_gray)
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Holds one tab's colour strings exactly as given in the config. If either is null, the theme
     * falls back to the config defaults.
     */
    private static class ThemeColors {

        ThemeColors(String background, String indicator) {
            this.backgroundColor = background;
            this.indicatorColor = indicator;
        }

        String backgroundColor;
        String indicatorColor;
    }
}
