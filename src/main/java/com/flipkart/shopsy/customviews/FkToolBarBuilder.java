/*
 * Builds a custom layout inside an androidx Toolbar for the screen the hosting activity shows, and
 * routes taps on its icons back to the activity through MainActivityCallbacks. A caller first
 * picks a ToolbarState with setToolbarState, which chooses the layout resource, soft-input mode,
 * elevation, navigation icon and a bit mask of icons to show. Other setters adjust title, theme,
 * color, custom menu items and menu image sources. build then strips the toolbar's old children,
 * inflates the chosen layout, shows or hides each icon by its bit, wires click listeners, applies
 * background and theme, and attaches guided-navigation tooltips. The views found during the last
 * build are kept in fields, so setTitle, setTitleView and disableSearchIcon only act after a
 * build; without setToolbar, build returns null and does nothing.
 */
package com.flipkart.shopsy.customviews;

import app.event.ResponseDataEvent;

import device.DeviceInfo;

import app.ui.BaseComponent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.actionbar.ActionBarBackground;
import app.analytics2.OmnitureTracker;
import app.cart.model.NavigationData;
import app.log.Logger2;
import app.model8.Tracking;
import app.serialization.provider.JsonUtils2;
import app.toolbar.ImageSource2;
import app.toolbar.TitleWidgetRenderer;
import app.toolbar.ToolbarHelper;
import layout.LayoutDetails;
import ui.layout.ScreenProperties;
import voice.vellatro.VoiceAutoListenHelper;
import cyvalor.CyvaLorItem;
import wrapper.ValueWrapper;

import com.flipkart.android.configmodel.CyvaLorConfig;
import com.flipkart.android.configmodel.LanguageConfig;
import com.flipkart.android.configmodel.SearchBarConfig;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.activity.MainActivityCallbacks;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.config.LockinStateManager;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentClick;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentImpression;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.guidednavigation.CyvaLorHost;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHelper;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetBaseFragment;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.DiscoveryEventUtils;
import com.flipkart.shopsy.utils.ImageSearchHelper;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.VoiceSearchHelper;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.flipkart.shopsy.voice.view.DebouncedClickListener;
import com.flipkart.tooltip.TooltipManager;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Builds the toolbar and handles its various state changes.
 */
public class FkToolBarBuilder {

    /**
     * Screen name fixed at construction. It decides groceryMode and hyperlocal, and it is passed
     * to the image search click and to ImageSearchHelper. The screenName argument of
     * setToolbarState is separate and only chooses the new search experience.
     */
    private final String screenName;
    /**
     * Receives every click routed from the toolbar. setActionBarBgAlpha also asks it for the
     * current fragment.
     */
    MainActivityCallbacks toolbarInteraction;
    private Activity activity;
    /**
     * Drawable whose alpha setActionBarBgAlpha changes. Each build reassigns it, first in
     * applyActionBarTheme and then in applyBackground, so a value set from outside lasts only
     * until the next build.
     */
    private Drawable actionBarBackground;
    /**
     * Set as the toolbar's navigation icon by build when the new experience is off; null removes
     * the icon. Home, LoginV4 and several other states clear it, and it stays null until
     * setDefaultIcon loads one again.
     */
    private Drawable navigationIcon;
    /**
     * Applied by build to the navigation button. Empty falls back to a generic description string.
     */
    private String navigationContentDescription = "";
    /**
     * Applied to the toolbar background and the status bar on every build; it stays 0 unless
     * setToolbarColor was called.
     */
    private int toolbarColor;
    /**
     * Elevation in pixels passed to ToolbarUtils on build. setToolbarState reloads it from the
     * dimension resource on every call, and several states then force it to 0.
     */
    private int toolbarElevation;

    /**
     * Dot inside the wish list icon. build shows it only when the session wish list count is above
     * zero, and a wish list click hides it.
     */
    View wishListView;
    private ImageView logoIcon;
    private ImageView lockinIcon;
    private ImageView homeIcon;
    private ImageView vernacIcon;
    /**
     * True only when the screen name is exactly "HYPERLOCAL". It empties the icon mask for
     * BrandPage, OfferZoneDealCard, CLP and ProductImageGallery_Page, and it turns off the white
     * header.
     */
    private boolean hyperlocal;
    /**
     * When true, the next configureLogo without white header shows and animates the lockin icon
     * and then clears this flag.
     */
    private boolean lockinAnimationPending;
    /**
     * Bit mask read by build: 0x1 logo, 0x2 search icon, 0x4 cart, 0x8 notification, 0x10
     * guided-navigation icon, 0x20 help, 0x40 title, 0x80 wish list, 0x100 voice layout, 0x200
     * basket, 0x400 voice search icon, 0x800 language icon, 0x1000 back, 0x2000 home icon, 0x8000
     * image search. build clears some bits when the inflated layout lacks the matching view.
     */
    private long iconVisibilityFlags = 0;

    private ToolbarState toolbarState;
    private Toolbar toolbar;
    private AppBarLayout appBar;
    /**
     * In the light theme, build tints the toolbar icons and sets a light status bar. Any other
     * theme whitens the navigation icon and clears the light status bar.
     */
    private BaseWidget.WidgetTheme theme = BaseWidget.WidgetTheme.dark;
    /**
     * Recomputed by every setToolbarState from the configured list of screens. It changes the
     * navigation insets, shows the extra back button, picks the voice icon drawable and the icon
     * color, and stops title clicks.
     */
    private boolean newExperience = false;
    /**
     * -1 makes build inflate the default custom_toolbar layout. setToolbarState only assigns it
     * for states with their own layout, so otherwise the last assigned layout stays.
     */
    private int layoutResId = -1;
    /**
     * 0 leaves the window's soft input mode untouched during build. Like layoutResId, it is only
     * assigned by states that set one.
     */
    private int softInputMode = 0;
    /**
     * True for a null or empty screen name or "GROCERY"; here it only turns off the white header.
     */
    boolean groceryMode = false;
    /**
     * Text buttons that build appends to custom_menu_layout; null entries are skipped.
     */
    private List<CustomMenuItem> customMenuItems;
    /**
     * Each source is applied to the toolbar through ToolbarHelper at the end of every build.
     */
    private List<ImageSource2> menuImageSources = new ArrayList<>();
    /**
     * Only stored and returned here; no method in this class reads it to skip a build.
     */
    private boolean buildNeeded = true;
    private TitleWidgetRenderer defaultTitleBuilder = new TitleWidgetRenderer();
    /**
     * When non-null, build tries to render it in place of the plain title, and setTitle returns
     * without doing anything.
     */
    private ResponseDataEvent titleWidget;
    private MenuClickListener titleWidgetCallback;
    /**
     * Container and plain title view found by the last build; both are null before the first
     * build.
     */
    private ViewGroup titleContainer;
    private CustomRobotoRegularTextView titleView;
    /**
     * Screen name sent with image search clicks. Once non-null, every later setToolbarState adds
     * bit 0x8000.
     */
    private String imageSearchScreen;
    /**
     * Screen name sent with voice search clicks, or "ReactScreen" when null. Once non-null, every
     * later setToolbarState adds bit 0x400.
     */
    private String voiceSearchScreen;

    /**
     * Search icons found by the last build; disableSearchIcon hides them.
     */
    private ImageView searchIcon;
    private ImageView voiceSearchIcon;
    private ImageView imageSearchIcon;

    /**
     * The activity must implement MainActivityCallbacks; otherwise the helper below throws
     * ClassCastException before any builder exists. The toolbar is not the default one.
     */
    public FkToolBarBuilder(Activity activity, String screenName) {
        this(activity, requireToolbarInteraction(activity), false, screenName);
    }

    /**
     * No state is set yet, so setDefaultIcon cannot take its BridgeWebview branch. true loads the
     * plain logo drawable and false loads the other toolbar logo.
     */
    public FkToolBarBuilder(Activity activity, MainActivityCallbacks toolbarInteraction,
                            boolean isDefaultToolBar, String screenName) {
        this.activity = activity;
        this.toolbarInteraction = toolbarInteraction;
        this.screenName = screenName;
        setDefaultIcon(activity.getApplicationContext(), isDefaultToolBar);
        // A null or empty name counts as grocery, so "" gives groceryMode true. "GROCERY" gives
        // true and any other name gives false.
        this.groceryMode = TextUtils.isEmpty(screenName) || "GROCERY".equals(screenName);
        this.hyperlocal = "HYPERLOCAL".equals(screenName);
    }

