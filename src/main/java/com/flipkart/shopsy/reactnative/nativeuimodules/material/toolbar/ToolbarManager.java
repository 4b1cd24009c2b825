/*
 * Exposes a native toolbar to React Native under the name "NavigationToolBar" and creates an
 * FKReactToolbar for each instance. Each prop setter stores its value on the toolbar (action type,
 * title, title color, bottom-sheet flag, theme, color) or passes it to the toolbar's
 * FkToolBarBuilder. setActions turns the JS action array into an icon visibility bitmask, per-icon
 * view tags, menu image sources and custom or overflow menu items, and decides whether a rebuild
 * is needed. React applies a transaction's props first and then calls onAfterUpdateTransaction,
 * which runs checkAndBuild to build once from the gathered state. The forceUpdate field carries a
 * title change from setTitle into setActions and is cleared when a build starts.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.material.toolbar;

import com.flipkart.shopsy.R;
import app.analytics2.OmnitureTracker;
import app.event.ResponseDataEvent;
import app.serialization.provider.JsonUtils2;
import app.toolbar.ImageSource2;
import app.toolbar.ToolbarHelper;
import app.ui.ImageComponent;
import app.ui.TitleText;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.customviews.FkToolBarBuilder;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.newmultiwidget.ui.WidgetDispatchTask;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.ReactNativeUtils;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.VoiceSearchHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Supported icons:
 * <LI>LOGO</LI>
 * <LI>CART</LI>
 * <LI>NOTIFICATIONS</LI>
 * <LI>SEARCH</LI>
 * <LI>SEARCH_USING_IMAGE</LI>
 * <LI>SEARCH_BY_VOICE</LI>
 * <LI>VOICE_BASKET</LI>
 * <LI>GUIDED_NAVIGATION</LI>
 * <LI>WISHLIST</LI>
 * <LI>HELP</LI>
 * <LI>HOME</LI>
 * <LI>MENU</LI>
 */

public class ToolbarManager extends ReactToolbarManager {

    /**
     * Action type marking a bottom-navigation toolbar; once set, setShowBackButton leaves the
     * action type and default icon unchanged.
     */
    public static final String BOTTOM_NAV_ACTION = "bottom_nav_action";
    private static final String REACT_CLASS_NAME = "NavigationToolBar";

    private static final String NAV_ICON_CLICKED = "onActionClickedNative";
    private static final String ACTION_CLICKED_INDEX_MAP = "actionClickedIndexMap";
    private static final String MENU_ITEM_ENABLED = "enabled";
    private static final String IS_CUSTOM_MENU_ITEMS_SUPPORTED = "isCustomMenuItemsSupported";
    private static final String ICON_IMAGE_KEY = "iconImage";
    private static final String ICON_KEY = "icon";

    private static final String BAR_ICON_TYPE_KEY = "barIconType";
    private static final String URI_KEY = "uri";
    
    private static final String BACK_BUTTON = "back";
    private static final String CROSS_BUTTON = "cross";

    private static final int ICON_NOT_FOUND = 0;
    /**
     * Shared across all toolbars of this manager. setTitle sets it, setActions reads it to force a
     * rebuild, and checkAndBuild clears it when it builds.
     */
    private boolean forceUpdate = false;

    /**
     * Builds only when the builder's build-needed flag is set. When it is not set, the flag is
     * turned on, so a later transaction builds unless setActions first sets it back from its
     * change check.
     */
    private void checkAndBuild(FKReactToolbar toolbar, FkToolBarBuilder toolBarBuilder) {
        if(toolBarBuilder.isBuildNeeded()) {
            forceUpdate = false;
            final String actionType = toolbar.actionType;
            // Without an action type, title or title color there is nothing to style, so a plain
            // build runs and the title, overflow and popup steps are skipped.
            if(actionType == null || toolbar.subtitle == null || toolbar.marketplace == null){
                toolbar.build(toolBarBuilder);
                return;
            }

            switch (actionType) {
                case BOTTOM_NAV_ACTION:
                    toolbarDefaultHandling(toolbar, toolBarBuilder, true);
                    break;
                // A cross toolbar shown in a bottom sheet (showBadge comes from the inBottomSheet
                // prop) only gets its title and optional color here, with no build call.
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                case CROSS_BUTTON:
                    if (toolbar.showBadge) {
                        if (TextUtils.isEmpty(toolbar.marketplace))
                            toolBarBuilder.setTitle(toolbar.subtitle);
                        else
                            toolBarBuilder.setTitle(toolbar.subtitle, Color.parseColor(toolbar.marketplace));
                    } else
                        toolbarDefaultHandling(toolbar, toolBarBuilder, false);
                    break;
                case BACK_BUTTON:
                    toolbarDefaultHandling(toolbar, toolBarBuilder, false);
                    break;
                default:
                    toolbarDefaultHandling(toolbar, toolBarBuilder, false);
                    break;
            }
        } else
            toolBarBuilder.setBuildNeeded(true);
    }