    /**
     * Throws instead of returning null, so the one-argument constructor never stores a missing
     * callback.
     */
    private static MainActivityCallbacks requireToolbarInteraction(Activity activity) {
        if (activity instanceof MainActivityCallbacks) {
            return (MainActivityCallbacks) activity;
        }
        throw new ClassCastException("activity should implement ToolbarInteractionInterface");
    }


    /**
     * Shows the voice tooltip only when the toolbar exists, the fragment is attached, the view
     * carries no tag yet, voice config is enabled with a tooltip, and the shown count is below the
     * configured limit. With a limit of 3 and a stored count of 2, the tip shows and the count
     * rises to 3, so no later build shows it again.
     */
    private void showVoiceTooltip(Fragment fragment, ImageView targetView) {
        if (toolbar != null && fragment.isAdded() && targetView.getTag(R.id.tag_id) == null) {
            SearchBarConfig searchBarConfig = FlipkartApplication.getConfigManager().getSearchByVoiceConfig();
            int toolTipCount = AppPreferences.instance().getVoiceTooltipShownCount();
            if (searchBarConfig != null && searchBarConfig.enabled && searchBarConfig.toolbarIconTooltip != null && searchBarConfig.toolbarIconTooltipCount > toolTipCount) {
                // ViewModelProviders scopes the helper to the fragment, so attachCyvaLor gets the
                // same instance for the same fragment.
                GuidedNavigationHelper helper = ViewModelProviders.of(fragment).get(GuidedNavigationHelper.class);
                CyvaLorItem guidedNavigationHelper = JsonUtils2.getSerializer(FlipkartApplication.getAppContext())
                        .deserializeCyvaLorTip(searchBarConfig.toolbarIconTooltip.toString());
                // The count is increased before the tip is shown, so a failure while showing still
                // uses up one of the allowed showings.
                AppPreferences.instance().incrementVoiceTooltipShownCount();
                // The tag marks this view as having had a tip, which the null-tag check above uses
                // to stop repeats on the same view.
                targetView.setTag(R.id.tag_id, guidedNavigationHelper.gnId);
                helper.handleGuidedNavigation(targetView, guidedNavigationHelper);
            }
        }
    }