    /**
     * Returns the listener that the builder calls on a title-widget click. A click with null
     * navigation data does nothing.
     */
    private FkToolBarBuilder.MenuClickListener titleWidgetClickListener(final Context context) {
        return (navigationData, titleWidgetClickedAction) -> {
            if (navigationData != null) {
                // Looks up the fragment when the click happens, before the task runs, so
                // onPostExecute can dispatch to it later. If there is no fragment or the task
                // yields no action, nothing is dispatched.
                final CrossPlatformReactFragment reactFragment = ReactNativeUtils.getCurrentReactFragment(ReactNativeUtils.getHomeActivity(context));

                new WidgetDispatchTask(context, null){
                    @Override
                    protected void onPostExecute(RenderableAction action) {
                        super.onPostExecute(action);
                        if(reactFragment != null && action != null){
                            (reactFragment).dispatch(navigationData, new ModuleAction(action, pageType, widgetPosition > -1 ? widgetPosition : null));
                        }
                    }
                }.execute(navigationData);

                // Tracking is sent right away, without waiting for the task, and only when the
                // clicked value is a TitleText with non-null text.
                if(titleWidgetClickedAction.value instanceof TitleText && ((TitleText) titleWidgetClickedAction.value).text != null)
                    OmnitureTracker.sendTitleClickTracking(titleWidgetClickedAction.tracking);
            }
        };
    }

    @Override
    public String getName() {
        return REACT_CLASS_NAME;
    }