    public ImageView getLogoIcon() {
        return logoIcon;
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * build reassigns this drawable, so the value set here only matters until the next build.
     */
    public void setmActionBarBackgroundDrawable(Drawable drawable) {
        actionBarBackground = drawable;
    }

    /**
     * Replaces the whole mask; views change only on the next build.
     */
    public void setIconVisibility(long flags) {
        iconVisibilityFlags = flags;
    }


    /**
     * Same effect as setIconVisibility: the whole mask is replaced and applied on the next build.
     */
    public void setIconVisibilityFlags(long flags) {
        iconVisibilityFlags = flags;
    }

    /**
     * Must be called before build, setNavigationClickListener and showNavigationIcon; the last two
     * use the toolbar without a null check.
     */
    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setAppBar(AppBarLayout appBar) {
        this.appBar = appBar;
    }

    /**
     * Only stored. The next build renders it, and until then setTitle already ignores plain
     * titles.
     */
    public void setTitleWidgetData(ResponseDataEvent data, MenuClickListener listener) {
        this.titleWidget = data;
        this.titleWidgetCallback = listener;
    }

    /**
     * Returns false when no build has found a title container or the view is null; build uses the
     * result to decide whether the plain title gets a click listener. On success the plain title
     * is hidden, and in the light theme the toolbar is tinted again.
     */
    public boolean setTitleView(View view) {
        if (titleContainer == null || view == null) {
            return false;
        } else {
            titleView.setVisibility(View.GONE);
            titleContainer.removeAllViews();
            titleContainer.addView(view);
            titleContainer.setVisibility(View.VISIBLE);
            if (this.theme == BaseWidget.WidgetTheme.light) {
                tintIconsForLightTheme(toolbar);
            }
            return true;
        }
    }


    private void onLogoClick(View view) {
        toolbarInteraction.onLogoIconClick();
    }

    private void onCloseClick(View view) {
        toolbarInteraction.onClosePressed();
    }

    /**
     * Each click makes a new impression id and opens the notification page with source "IN_APP".
     */
    private void onNotificationClick(View view) {
        toolbarInteraction.openInAppNotificationPage(true, new ImpressionInfo(DGEventsController.generateImpressionId(), null, null), "IN_APP");
    }

    private void onBackClick(View view) {
        toolbarInteraction.onBackPressed();
    }

    private void onNavigationBackClick(View view) {
        toolbarInteraction.onBackPressed();
    }

    /**
     * Opens the wish list, then hides the dot and resets the session count to 0. The next build
     * therefore keeps the dot hidden, because it only shows the dot when the count is above zero.
     */
    private void onWishListClick(View view) {
        toolbarInteraction.openWishListPage();

        // Turn off wish list dot
        if (wishListView != null) {
            wishListView.setVisibility(View.GONE);
        }

        // Clear wish list session counter here
        AppPreferences appPreferences = AppPreferences.instance();
        appPreferences.edit().changeWishListSessionCount(0).apply();
    }

    /**
     * The marketplace is passed only for the base fragment type; any other fragment sends null.
     */
    private void onSearchClick(Fragment fragment, View view) {
        toolbarInteraction.openSearchPage(fragment instanceof FlipkartBaseFragment ? ((FlipkartBaseFragment) fragment).getMarketplace() : null);
    }

    /**
     * Same routing as onSearchClick, used by the whole search holder layout.
     */
    private void onSearchIconClick(Fragment fragment, View view) {
        toolbarInteraction.openSearchPage(fragment instanceof FlipkartBaseFragment ? ((FlipkartBaseFragment) fragment).getMarketplace() : null);
    }

    private void onHelpClick(View view) {
        toolbarInteraction.onHelpIconClick();
    }

    /**
     * Stops any speech playing before the voice menu opens.
     */
    private void onVoiceClick(View view) {
        VoiceAutoListenHelper.INSTANCE.stopCurrentTts(view.getContext());
        toolbarInteraction.onVoiceMenuIconClick();
    }

    private void onCartClick(View view) {
        toolbarInteraction.doShowCart();
    }

    private void onHomeClick(View view) {
        toolbarInteraction.onHomePressed();
    }

    /**
     * Uses the impression id created in build for the language icon, so the click event matches
     * its impression. It then runs the configured action with the last page type from preferences.
     */
    private void onLanguageClick(ImpressionInfo info, String sourcePage, LanguageConfig languageConfig, View view) {
        OmnitureTracker.sendChooseLanguageHeaderIconClick();
        ingestEvent4(new DiscoveryContentClick(0,
                info,
                sourcePage,
                null, null));
        ActionRouter.performAction(languageConfig.chooseLanguageIconAction, activity, AppPreferences.instance().getLastPageTypeInPageTypeUtil(), null);
    }

    private void onBasketClick(View view) {
        toolbarInteraction.onVoiceBasketClick();
    }

    private void onCustomMenuItemClick(CustomMenuItem menuItem, View view) {
        toolbarInteraction.onCustomMenuItemPressed(menuItem.id);
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it registers the host, tears down the
     * helper's view state and destroys any open tooltip, then opens guided navigation. The
     * configured home action is passed only in the Home state; every other state passes null.
     */
    private void onCyvaLorClick(Fragment activeFragment, GuidedNavigationHelper navigationHelper,
                                  CyvaLorConfig config, View v) {
        if (activeFragment.isAdded()) {

            if (activeFragment instanceof CyvaLorHost) {
                ((CyvaLorHost) activeFragment).registerGNFragment();
            }

            navigationHelper.onHostDestroyView();

            TooltipManager guidedNavigationTipManager = navigationHelper.getTooltipManager();
            if (guidedNavigationTipManager != null) {
                guidedNavigationTipManager.destroy();
            }

            toolbarInteraction.openGuidedNavigation(ToolbarState.Home.equals(toolbarState) ? config.homePageAction : null);
        }
    }

    private void onTitleClick(View view) {
        toolbarInteraction.onTitleClick();
    }

    /**
     * Events are dropped when the activity is not a HomeFragmentHolderActivity.
     */
    private void ingestEvent4(DGEvent dgEvent) {
        if (activity instanceof HomeFragmentHolderActivity) {
            ((HomeFragmentHolderActivity) activity).ingestEvent(dgEvent);
        }
    }

    /**
     * Alpha is set only above SDK 18 and only when a drawable exists; otherwise the call has no
     * effect.
     */
    private void setIconAlpha(int value) {
        try {
            if (DeviceInfo.getAndroidSDKVersion() > 18 && actionBarBackground != null) {
                actionBarBackground.setAlpha(value);
            }
            //Looks like some devices are not supporting this method.
        } catch (NoSuchMethodError e) {
            Logger2.printStackTrace(e);
        }
    }

    /**
     * Every state resets actionBarBackground to the default drawable, but only Home does more. If
     * the app bar exists and a home theme is configured, an image background with a non-empty hint
     * is sized and applied to the app bar. Without an image, a non-empty color string becomes a
     * ColorDrawable instead.
     */
    private void applyBackground(Context context, AppBarLayout appBar, ToolbarState toolbarState) {
        actionBarBackground = DrawableHelper.getDrawable(toolbar.getContext(), R.drawable.tool_bar_bg);

        switch (toolbarState) {
            case Home:
                if (appBar != null) {
                    DrawableHelper.setBackground(appBar, DrawableHelper.getDrawable(toolbar.getContext(), R.color.tool_bar_bg));
                }
                //checking if HomePage Background is there
                LayoutDetails colorImageObject = FlipkartApplication.getConfigManager().getHomePageTheme();
                if (colorImageObject != null && appBar != null) {
                    try {
                        ScreenProperties backgroundImage = colorImageObject.backgroundImage;
                        if (backgroundImage != null) {
                            String source = backgroundImage.hint;
                            if (!TextUtils.isEmpty(source)) {
                                int heightInDp = backgroundImage.height;
                                int widthInDp = backgroundImage.width;
                                int headerLayoutHeightDp = colorImageObject.headerHeight;
                                // A width of 0 dp means the full screen width; any other width is
                                // converted from dp.
                                int widthpx = widthInDp == 0 ? ScreenUtils.getScreenWidth(context) : ScreenUtils.dpToPx(context, widthInDp);
                                int heightpx = 0;
                                // A positive configured height is used directly. Otherwise the
                                // height comes from the width and the image source, and it stays 0
                                // when there is no source.
                                if (heightInDp > 0) {
                                    heightpx = ScreenUtils.dpToPx(context, heightInDp);
                                } else {
                                    String url = backgroundImage.source;
                                    if (url != null) {
                                        heightpx = ImageUtils.getHeight(widthpx, url, 0);
                                    }
                                }

                                // 48 dp is added to the configured header height before
                                // conversion. With a header of 56 dp at 3x density the toolbar
                                // part is 104 dp, or 312 px, so a 400 px image leaves an 88 px
                                // strip.
                                headerLayoutHeightDp = headerLayoutHeightDp + 48;
                                int toolbarHeight = ScreenUtils.dpToPx(context, headerLayoutHeightDp);
                                int headerImageHeightPx = heightpx - toolbarHeight;

                                // The strip is filled by a blank view of that height in
                                // header_layout. Old children are removed first, so repeated
                                // builds do not stack blank views, and nothing is added when the
                                // strip is 0 or negative.
                                LinearLayout headerLayout = (LinearLayout) appBar.findViewById(R.id.header_layout);
                                if (headerLayout != null && headerImageHeightPx > 0) {
                                    View view = new View(toolbar.getContext());
                                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerImageHeightPx);
                                    view.setLayoutParams(params);
                                    headerLayout.removeAllViews();
                                    headerLayout.addView(view);
                                }
                                ActionBarBackground.setActionBarDrawableV2(source, heightpx, widthpx, appBar, this, colorImageObject);
                                // The toolbar gets a transparent background, so the image set on
                                // the app bar shows behind it.
                                DrawableHelper.setBackground(toolbar, DrawableHelper.getDrawable(toolbar.getContext(), android.R.color.transparent));
                            }
                        } else {
                            String colorStr = colorImageObject.backgroundColor;
                            if (!TextUtils.isEmpty(colorStr)) {
                                int color = ColorUtils.parseColor(toolbar.getContext(), colorStr, R.color.tool_bar_bg);
                                actionBarBackground = new ColorDrawable(color);
                            }
                        }
                    } catch (Exception e) {
                        Logger2.printStackTrace(e);
                    }
                }
                break;
        }
    }

    /**
     * Returns false only in the Home state with a home theme configured. Home without a theme
     * falls into default and returns true, and a null state also gives true.
     */
    private boolean shouldShowDefaultBackground() {
        if (toolbarState != null) {
            switch (toolbarState) {
                case Home:
                    LayoutDetails colorImageObject = FlipkartApplication.getConfigManager().getHomePageTheme();
                    if (colorImageObject != null) {
                        return false;
                    }
                default:
                    return true;
            }
        }
        return true;

    }

    /**
     * Runs only when the bottom navigation bar is disabled.
     */
    private void resetTitleIfNoBottomNav(){
        if(!FlipkartApplication.getConfigManager().isBottomNavigationBarEnabled()) {
            resetTitle();
        }
    }

    /**
     * With the icon cleared, build shows no navigation icon, while the account string still
     * becomes the navigation description.
     */
    private void resetTitle() {
        navigationIcon = null;
        navigationContentDescription = activity.getResources().getString(R.string.nav_my_account);
    }

    /**
     * Starts from the default drawable, replaces it with the configured color, and asks
     * ActionBarBackground for an image when one resolves. Whatever the config holds, the toolbar
     * background and the status bar always end up in the color argument.
     */
    private void applyActionBarTheme(Context context, Fragment fragment, Toolbar toolbar, int color) {
        actionBarBackground = DrawableHelper.getDrawable(activity.getApplicationContext(), R.drawable.tool_bar_bg);

        LayoutDetails colorImageobj = FlipkartApplication.getConfigManager().getActionBarTheme();

        if (colorImageobj != null) {
            try {
                String colorStr = colorImageobj.backgroundColor;

                if (!TextUtils.isEmpty(colorStr)) {
                    int appBgColor = ColorUtils.parseColor(context, colorStr, R.color.tool_bar_bg);
                    actionBarBackground = new ColorDrawable(appBgColor);
                }

                if (colorImageobj.backgroundImage != null) {
                    FkRukminiRequest imageUrl = ImageUtils.getImageUrl(context, colorImageobj.backgroundImage.imageMap);
                    if (imageUrl != null) {
                        ActionBarBackground.setActionBarDrawable(fragment, imageUrl, toolbar, this, colorImageobj);
                    }
                }

            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }

        toolbar.setBackgroundColor(color);
        AppUiUtils.changeStatusBarColor(activity, color);
    }

    /**
     * White header needs the config switch and a screen that is neither grocery nor hyperlocal.
     */
    private boolean shouldUseWhiteHeader() {
        return FlipkartApplication.getConfigManager().getWhiteHeaderEnabled() && !groceryMode && !hyperlocal;
    }

    /**
     * A disabled item is drawn at half alpha and gets no click listener. Text is blue under the
     * white header and white otherwise, with the end spacing taken from a dimension resource.
     */
    private View buildMenuItemView(CustomMenuItem item) {
        int spacing = (int) activity.getResources().getDimension(R.dimen.menu_cart_button_text_margin_end);
        CustomRobotoMediumTextView textView = new CustomRobotoMediumTextView(activity);
        textView.setText(item.label);
        textView.setTextColor(shouldUseWhiteHeader() ? Color.BLUE : Color.WHITE);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 0, spacing, 0);
        textView.setAlpha(item.enabled ? 1f : 0.5f);
        if (item.enabled) {
            textView.setOnClickListener(view -> onCustomMenuItemClick(item, view));
        }

        return textView;
    }

    private void setNavIconAndDescription(ImageView view) {
        Resources resources = activity.getResources();
        view.setImageResource(getDefaultNavIconRes());
        view.setContentDescription(resources.getString(R.string.nav_flipkart_home));
    }

    /**
     * The logo's layout params must be RelativeLayout params or the cast throws, and the 16 margin
     * is in raw pixels. The pending lockin animation is only consumed on the non-white-header
     * path.
     */
    private void configureLogo(ImageView logoIcon) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoIcon.getLayoutParams();
        layoutParams.setMargins(16, 0, 0, 0);
        logoIcon.setLayoutParams(layoutParams);
        if (FlipkartApplication.getConfigManager().getWhiteHeaderEnabled()) {
            setWhiteLogo(logoIcon);
        } else {
            setNavIconAndDescription(logoIcon);
            if (lockinAnimationPending) {
                showLockinIcon();
                lockinAnimationPending = false;
            }
        }
    }

    private void setSoftInputMode2(int softInputMode) {
        this.softInputMode = softInputMode;
    }