    /**
     * Registers the bubbling event "actionClickedIndexMap" so that JS receives it through the
     * "onActionClickedNative" prop.
     */
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        Map<String, Object> customBubblingEventTypeConstants = new HashMap<>(1);
        Map<String, Object> eventConstants = new HashMap<>(1);
        eventConstants.put("phasedRegistrationNames",
                MapBuilder.of("bubbled", NAV_ICON_CLICKED));
        customBubblingEventTypeConstants.put(ACTION_CLICKED_INDEX_MAP, eventConstants);
        return customBubblingEventTypeConstants;
    }


    /**
     * Keeps the parent's view constants and adds the custom-menu flag, creating a map when the
     * parent returns null.
     */
    @Override
    public Map<String, Object> getExportedViewConstants() {
        Map<String, Object> constants = super.getExportedViewConstants();
        if (constants == null) {
            constants = new HashMap<String, Object>(1);
        }
        constants.put(IS_CUSTOM_MENU_ITEMS_SUPPORTED, true);
        return constants;
    }

    /**
     * Only cart, voiceBasket and notification have a count view. Every other title returns 0,
     * which tells setActions to skip the count update.
     */
    private int getCountTextResourceId(String toolbarAction) {
        switch (toolbarAction) {
            case "cart":
                return R.id.cart_count;
            case "voiceBasket":
                return R.id.basket_count;
            case "notification":
                return R.id.in_app_notification_count;
            default:
                return ICON_NOT_FOUND;
        }
    }


    /**
     * A null or empty array returns at once, so the previous flags, tags, image sources and menu
     * items stay as they were.
     */
    @Override
    @ReactProp(name = "actions")
    public void setActions(final ReactToolbar view, final ReadableArray actions) {
        if (actions != null && actions.size() > 0) {
            // initial icon flags; the logo action clears 0x40
            long visibilityFlags = 0x40L;
            List<FkToolBarBuilder.CustomMenuItem> customMenuActions = new ArrayList<>(actions.size());
            Map<Integer, ReadableMap> menuImageMap = new HashMap<>();
            List<FkToolBarBuilder.CustomMenuItem> overflowMenuActions = new ArrayList<>(actions.size());
            // The index i is the action's position in the JS array. It is stored both as a view
            // tag and as the custom menu item index, so a click can be reported back as that
            // position.
            for (int i = 0; i < actions.size(); i++) {
                ReadableMap action = actions.getMap(i);
                // Every action needs a title, because a switch on a null String throws
                // NullPointerException.
                String actionName = action.getString("title");
                // An action without "enabled" counts as enabled. An action without "notifyChange"
                // gets no count update.
                boolean enabled = action.hasKey(MENU_ITEM_ENABLED) ? action.getBoolean(MENU_ITEM_ENABLED) : true;

                boolean notifyCount = action.hasKey("notifyChange") && action.getBoolean("notifyChange");

                // each built-in icon sets its visibility flag, stores its index as a view tag and its icon map by menu item id
                switch (actionName) {
                    // Example: actions [logo, cart] start at 0x40, logo gives 0x41 and then clears
                    // 0x40 to leave 0x1, and cart ORs in 0x4 for a final value of 0x5. Actions
                    // [search] alone give 0x42.
                    case "logo":
                        visibilityFlags |= 0x1L;
                        visibilityFlags &= ~0x40L;
                        view.setTag(R.id.toolbar_logo_icon, i);
                        menuImageMap.put(R.id.logo_icon, action);
                        break;
                    case "cart":
                        visibilityFlags |= 0x4L;
                        view.setTag(R.id.toolbar_cart_icon, i);
                        menuImageMap.put(R.id.cart_bg_icon, action);
                        break;
                    case "notification":
                        visibilityFlags |= 0x8L;
                        view.setTag(R.id.toolbar_in_app_notification_icon, i);
                        menuImageMap.put(R.id.in_app_notification_bell, action);
                        break;
                    case "search":
                        visibilityFlags |= 0x2L;
                        view.setTag(R.id.toolbar_search_icon, i);
                        menuImageMap.put(R.id.search_icon, action);
                        break;
                    case "voiceBasket":
                        visibilityFlags |= 0x200L;
                        view.setTag(R.id.toolbar_voice_basket_icon, i);
                        menuImageMap.put(R.id.voice_basket_icon, action);
                        break;
                    case "help":
                        visibilityFlags |= 0x20L;
                        view.setTag(R.id.toolbar_help_icon, i);
                        menuImageMap.put(R.id.help, action);
                        break;
                    case "home":
                        visibilityFlags |= 0x2000L;
                        view.setTag(R.id.toolbar_home_nav_icon, i);
                        menuImageMap.put(R.id.home_icon, action);
                        break;
                    case "menu":
                        visibilityFlags |= 0x100L;
                        view.setTag(R.id.toolbar_menu_icon, i);
                        menuImageMap.put(R.id.menu, action);
                        break;
                    case "guidedNavigation":
                        visibilityFlags |= 0x10L;
                        view.setTag(R.id.toolbar_guided_nav_icon, i);
                        menuImageMap.put(R.id.toolbar_guided_nav_icon, action);
                        break;
                    case "wishlist":
                        visibilityFlags |= 0x80L;
                        view.setTag(R.id.toolbar_wishlist_icon, i);
                        menuImageMap.put(R.id.wishlistIcon, action);
                        break;
                    case "searchUsingImage":
                        visibilityFlags |= 0x8000L;
                        view.setTag(R.id.toolbar_search_using_image, i);
                        menuImageMap.put(R.id.search_using_image_icon, action);
                        break;
                    case "searchByVoice":
                        // When voice search is off for React pages, this action leaves no trace:
                        // no flag, no tag, no image and no custom menu item.
                        if(VoiceSearchHelper.INSTANCE.isEnabledForReactPages()) {
                            visibilityFlags |= 0x400L;
                            view.setTag(R.id.toolbar_search_by_voice, i);
                            menuImageMap.put(R.id.search_by_voice_icon, action);
                        }
                        break;
                    // Any title that is not a built-in icon becomes a custom item. "show" equal to
                    // "never" sends it to the overflow menu, and any other value, or a missing key
                    // (which defaults to "always"), shows it in the bar.
                    default:
                        String show = action.hasKey("show") ? action.getString("show") : "always";
                        if (show.equals("never")) {
                            overflowMenuActions.add(new FkToolBarBuilder.CustomMenuItem(actionName, enabled, i));
                            break;
                        }
                        customMenuActions.add(new FkToolBarBuilder.CustomMenuItem(actionName, enabled, i));
                        break;
                }

                // Counts are written straight onto the existing count view during this call,
                // whether or not a rebuild follows. They need notifyChange to be true, a
                // badgeCount key and one of the three titles with a count view.
                if (notifyCount && action.hasKey("badgeCount")) {
                    int count = action.getInt("badgeCount");
                    int toolbarId = getCountTextResourceId(actionName);
                    if (toolbarId != ICON_NOT_FOUND)
                        ToolbarHelper.getViewAndUpdateCount(view, toolbarId, count);
                }
            }
            // Tags and counts are already applied above, but the builder only changes for an
            // FKReactToolbar that has a builder.
            if (view instanceof FKReactToolbar) {
                FKReactToolbar useCaseToolbar = (FKReactToolbar) view;
                FkToolBarBuilder toolBarBuilder = useCaseToolbar.getToolBarBuilder();
                if (toolBarBuilder == null)
                    return;
                // Each setter reports whether its content changed. All three run into separate
                // variables first, so the short-circuit in the next condition cannot skip any of
                // them.
                boolean isCustomActionsChanged = toolBarBuilder.setCustomMenuItems(customMenuActions);
                boolean changedImageSource = toolBarBuilder.setMenuImageSources(getMenuImageSources(view.getContext(), menuImageMap));
                boolean changedOverflow = useCaseToolbar.setOverFlowMenuActions(overflowMenuActions);
                // Example: stored flags 0x5 and new flags 0x42 differ, so a rebuild is needed even
                // when menus and images are unchanged.
                boolean isRebuildNeeded = forceUpdate || visibilityFlags != useCaseToolbar.iconVisibilityFlags || changedImageSource || changedOverflow || isCustomActionsChanged;
                toolBarBuilder.setBuildNeeded(isRebuildNeeded);
                if (toolBarBuilder.isBuildNeeded()) {
                    toolBarBuilder.setIconVisibilityFlags(visibilityFlags);
                    // The stored flags are ORed, not replaced, so bits from earlier action sets
                    // stay. After 0x5 and then 0x42 the stored value is 0x47, and a later 0x42
                    // still compares as different.
                    useCaseToolbar.iconVisibilityFlags |= visibilityFlags;
                    if (!TextUtils.isEmpty(useCaseToolbar.marketplace))
                        toolBarBuilder.setActionBarTitleColor(ColorUtils.parseColor(useCaseToolbar.marketplace));
                    toolBarBuilder.setTitle(useCaseToolbar.subtitle);
                }
            }
        }
    }


    /**
     * Only true changes the action type, while false leaves the current one. The builder's default
     * icon is cleared for either value.
     */
    @ReactProp(name = "isBottomNavAction")
    public void setIsBottomNavAction(final ReactToolbar actionToolbar, boolean isBottomNavAction) {
        if (!(actionToolbar instanceof FKReactToolbar))
            return;
        final FKReactToolbar toolbar = (FKReactToolbar) actionToolbar;

        if (isBottomNavAction)
            toolbar.actionType = BOTTOM_NAV_ACTION;

        final FkToolBarBuilder toolBarBuilder = toolbar.getToolBarBuilder();
        if (toolBarBuilder != null)
            toolBarBuilder.setDefaultIconNull();
    }


    @ReactProp(name = "screenType")
    public void setScreenType(final ReactToolbar actionToolbar, String screenType) {
        if (!(actionToolbar instanceof FKReactToolbar))
            return;
        final FKReactToolbar toolbar = (FKReactToolbar) actionToolbar;
        toolbar.setToolBarProps(screenType);
    }

    @ReactProp(name = "showBackButton")
    public void setShowBackButton(final ReactToolbar actionToolbar, boolean showBackButton) {
        if (!(actionToolbar instanceof FKReactToolbar))
            return;
        final FKReactToolbar toolbar = (FKReactToolbar) actionToolbar;

        // Bottom-nav toolbars keep their type and icon. Otherwise the prop picks back or cross,
        // and the builder gets true for the cross icon.
        if(!BOTTOM_NAV_ACTION.equals(toolbar.actionType)) {
            toolbar.actionType = showBackButton ? BACK_BUTTON : CROSS_BUTTON;
            final FkToolBarBuilder toolBarBuilder = toolbar.getToolBarBuilder();
            if (toolBarBuilder != null)
                toolBarBuilder.setDefaultIcon(actionToolbar.getContext(), !showBackButton);
        }
    }

    /**
     * A null theme is ignored. A name that is not a WidgetTheme constant makes valueOf throw
     * IllegalArgumentException.
     */
    @ReactProp(name = "theme")
    public void setTheme(final ReactToolbar actionToolbar, String theme) {
        if (!(actionToolbar instanceof FKReactToolbar))
            return;
        final FKReactToolbar toolbar = (FKReactToolbar) actionToolbar;

        if (theme != null) {
            toolbar.widgetTheme = BaseWidget.WidgetTheme.valueOf(theme);
            final FkToolBarBuilder toolBarBuilder = toolbar.getToolBarBuilder();
            if(toolBarBuilder != null) {
                toolBarBuilder.setTheme(toolbar.widgetTheme);
                // The default icon is set again so it follows the new theme. The cross choice is
                // read from the stored action type without regard to case, and bottom-nav toolbars
                // have the icon cleared instead.
                if(!BOTTOM_NAV_ACTION.equals(toolbar.actionType))
                    toolBarBuilder.setDefaultIcon(actionToolbar.getContext(), CROSS_BUTTON.equalsIgnoreCase(toolbar.actionType));
                else
                    toolBarBuilder.setDefaultIconNull();
            }
        }
    }

    /**
     * The color string is kept in the marketplace field and later parsed as the title color when a
     * build or setActions runs. Setting it alone does not mark a rebuild.
     */
    @ReactProp(name = "titleColor")
    public void setTitleColor(final ReactToolbar actionToolbar, String color) {
        if (!(actionToolbar instanceof FKReactToolbar))
            return;

        final FKReactToolbar toolbar = (FKReactToolbar) actionToolbar;
        toolbar.marketplace = color;
    }

    /**
     * Unlike the other setters, this one casts without a type check, so the view must be an
     * FKReactToolbar. The title widget is only applied when deserialization yields data and the
     * builder exists.
     */
    @ReactProp(name = "titleWidget")
    public void setTitleWidget(final ReactToolbar actionToolbar, ReadableMap titleWidget) {
        Context context = actionToolbar.getContext();
        ActionJsonMap actionJsonMap = new ActionJsonMap(titleWidget);
        ResponseDataEvent titleWidgetData = JsonUtils2.getSerializer(context).deserializeWidgetDataModel(actionJsonMap);
        FkToolBarBuilder toolBarBuilder = ((FKReactToolbar)actionToolbar).getToolBarBuilder();

        if(titleWidgetData != null && toolBarBuilder != null)
            toolBarBuilder.setTitleWidgetData(titleWidgetData, titleWidgetClickListener(context));
    }

    @ReactProp(name = "inBottomSheet")
    public void setInBottomSheet(final ReactToolbar actionToolbar, boolean showBadge) {
        if (!(actionToolbar instanceof FKReactToolbar))
            return;
        final FKReactToolbar toolbar = (FKReactToolbar) actionToolbar;
        // Read by checkAndBuild to choose the title-only path for cross toolbars.
        toolbar.showBadge = showBadge;
    }

    @ReactProp(customType = "Color", name = "toolBarColor")
    public void setToolBarColor(final ReactToolbar actionToolbar, Integer color) {
        if (!(actionToolbar instanceof FKReactToolbar))
            return;
        final FKReactToolbar toolbar = (FKReactToolbar) actionToolbar;
        // A null color is ignored. A non-null color is used for both the toolbar and the status
        // bar.
        if (color != null) {
            toolbar.toolbarColor = color;
            final FkToolBarBuilder toolBarBuilder = toolbar.getToolBarBuilder();
            if(toolBarBuilder != null) {
                toolBarBuilder.setToolbarColor(color);
                toolBarBuilder.setStatusBarColor(color);
            }
        }
    }

    @ReactProp(name = "title")
    @Override
    public void setTitle(final ReactToolbar actionToolbar, String title) {

        if (!(actionToolbar instanceof FKReactToolbar))
            return;
        final FKReactToolbar toolbar = (FKReactToolbar) actionToolbar;
        // Only a non-null title that differs from the stored one counts. When the builder is
        // missing, the title is not stored at all.
        boolean rebuild = title != null && !title.equals(toolbar.subtitle);
        final FkToolBarBuilder toolBarBuilder = toolbar.getToolBarBuilder();

        if (rebuild && toolBarBuilder != null) {
            toolbar.subtitle = title;
            toolBarBuilder.setBuildNeeded(true);
            // Makes setActions in the same transaction report a rebuild even when its flags and
            // menus are unchanged, so the new title is not lost.
            forceUpdate = true;
        }
    }

    @Override
    protected ReactToolbar createViewInstance(ThemedReactContext reactContext) {
        return new FKReactToolbar(reactContext);
    }

    @Override
    protected void onAfterUpdateTransaction(ReactToolbar actionToolbar) {
        super.onAfterUpdateTransaction(actionToolbar);
        // The cast holds for views made by createViewInstance, which always returns an
        // FKReactToolbar.
        final FKReactToolbar toolbar = (FKReactToolbar) actionToolbar;
        final FkToolBarBuilder toolBarBuilder = toolbar.getToolBarBuilder();
        if(toolBarBuilder != null) {
            checkAndBuild(toolbar, toolBarBuilder);
        }
    }

    @Override
    public boolean needsCustomLayoutForChildren() {
        // True tells React Native that this view positions its own children instead of having them
        // laid out by the shadow tree.
        return true;
    }

    /**
     * Used for every case in checkAndBuild except the cross toolbar in a bottom sheet. Only the
     * bottom-nav case passes true to the build.
     */
    private void toolbarDefaultHandling(FKReactToolbar toolbar, FkToolBarBuilder toolBarBuilder, boolean isBottomNavAction) {
        // A non-empty marketplace must be a parseable color string; it is parsed before anything
        // is built. An empty one keeps the current title color.
        final boolean hasTitleColor = !TextUtils.isEmpty(toolbar.marketplace);
        // Example: marketplace "#FF0000" parses to 0xFFFF0000, which is applied as the title color
        // after the build.
        final int tagColor = hasTitleColor ? Color.parseColor(toolbar.marketplace) : 0;

        // The build runs first, then the popup theme, overflow items, title color (when set) and
        // title are applied to the result.
        toolbar.build(toolBarBuilder, isBottomNavAction);
        toolbar.setOverflowPopupTheme(toolbar.widgetTheme);
        toolbar.setOverflowMenuItems(toolbar.overflowMenuActions);
        if (hasTitleColor)
            toolBarBuilder.setActionBarTitleColor(tagColor);
        toolBarBuilder.setTitle(toolbar.subtitle);
    }

    /**
     * Turns each icon's action map into image sources keyed by its menu item id. The order follows
     * HashMap key iteration, not the order of the actions, and types other than URI and URL add
     * nothing.
     */
    private List<ImageSource2> getMenuImageSources(final Context context, Map<Integer, ReadableMap> menuImageMap) {
        List<ImageSource2> sources = new ArrayList<>();

        for (Integer menuItemId : menuImageMap.keySet()) {
            ReadableMap nativeImageMap = menuImageMap.get(menuItemId);

            if (nativeImageMap == null)
                continue;
            // An action without a bar icon type, or with a null one, gets no image source.
            String scheme = nativeImageMap.getString(BAR_ICON_TYPE_KEY);

            if (scheme == null)
                continue;

            switch (scheme) {
                case "URI":
                    String uri;
                    // The icon map is expected to be present whenever its key exists, since getMap
                    // is dereferenced directly.
                    if (nativeImageMap.hasKey(ICON_KEY) && nativeImageMap.getMap(ICON_KEY).hasKey(URI_KEY)) {
                        uri = nativeImageMap.getMap(ICON_KEY).getString(URI_KEY);
                        if (uri != null)
                            sources.add(new ImageSource2.UriImageSource(menuItemId, uri));
                    }
                    // URI icons also take the image value below
                case "URL":
                    // Because the URI case falls through, one URI icon can add two sources: a
                    // UriImageSource and a ValueImageSource for the same menu item id.
                    if (nativeImageMap.hasKey(ICON_IMAGE_KEY)) {
                        ActionJsonMap actionJsonMap = new ActionJsonMap(nativeImageMap.getMap(ICON_IMAGE_KEY));
                        ImageComponent imageComponent = JsonUtils2.getSerializer(context)
                                .deserializeImageValue(actionJsonMap);

                        // A null deserialized image adds no source for this item.
                        if (imageComponent != null)
                            sources.add(new ImageSource2.ValueImageSource(menuItemId, imageComponent));
                    }

                    break;
            }
        }

        return sources;
    }

}