    private void setLayoutRes(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    private void setWhiteLogo(ImageView logoIcon) {
        logoIcon.setPadding(0, 0, 0, 0);
        logoIcon.setImageResource(R.drawable.ic_white_toolbar_logo_fk);
    }

    /**
     * The stored animation state is set to false even when no lockin icon was found.
     */
    private void startLockinAnimation() {
        if (lockinIcon != null) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.lockin_icon_animation);
            lockinIcon.startAnimation(animation);
        }
        LockinStateManager.LockinEditor editor = FlipkartApplication.getLockinStateManager().edit();
        editor.saveLockinActiveAnimationState(false);
        editor.apply();
    }

    private void showLockinIcon() {
        if (lockinIcon != null) {
            lockinIcon.setVisibility(View.VISIBLE);
            startLockinAnimation();
        }
    }

    // Shows the cart nudge tooltip with the number of items currently in the cart.
    private void showCartBadge(Fragment fragment, View cartIconView, int cartItemsCount) {
        // The count text is written into the shared config's tooltip before attachCyvaLor
        // deserializes it. For example 1 gives "1 item in cart" and 3 gives "3 items in cart".
        if (cartItemsCount > 0) {
            CyvaLorConfig cartCyvaLorConfig = FlipkartApplication.getConfigManager().getCartCyvaLorConfig();
            if (cartCyvaLorConfig != null && FlipkartApplication.getConfigManager().isCartNudgeEnabled()) {
                cartCyvaLorConfig.toolTip.getAsJsonObject("data")
                        .addProperty("text", cartItemsCount + (cartItemsCount == 1 ? " item" : " items") + " in cart");
                attachCyvaLor(fragment, cartIconView, cartCyvaLorConfig, CyvaLorForIcon.CART_ICON);
            }
        }
    }

    /**
     * Does nothing unless the toolbar, config, tooltip and view exist, the feature is enabled and
     * the fragment is attached. A tip shows only in the Home state, for a visible view, when the
     * toolbar's tag_id is a non-empty String; a tag of another type fails the cast. For CART_ICON
     * the preference is marked before showing, so the nudge appears once. GUIDED_NAV_ICON gets its
     * click listener whenever it is visible, shown tip or not.
     */
    private void attachCyvaLor(Fragment fragment, View targetView, CyvaLorConfig config, CyvaLorForIcon icon) {
        if (toolbar != null && config != null && config.cyvaLorEnabled && targetView != null && config.toolTip != null && fragment.isAdded()) {
            GuidedNavigationHelper helper = ViewModelProviders.of(fragment).get(GuidedNavigationHelper.class);
            CyvaLorItem cyvaLorItem = JsonUtils2.getSerializer(FlipkartApplication.getAppContext())
                    .deserializeCyvaLorTip(config.toolTip.toString());
            if (!TextUtils.isEmpty((String) toolbar.getTag(R.id.tag_id)) && ToolbarState.Home.equals(toolbarState)
                    && targetView.getVisibility() == View.VISIBLE) {
                boolean alreadyShown = false;
                switch (icon) {
                    case GUIDED_NAV_ICON:
                        // GuidedNavigationHelper sets this flag once the toolbar tip has shown.
                        alreadyShown = AppPreferences.instance().getBoolean(AppPreferences.toolbarTip);
                        break;
                    case CART_ICON:
                        alreadyShown = AppPreferences.instance().isCartNudgeShown();
                        if (!alreadyShown) {
                            AppPreferences.instance().edit().setCartNudgeShown(true).apply();
                        }
                        break;
                    default:
                        break;
                }
                if (!alreadyShown) {
                    targetView.setTag(R.id.tag_id, cyvaLorItem.gnId);
                    helper.handleGuidedNavigation(targetView, cyvaLorItem);
                }
            }
            if (targetView.getVisibility() == View.VISIBLE && icon.equals(CyvaLorForIcon.GUIDED_NAV_ICON)) {
                targetView.setOnClickListener(v -> onCyvaLorClick(fragment, helper, config, v));
            }
        }
    }

    /**
     * Clears the navigation icon and sets the account description, the same as resetTitle.
     */
    public void setDefaultIconNull() {
        resetTitle();
    }

    /**
     * The drawable is loaded now but only shown by the next build or showNavigationIcon. false
     * with the BridgeWebview state gives the back arrow.
     */
    public void setDefaultIcon(Context context, boolean useDefaultIcon) {

        int iconResource = R.drawable.ic_toolbar_logo_fk;

        if (!useDefaultIcon) {
            iconResource = toolbarState == ToolbarState.BridgeWebview ? R.drawable.ic_bridge_back : R.drawable.ic_toolbar_logo;
        }

        navigationIcon = DrawableHelper.getDrawable(context, iconResource);
    }

    /**
     * Finds views by id inside the toolbar, so it only reaches views from the current build. The
     * three search icons use getIconColor; the cart, notification, title, hint and the listed
     * buttons use one fixed color literal, and the navigation icon gets that literal with
     * SRC_ATOP.
     */
    private void tintIconsForLightTheme(Toolbar toolbar) {
        if (toolbar != null) {
            if (toolbar.getNavigationIcon() != null) {
                toolbar.getNavigationIcon().setColorFilter(Color.parseColor("#454749"), PorterDuff.Mode.SRC_ATOP);
            }
            ImageView searchIcon = (ImageView) toolbar.findViewById(R.id.ic_search);
            if (searchIcon != null) {
                searchIcon.setColorFilter(getIconColor());
            }
            ImageView voiceSearchIcon = (ImageView) toolbar.findViewById(R.id.ic_search_by_voice);
            if (voiceSearchIcon != null) {
                voiceSearchIcon.setColorFilter(getIconColor());
            }
            ImageView imageSearchIcon = (ImageView) toolbar.findViewById(R.id.ic_imageSearch);
            if (imageSearchIcon != null) {
                imageSearchIcon.setColorFilter(getIconColor());
            }

            View cartHolderLayout = toolbar.findViewById(R.id.cart_holder);
            if (cartHolderLayout != null) {
                ImageView cartIcon = (ImageView) cartHolderLayout.findViewById(R.id.ic_cart);
                if (cartIcon != null) {
                    cartIcon.setColorFilter(Color.parseColor("#454749"));
                }
            }
            View notificationHolderLayout = toolbar.findViewById(R.id.layout_notification);
            if (notificationHolderLayout != null) {
                ImageView notificationIcon = (ImageView) notificationHolderLayout.findViewById(R.id.img_toolbar_notification);
                if (notificationIcon != null) {
                    notificationIcon.setColorFilter(Color.parseColor("#454749"));
                }
            }
            setActionBarTitleColor(Color.parseColor("#454749"));
            CustomRobotoMediumTextView tvSearch = (CustomRobotoMediumTextView) toolbar.findViewById(R.id.tv_search);
            if (tvSearch != null) {
                tvSearch.setTextColor(Color.parseColor("#454749"));
            }
            TextView hintTextView = (TextView) toolbar.findViewById(R.id.hint_text);
            if (hintTextView != null) {
                hintTextView.setTextColor(Color.parseColor("#454749"));
            }
            // Each of these ids must be an ImageView when present, or the cast throws.
            int[] itemIds = {R.id.toolbar_action_icon, R.id.nav_back, R.id.header_wish_list, R.id.guided_nav_layout, R.id.ic_home_logo, R.id.ic_close_toolbar};
            for (int itemId : itemIds) {
                ImageView buttonView = (ImageView) toolbar.findViewById(itemId);
                if (buttonView != null) {
                    buttonView.setColorFilter(Color.parseColor("#454749"));
                }
            }
        }
    }

    /**
     * Makes the plain title clickable unless the new search experience is active.
     */
    private void setTitleClickListener(boolean attachTitleCick) {
        // build passes false when a title widget was shown, so the widget keeps its own click
        // handling.
        if (titleView != null && attachTitleCick && !newExperience) {
            titleView.setOnClickListener(view -> this.onTitleClick(view));
        }
    }

    @SuppressLint("ResourceType")
    public View build(Fragment fragment) {
        // Same as build with no cart reset request.
        return build(fragment, false);
    }

    /**
     * Returns the inflated root, or null when no toolbar was set. The icon mask must already
     * reflect the wanted state, since every visibility decision below reads it.
     */
    @SuppressLint("ResourceType")
    public View build(Fragment fragment, boolean cartResetNeeded) {
        View rootView = null;
        if (toolbar != null) {
            // The index moves only when a child is kept, because removeView shifts later children
            // down. For children [A, Menu, B]: A is removed and Menu moves to 0 and is kept, so
            // the index becomes 1 and B is removed, leaving only the ActionMenuView.
            for (int index = 0; index < toolbar.getChildCount(); ) {
                View v = toolbar.getChildAt(index);
                if (v instanceof ActionMenuView) {
                    index++;
                } else {
                    toolbar.removeView(v);
                }
            }

            // The old experience installs the navigation icon with no gap after it. The new
            // experience zeroes both relative insets and leaves the navigation icon as it is.
            if (!newExperience) {
                toolbar.setNavigationIcon(navigationIcon);
                toolbar.setContentInsetStartWithNavigation(0);
            } else {
                toolbar.setContentInsetsRelative(0, 0);
            }
            ToolbarUtils.addElevationToToolbar(appBar, toolbar, toolbarElevation);
            LayoutInflater inflater = LayoutInflater.from(this.activity);

            // Inflated without a parent, so the root's own layout attributes are not applied. It
            // is added to the toolbar further below, after all of its views are set up.
            rootView = inflater.inflate(layoutResId == -1 ? R.layout.custom_toolbar : layoutResId, null);
            LinearLayout custom_menu_layout = (LinearLayout) rootView.findViewById(R.id.custom_menu_layout);
            logoIcon = (ImageView) rootView.findViewById(R.id.ic_toolbar_logo);
            lockinIcon = (ImageView) rootView.findViewById(R.id.lockin_icon);
            homeIcon = rootView.findViewById(R.id.ic_home_logo);
            vernacIcon = rootView.findViewById(R.id.iv_lang);
            titleContainer = rootView.findViewById(R.id.title_container_layout);
            searchIcon = (ImageView) rootView.findViewById(R.id.ic_search);
            voiceSearchIcon = (ImageView) rootView.findViewById(R.id.ic_search_by_voice);
            imageSearchIcon = rootView.findViewById(R.id.ic_imageSearch);
            View closeLayout = rootView.findViewById(R.id.ic_close_toolbar);
            LinearLayout searchHolderLayout = rootView.findViewById(R.id.search_holder);
            View cartLayout = rootView.findViewById(R.id.cart_holder);
            View basketLayout = rootView.findViewById(R.id.basket_holder);
            ImageView cyvaLorHolderLayout = rootView.findViewById(R.id.guided_nav_layout);
            View replyLayout = rootView.findViewById(R.id.layout_notification);
            View backLayout = rootView.findViewById(R.id.nav_back);
            View wishListLayout = rootView.findViewById(R.id.header_wish_list);
            View helpHolderLayout = rootView.findViewById(R.id.ic_help);
            View voiceSearchLayout = rootView.findViewById(R.id.ic_search_by_voice_layout);
            View navBack = rootView.findViewById(R.id.my_nav_back);
            wishListView = rootView.findViewById(R.id.wish_list_add_black_dot_view);
            titleView = (CustomRobotoRegularTextView) rootView.findViewById(R.id.tv_title);

            Resources resources = activity.getResources();

            //show logo
            if (logoIcon != null) {
                // Bit 0x1 shows the logo with its styling and click handler; without it the logo
                // is hidden.
                if ((iconVisibilityFlags & 0x1L) != 0) {
                    configureLogo(logoIcon);
                    logoIcon.setOnClickListener(view -> onLogoClick(view));
                    logoIcon.invalidate();
                    logoIcon.setVisibility(View.VISIBLE);
                } else {
                    logoIcon.setVisibility(View.GONE);
                }
            }

            //show close
            if (closeLayout != null) {
                closeLayout.setOnClickListener(view -> onCloseClick(view));
            }

            if (titleView != null) {
                // Bit 0x40 controls the plain title. setTitle also checks this bit before writing
                // text.
                titleView.setVisibility((iconVisibilityFlags & 0x40L) != 0 ? View.VISIBLE : View.GONE);
            }

            if (searchIcon != null) {
                searchIcon.setVisibility((iconVisibilityFlags & 0x2L) != 0 ? View.VISIBLE : View.GONE);
                if (searchIcon.getVisibility() == View.VISIBLE) {
                    searchIcon.setContentDescription(resources.getString(R.string.toolbar_search_icon_content_desc));
                    searchIcon.setOnClickListener(view -> onSearchClick(fragment, view));
                }
            } else if ((iconVisibilityFlags & 0x2L) != 0) {
                iconVisibilityFlags &= ~0x2L;
            }
            if (searchHolderLayout != null) {
                // The search holder is clickable whatever the mask, since it has no bit of its
                // own.
                searchHolderLayout.setOnClickListener(searchIconView -> onSearchIconClick(fragment, searchIconView));
            }
            if (helpHolderLayout != null) {
                helpHolderLayout.setVisibility((iconVisibilityFlags & 0x20L) != 0 ? View.VISIBLE : View.GONE);
                if (helpHolderLayout.getVisibility() == View.VISIBLE) {
                    helpHolderLayout.setOnClickListener(helpHolderView -> onHelpClick(helpHolderView));
                }
            } else if ((iconVisibilityFlags & 0x20L) != 0) {
                iconVisibilityFlags &= ~0x20L;
            }

            if (voiceSearchLayout != null) {
                voiceSearchLayout.setVisibility((iconVisibilityFlags & 0x100L) != 0 ? View.VISIBLE : View.GONE);
                if (voiceSearchLayout.getVisibility() == View.VISIBLE) {
                    voiceSearchLayout.setOnClickListener(voiceIconView -> onVoiceClick(voiceIconView));
                }
            } else if ((iconVisibilityFlags & 0x100L) != 0) {
                iconVisibilityFlags &= ~0x100L;
            }

            if (cyvaLorHolderLayout != null) {
                CyvaLorConfig cyvaLorConfig = FlipkartApplication.getConfigManager().getCyvaLorConfig();
                // The guided-navigation icon needs the feature enabled in config as well as bit
                // 0x10; a disabled config hides it regardless of the mask.
                if (cyvaLorConfig != null && cyvaLorConfig.cyvaLorEnabled) {
                    cyvaLorHolderLayout.setVisibility((iconVisibilityFlags & 0x10L) != 0 ? View.VISIBLE : View.GONE);
                } else {
                    cyvaLorHolderLayout.setVisibility(View.GONE);
                }
            } else if ((iconVisibilityFlags & 0x10L) != 0) {
                iconVisibilityFlags &= ~0x10L;
            }

            ///show cart
            if (cartLayout != null) {
                cartLayout.setVisibility((iconVisibilityFlags & 0x4L) != 0 ? View.VISIBLE : View.GONE);
                // The count badge is written only for a nonzero count. The nudge tooltip below is
                // attempted only when the cart is visible and ic_cart exists.
                if ((iconVisibilityFlags & 0x4L) != 0) {
                    cartLayout.setContentDescription(resources.getString(R.string.toolbar_cart_icon_content_desc));
                    int cartItemsCount = AppPreferences.instance().getCartItemsCount();
                    if (cartItemsCount != 0) {
                        TextView tvCartCount = (TextView) cartLayout.findViewById(R.id.tv_cart_count);
                        if (tvCartCount != null) {
                            tvCartCount.setVisibility(View.VISIBLE);
                            tvCartCount.setText(String.valueOf(cartItemsCount));
                            tvCartCount.setContentDescription(tvCartCount.getContext().getString(R.string.toolbar_cart_count_content_desc, cartItemsCount));
                        }
                    }
                    cartLayout.setOnClickListener(cartIconView -> onCartClick(cartIconView));
                    //add cart guided navigation, will only be executed if cart layout is visible
                    View cartIconView = cartLayout.findViewById(R.id.ic_cart);
                    if (cartIconView != null) {
                        showCartBadge(fragment, cartIconView, cartItemsCount);
                    }
                }
            } else if ((iconVisibilityFlags & 0x4L) != 0) {
                iconVisibilityFlags &= ~0x4L;
            }

            if (homeIcon != null) {
                // The home icon needs both the A/B switch and bit 0x2000; the bit is not cleared
                // when the view is missing.
                if (FlipkartApplication.getConfigManager().isHomeIconAbEnabled() && (iconVisibilityFlags & 0x2000L) != 0) {
                    homeIcon.setVisibility(View.VISIBLE);
                    homeIcon.setContentDescription(resources.getString(R.string.toolbar_home_icon_content_desc));
                    homeIcon.setOnClickListener(homeView -> onHomeClick(homeView));
                } else {
                    homeIcon.setVisibility(View.GONE);
                }
            }

            if (vernacIcon != null) {
                LanguageConfig languageConfig = FlipkartApplication.getConfigManager().getVernacConfig();
                // While the language icon is shown, each build sends one impression with a fresh
                // id, and the click sends its click event with that id.
                if (languageConfig != null && languageConfig.chooseLanguageIconEnabled && ((iconVisibilityFlags & 0x800L) != 0)) {
                    ImpressionInfo impressionInfo = new ImpressionInfo(DGEventsController.generateImpressionId(), null, null);
                    ingestEvent4(new DiscoveryContentImpression(0,
                            impressionInfo,
                            "Language_Header",
                            null, null));
                    vernacIcon.setVisibility(View.VISIBLE);
                    vernacIcon.setOnClickListener(languageView -> onLanguageClick(impressionInfo,
                            "Language_Header",
                            languageConfig, languageView));
                } else {
                    vernacIcon.setVisibility(View.GONE);
                }
            }

            if (basketLayout != null) {
                // Bit 0x200 shows the basket; its count badge is only written when nonzero.
                basketLayout.setVisibility((iconVisibilityFlags & 0x200L) != 0 ? View.VISIBLE : View.GONE);
                if ((iconVisibilityFlags & 0x200L) != 0) {
                    int basketItemsCount = AppPreferences.instance().getBasketItemsCount();
                    if (basketItemsCount != 0) {
                        TextView tvCartCount = (TextView) basketLayout.findViewById(R.id.tv_basket_count);
                        if (tvCartCount != null) {
                            tvCartCount.setText(String.valueOf(basketItemsCount));
                            tvCartCount.setVisibility(View.VISIBLE);
                        }
                    }
                    basketLayout.setOnClickListener(basketView -> onBasketClick(basketView));
                }
            } else if ((iconVisibilityFlags & 0x200L) != 0) {
                iconVisibilityFlags &= ~0x200L;
            }

            if (replyLayout != null) {
                // Bit 0x8 shows the notification icon; the bit stays set even if this view is
                // missing.
                replyLayout.setVisibility((iconVisibilityFlags & 0x8L) != 0 ? View.VISIBLE : View.GONE);

                if ((iconVisibilityFlags & 0x8L) != 0) {
                    replyLayout.setContentDescription(resources.getString(R.string.notif_content_desc_text));
                    replyLayout.setOnClickListener(view -> onNotificationClick(view));
                }
            }

            if (backLayout != null) {
                // Visibility follows bit 0x1000, but the click listener is attached either way.
                backLayout.setVisibility((iconVisibilityFlags & 0x1000L) != 0 ? View.VISIBLE : View.GONE);
                backLayout.setOnClickListener(view -> onBackClick(view));
            }

            // This back button is only made visible, never hidden, and only in the new experience.
            if (navBack != null && this.newExperience) {
                navBack.setVisibility(View.VISIBLE);
                navBack.setOnClickListener(view -> onNavigationBackClick(view));
            }

            // Asks the holder activity to set up the toolbar again; ignored for any other
            // activity.
            if (cartResetNeeded) {
                if (this.activity instanceof HomeFragmentHolderActivity) {
                    ((HomeFragmentHolderActivity) activity).initToolbar(toolbar);
                }
            }

            if (wishListLayout != null) {
                wishListLayout.setVisibility((iconVisibilityFlags & 0x80L) != 0 ? View.VISIBLE : View.GONE);
                wishListLayout.setOnClickListener(view -> onWishListClick(view));

                if (wishListLayout.getVisibility() == View.VISIBLE) {
                    // The dot appears only while the session wish list count is positive.
                    setWishListStatusVisibility(AppPreferences.instance().getWishListSessionCount() > 0);
                }
            }

            // Items are appended to a freshly inflated layout, so earlier builds' buttons do not
            // remain.
            if (custom_menu_layout != null && customMenuItems != null && !customMenuItems.isEmpty()) {
                for (CustomMenuItem menuItem : customMenuItems) {
                    if (menuItem != null) {
                        custom_menu_layout.addView(buildMenuItemView(menuItem));
                    }
                }
            }

            if (softInputMode != 0) {
                this.activity.getWindow().setSoftInputMode(softInputMode);
            }

            // Added only after all child views are configured, so everything below works on a
            // toolbar that holds the new layout.
            toolbar.addView(rootView);

            // Order matters: applyBackground runs second and replaces actionBarBackground again,
            // and only then is alpha set to fully opaque on the drawable that remains.
            applyActionBarTheme(activity.getApplicationContext(), fragment, toolbar, toolbarColor);
            applyBackground(activity.getApplicationContext(), appBar, toolbarState);
            setActionBarBgAlpha(255);

            if (voiceSearchIcon != null) {
                // Bit 0x400 controls this icon, separate from the 0x100 voice layout. The 500 ms
                // debounce turns rapid taps into one call, and a null voiceSearchScreen sends
                // "ReactScreen".
                voiceSearchIcon.setVisibility((iconVisibilityFlags & 0x400L) != 0 ? View.VISIBLE : View.GONE);
                if (voiceSearchIcon.getVisibility() == View.VISIBLE) {
                    ImpressionInfo impressionInfo = new ImpressionInfo(DGEventsController.generateImpressionId(), null, null);
                    voiceSearchIcon.setImageResource(newExperience ? R.drawable.ic_voice_search_new : R.drawable.ic_voice_search);
                    voiceSearchIcon.setOnClickListener(new DebouncedClickListener(500L) {
                        @Override
                        public void onDebouncedClick(View voiceSearchIconView) {
                            toolbarInteraction.onSearchByVoiceClick(voiceSearchScreen == null ? "ReactScreen" : voiceSearchScreen, impressionInfo);
                        }
                    });
                    // Each build that shows the icon may show the tooltip and always sends a voice
                    // impression.
                    this.showVoiceTooltip(fragment, voiceSearchIcon);
                    VoiceSearchHelper.sendImpressionEvent(activity, impressionInfo);
                }
            } else if ((iconVisibilityFlags & 0x400L) != 0) {
                iconVisibilityFlags &= ~0x400L;
            }
            if (imageSearchIcon != null) {
                // Bit 0x8000 controls image search. The click passes both the image search screen
                // and the constructor's screen name, with an impression id shared with the event
                // sent below.
                imageSearchIcon.setVisibility((iconVisibilityFlags & 0x8000L) != 0 ? View.VISIBLE : View.GONE);
                if (imageSearchIcon.getVisibility() == View.VISIBLE) {
                    ImpressionInfo impressionInfo = new ImpressionInfo(DGEventsController.generateImpressionId(), null, null);
                    imageSearchIcon.setImageResource(R.drawable.ic_image_search);
                    imageSearchIcon.setOnClickListener(new DebouncedClickListener(500L) {
                        @Override
                        public void onDebouncedClick(View view) {
                            toolbarInteraction.onImageSearchClick(imageSearchScreen, screenName, impressionInfo);
                        }
                    });

                    DiscoveryEventUtils.ingestImpressionEvent(activity, impressionInfo, "ImageSearchIcon");
                }
            } else if ((iconVisibilityFlags & 0x8000L) != 0) {
                iconVisibilityFlags &= ~0x8000L;
            }
            // Runs after every icon is set up, so the tint reaches views made visible above.
            if (theme == BaseWidget.WidgetTheme.light) {
                tintIconsForLightTheme(toolbar);
                AppUiUtils.setLightStatusBar(activity);
            } else {
                if (toolbar.getNavigationIcon() != null) {
                    toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                }
                AppUiUtils.clearLightStatusBar(activity);
            }
            View parent = ToolbarUtils.getNavigationIcon(toolbar);
            if (parent != null) {
                // An empty description falls back to a generic string, which covers states that
                // never set one.
                if (!StringUtils.isNullOrEmpty(navigationContentDescription)) {
                    parent.setContentDescription(navigationContentDescription);
                } else {
                    parent.setContentDescription(activity.getResources().getString(R.string.nav_letter_description));
                }
            }

            // Runs after visibilities are final, because attachCyvaLor only shows a tip or sets a
            // listener for a visible icon.
            attachCyvaLor(fragment, cyvaLorHolderLayout, FlipkartApplication.getConfigManager().getCyvaLorConfig(), CyvaLorForIcon.GUIDED_NAV_ICON);
            // Menu icon position modification.
            for (ImageSource2 imageSource : menuImageSources) {
                ToolbarHelper.updateToolbarIcon(toolbar, imageSource);
            }
            // The plain title gets its click listener only when no title widget was rendered into
            // the container.
            boolean titleWidgetShown = titleWidget != null
                    && setTitleView(getTitleWidgetView(fragment, titleWidget, toolbar.getContext(), titleWidgetCallback, null));
            setTitleClickListener(!titleWidgetShown);
        }

        return rootView;
    }

    /**
     * Only hides the current views; the mask is unchanged, so the next build shows them again.
     */
    public void disableSearchIcon() {
        if (searchIcon != null) {
            searchIcon.setVisibility(View.GONE);
        }
        if (voiceSearchIcon != null) {
            voiceSearchIcon.setVisibility(View.GONE);
        }
        if (imageSearchIcon != null) {
            imageSearchIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The new experience uses one toolbar grey resource, and every other case uses a different
     * color resource.
     */
    public int getIconColor() {
        return DrawableHelper.getColor(activity.getApplicationContext(), newExperience ? R.color.toolbar_grey : R.color.color_454647);
    }

    public BaseWidget.WidgetTheme getTheme() {
        return theme;
    }

    public View getTitleWidgetView(Fragment fragment, ResponseDataEvent event, Context context, MenuClickListener menuClickListener, Tracking tracking) {
        return defaultTitleBuilder.getTitleWidgetView(fragment, event, context, menuClickListener, tracking);
    }

    private int getDefaultNavIconRes() {
        return R.drawable.ic_white_toolbar_logo_fk;
    }

    public ToolbarState getToolbarState() {
        return toolbarState;
    }

    /**
     * Falls back to 0 when there is no activity; callers may override it afterwards.
     */
    private void loadToolbarElevation() {
        this.toolbarElevation = activity != null ? activity.getResources().getDimensionPixelSize(R.dimen.toolbar_elevation) : 0;
    }

    public boolean isBuildNeeded() {
        return buildNeeded;
    }

    /**
     * Returns false for a null screen name or when no list is configured; otherwise it checks
     * exact membership in the list.
     */
    public boolean isScreenEnabledNewExperience(String screenName) {
        if (screenName != null) {
            ArrayList<String> screensNewExperience = FlipkartApplication.getConfigManager().getNewSearchBarEnabledScreens();
            if (screensNewExperience != null) {
                return screensNewExperience.contains(screenName);
            }
        }
        return false;
    }

    /**
     * @param alpha should be 255 for opaque, 0 for fully transparent
     */
    public void setActionBarBgAlpha(int alpha) {
        // For a MultiWidgetBaseFragment the alpha is applied only when the default background is
        // in use, so Home with a configured theme ignores it. Any other fragment always gets 255,
        // whatever the argument.
        Fragment currentFragment = toolbarInteraction.getCurrentFragment();
        if (currentFragment instanceof MultiWidgetBaseFragment) {
            if (shouldShowDefaultBackground()) {
                setIconAlpha(alpha);
            }
        } else {
            setIconAlpha(255);
        }
    }

    public void setActionBarTitleColor(int color) {
        // Has no effect before the first build has found the title view.
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setBuildNeeded(boolean buildNeeded) {
        this.buildNeeded = buildNeeded;
    }

    /**
     * Returns true when the given items differ from the current ones. Custom menu items are
     * changed in this method, but nothing is rendered on screen right away.
     *
     */
    public boolean setCustomMenuItems(List<CustomMenuItem> items) {
        // The current list [A] against null gives sizes 1 and 0, so true. Null against null gives
        // false. [A] against an equal [A] gives false. [B] against [A] has equal sizes but fails
        // equals, so true. The list is only stored until the next build.
        int size = items == null ? 0 : items.size();
        int currentSize = customMenuItems == null ? 0 : customMenuItems.size();
        boolean itemsChanged = size != currentSize;
        itemsChanged = itemsChanged || items != null && !items.equals(customMenuItems);
        customMenuItems = items;
        return itemsChanged;
    }

    public void setImageSearchIcon(String screenName) {
        // Because imageSearchScreen stays non-null, every later setToolbarState adds bit 0x8000
        // again.
        iconVisibilityFlags |= 0x8000L;
        imageSearchScreen = screenName;
    }

    public boolean setMenuImageSources(List<ImageSource2> newSearchSources) {
        // The argument must not be null, since equals is called on it; the result reports whether
        // a rebuild would change anything.
        boolean hasChanged = !newSearchSources.equals(this.menuImageSources);
        this.menuImageSources = newSearchSources;
        return hasChanged;
    }

    public void setNavigationClickListener(View.OnClickListener listener) {
        // Needs setToolbar first, because the toolbar is used here without a null check.
        toolbar.setNavigationOnClickListener(listener);
    }

    public void setSearchByVoiceIcon(String screenName) {
        // Because voiceSearchScreen stays non-null, every later setToolbarState adds bit 0x400
        // again.
        iconVisibilityFlags |= 0x400L;
        voiceSearchScreen = screenName;
    }

    public void setStatusBarColor(Integer sameStatusBarColor) {
        // Skipped when there is no activity or it is finishing.
        if (activity != null && !activity.isFinishing()) {
            AppUiUtils.changeStatusBarColor(activity, sameStatusBarColor);
        }
    }

    public void setTheme(BaseWidget.WidgetTheme theme) {
        // Only stored; it takes effect on the next build or setTitleView.
        this.theme = theme;
    }

    /**
     * Ignored while a title widget is set. Otherwise it hides the widget container and writes the
     * text only when the title bit is on, with a null or empty title shown as "".
     */
    public void setTitle(String title) {
        //If renderer available, skip setting "title".
        if (this.titleWidget != null) {
            return;
        }
        if (titleContainer != null) {
            titleContainer.setVisibility(View.GONE);
        }
        if (titleView != null && (iconVisibilityFlags & 0x40L) != 0) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        }
    }

    public void setTitle(String title, int titleColor) {
        // The color is applied even when setTitle returned early for a title widget.
        setTitle(title);
        if (titleView != null) {
            titleView.setTextColor(titleColor);
        }
    }

    public void setTitleSize(float size) {
        if (titleView != null) {
            // The size is read in scaled pixels.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setToolbarColor(int color) {
        // Stored only; the next build paints the toolbar and the status bar with it.
        this.toolbarColor = color;
    }

    public void setToolbarColor(Context context, String hexColor) {
        // The string is parsed with tool_bar_bg as the fallback color.
        toolbarColor = DrawableHelper.getColor(context, hexColor, R.color.tool_bar_bg);
    }

    public void setWishListStatusVisibility(boolean visible) {
        if (wishListView != null) {
            if (visible) {
                wishListView.setVisibility(View.VISIBLE);
            } else {
                wishListView.setVisibility(View.GONE);
            }
        }
    }

    public void showNavigationIcon(boolean show) {
        // Applies right away and needs setToolbar first; true shows whatever navigationIcon
        // currently holds, which may be null.
        if (show) {
            toolbar.setNavigationIcon(navigationIcon);
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    public void setToolbarState(ToolbarState toolbarState) {
        // No screen name is passed, so the new search experience is off.
        setToolbarState(toolbarState, false);
    }

    public void setToolbarState(ToolbarState toolbarState, String screenName) {
        setToolbarState(toolbarState, false, screenName);
    }

    public void setToolbarState(ToolbarState toolbarState, boolean searchMode) {
        // A null screen name turns off the new search experience.
        setToolbarState(toolbarState, searchMode, null);
    }


    /**
     * Only stores settings for the next build; nothing is redrawn here except for BridgeWebview,
     * NoActionBar and CategoryPage, which touch the toolbar directly. The state must not be null,
     * because the switch dereferences it. Elevation is reloaded before the switch so that states
     * can zero it.
     */
    public void setToolbarState(ToolbarState toolbarState, boolean searchMode, String screenName) {
        this.toolbarState = toolbarState;
        this.newExperience = isScreenEnabledNewExperience(screenName);
        loadToolbarElevation();
        long iconFlag;
        switch (toolbarState) {
            case LoginV4:
                setLayoutRes(R.layout.login_v4_toolbar);
                setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                navigationIcon = null;
                toolbarElevation = 0;
                iconFlag = 0x1000L;
                break;
            case Home:
                // 0x817 is 0x800, 0x10, 0x4, 0x2 and 0x1: language, guided navigation, cart,
                // search and logo.
                iconFlag = 0x817L;
                navigationIcon = null;
                toolbarElevation = 0;
                break;
            case HPReactNative:
                navigationIcon = null;
                toolbarElevation = 0;
                iconFlag = 0L;
                break;
            case Wishlist:
            case COLLECTIONS_HP:
                // 0x44 is cart and title.
                iconFlag = 0x44L;
                break;
            case InAppNotificationPage:
                resetTitleIfNoBottomNav();
                iconFlag = 0x44L;
                break;
            case OfferZone:
            case BrandStore:
            case WebView:
                resetTitleIfNoBottomNav();
                // 0x46 is title, cart and search.
                iconFlag = 0x46L;
                break;
            case BridgeWebview:
                // Sets the toolbar height from a dimension. It then finds the navigation button by
                // its content description, using the placeholder "navigationIcon" when none is
                // set, and widens that button.
                if (toolbar != null) {
                    toolbar.getLayoutParams().height =
                            toolbar.getResources().getDimensionPixelSize(R.dimen.bridge_webview_toolbar_height);

                    String navIconContentDescription = "navigationIcon";
                    if (!TextUtils.isEmpty(toolbar.getNavigationContentDescription())) {
                        navIconContentDescription = toolbar.getNavigationContentDescription().toString();
                    }
                    toolbar.setNavigationContentDescription(navIconContentDescription);
                    ArrayList<View> outputs = new ArrayList<>();
                    toolbar.findViewsWithText(outputs, navIconContentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                    View button = outputs.size() > 0 ? outputs.get(0) : null;
                    if (button != null) {
                        ViewGroup.LayoutParams lp = button.getLayoutParams();
                        lp.width = toolbar.getResources().getDimensionPixelSize(R.dimen.bridge_webview_toolbar_height2);
                        button.setLayoutParams(lp);
                    }
                }
                resetTitleIfNoBottomNav();
                // 0x40 shows only the title.
                iconFlag = 0x40L;
                break;
            case BrandPage:
            case OfferZoneDealCard:
            case CLP:
                if (toolbarState == ToolbarState.BrandPage) {
                    toolbarElevation = 0;
                }
                // Hyperlocal screens get an empty mask here, though the voice and image bits below
                // the switch can still be added.
                if (hyperlocal) {
                    iconFlag = 0L;
                    break;
                }
                // Outside search mode this is 0x6 | 0x40, or 0x46: search, cart and title. In
                // search mode only 0x40 remains. Voice adds 0x400 and image search adds 0x8000.
                iconFlag = (!searchMode ? 0x6L : 0L) | 0x40L;
                if (VoiceSearchHelper.INSTANCE.isEnabled("clpScreen")) {
                    iconFlag |= 0x400L;
                    voiceSearchScreen = "clpScreen";
                }
                // The check uses the constructor's screen name, while "clpScreen" is what gets
                // stored for the click.
                if (ImageSearchHelper.INSTANCE.isEnabled(this.screenName)) {
                    iconFlag |= 0x8000L;
                    imageSearchScreen = "clpScreen";
                }
                break;
            case Hyperlocal:
                // 0x42 is search and title.
                iconFlag = 0x42L;
                break;
            case Product_Page:
                // 0x6 is search and cart.
                iconFlag = 0x6L;
                break;
            case Default_Back_V3:
            case Browse_V3:
                // 0x87 is 0x80, 0x4, 0x2 and 0x1: wish list, cart, search and logo.
                iconFlag = 0x87L;
                toolbarElevation = 0;
                break;
            case Search_Page:
                setLayoutRes(R.layout.search_custom_toolbar);
                setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                iconFlag = 0L;
                break;
            case Search_Result_Page:
                setLayoutRes(R.layout.search_result_custom_toolbar);
                setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                iconFlag = 0x4L;
                break;
            case Search_Result_Page_V3:
                setLayoutRes(R.layout.v3_search_result_custom_toolbar);
                setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                iconFlag = 0x4L;
                break;
            case Cart:
                setLayoutRes(R.layout.cart_toolbar);
                iconFlag = 0x40L;
                break;
            case CheckoutLogin:
            case ReactNative:
            case DynamicModuleLoader:
                toolbarElevation = 0;
                iconFlag = 0x40L;
                break;
            case ProductImageGallery_Page:
                setLayoutRes(R.layout.product_image_gallery_collapse_toolbar);
                setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                if (hyperlocal) {
                    iconFlag = 0L;
                } else {
                    // 0x1 shows only the logo.
                    iconFlag = 0x1L;
                }
                break;
            case FiltersPage:
                setLayoutRes(R.layout.sort_filter_result_toolbar);
                setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                iconFlag = 0L;
                break;

            case FiltersPageV3:
                setLayoutRes(R.layout.v3_sort_filter_result_toolbar);
                setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                iconFlag = 0L;
                break;

            case ProductInternalPage:
                setLayoutRes(R.layout.pdp_internal_custom_toolbar);
                setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                iconFlag = 0L;
                break;
            case VisualHistory:
                setLayoutRes(R.layout.visual_history_toolbar);
                setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                iconFlag = 0L;
                break;
            case NoActionBar:
                if (toolbar != null) {
                    // No other branch here sets the toolbar visible again.
                    toolbar.setVisibility(View.GONE);
                }
                iconFlag = 0L;
                break;
            case CategoryPage:
                setLayoutRes(R.layout.category_page_toolbar);
                setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                if (toolbar != null) {
                    // Sets the platform Toolbar title directly; the custom title view is separate
                    // from this.
                    toolbar.setTitle(R.string.category_page_title);
                }
                // 0xE is 0x8, 0x4 and 0x2: notification, cart and search.
                iconFlag = 0xEL;
                resetTitleIfNoBottomNav();
                break;

            case FilterFacetValueV3:
                setLayoutRes(R.layout.facet_value_container_toolbar);
                setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                navigationIcon = null;
                iconFlag = 0L;
                break;

            case VariantsSelection:
                setLayoutRes(R.layout.variant_selection_toolbar);
                navigationIcon = null;
                iconFlag = 0x40L;
                break;

            case MyQna:
            case ReviewImageGalleryPage:
            case ABB:
                iconFlag = 0x40L;
                break;

            case InBottomSheet:
                setLayoutRes(R.layout.in_bottom_sheet_toolbar);
                iconFlag = 0x40L;
                break;

            case CrossToolbar:
                setLayoutRes(R.layout.cross_toolbar);
                navigationIcon = null;
                iconFlag = 0x40L;
                break;

            case TabMenu:
                iconFlag = 0x46L;
                break;

            case BottomSheetInterstitial:
                setLayoutRes(R.layout.bottom_sheet_interstitial_toolbar);
                navigationIcon = null;
                iconFlag = 0x40L;
                break;
            case CheckEligibilityStatus:
                setLayoutRes(R.layout.default_toolbar_white_header);
                toolbarElevation = 0;
                iconFlag = 0x40L;
                break;
            case GaldeDorV4:
                setLayoutRes(newExperience ? R.layout.toolbar_entries_grp_react_new : R.layout.toolbar_entries_grp_react);
                // 0xD6 is 0x80, 0x40, 0x10, 0x4 and 0x2: wish list, title, guided navigation, cart
                // and search.
                iconFlag = 0xD6L;
                toolbarElevation = 0;
                break;
            case LifestyleProductImageGalleryPage:
                setLayoutRes(R.layout.lifestyle_product_image_gallery_toolbar);
                setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                navigationIcon = null;
                toolbarElevation = 0;
                // 0x1000 shows only the back button.
                iconFlag = 0x1000L;
                break;
            default:
                // Any other state gets 0x7: logo, search and cart.
                iconFlag = 0x7L;
                break;
        }

        // The voice and image screen fields are never reset here, so once set their bits are added
        // for every state, NoActionBar included.
        if (voiceSearchScreen != null) {
            iconFlag |= 0x400L;
        }
        setIconVisibility(imageSearchScreen != null ? iconFlag | 0x8000L : iconFlag);
    }

    /**
     * Chooses which preference guards the tooltip in attachCyvaLor, and whether the icon also gets
     * the guided-navigation click listener.
     */
    public enum CyvaLorForIcon {
        CART_ICON, GUIDED_NAV_ICON
    }

    /**
     * Interface should be implemented by any class that needs to handle toolbar menu clicks.
     */
    public interface MenuClickListener {

        /**
         * Provides details surrounding custom menu element click.
         *
         */
        void onClick(NavigationData navigationData, ValueWrapper<BaseComponent> baseComponent);
    }

    /**
     * Pojo object representting a custom element in Toolbar menu.
     */
    public static class CustomMenuItem {
        /**
         * Private, but the outer class reads it to choose alpha and whether to attach a listener.
         */
        private boolean enabled;
        public String label;
        public int id;

        public CustomMenuItem(String label, boolean enabled, int id) {
            this.label = label;
            this.id = id;
            this.enabled = enabled;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof CustomMenuItem)) return false;
            CustomMenuItem customMenuItem = (CustomMenuItem) obj;

            if (this.id != customMenuItem.id) return false;
            if (this.enabled != customMenuItem.enabled) return false;
            return label.equals(customMenuItem.label);
        }

        @Override
        public int hashCode() {
            return Objects.hash(label, id, enabled);
        }
    }
}
