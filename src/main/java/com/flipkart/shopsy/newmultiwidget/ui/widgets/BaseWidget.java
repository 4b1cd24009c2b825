/*
 * Provides the shared base for multi-widget views: it binds a widget record and an optional title
 * header onto views found by setUpTitle, and records data-governance impressions. bindData stores
 * tracking, page info and host, may start a background pagination prefetch, binds guided
 * navigation, arms an auto-hide timer and logs the widget key. bindDataToTitle resets the header
 * views, then applies margins, text, action button, colors, subtitle or countdown timer and
 * images, in that order. Impression, engagement and add-to-cart events pass through ingestEvent to
 * the ContextManager given to setContextManager, and onViewRecycled clears timers, image loads and
 * per-bind flags so the instance can be bound again.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flipkart.satyabhama.models.SatyaViewTarget;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.analytics.SearchMode;
import com.flipkart.shopsy.customviews.ToolbarUtils;
import com.flipkart.shopsy.datagovernance.ContextInfo;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.events.common.AddToCartClick;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentEngagement;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentImpression;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryWidgetImpression;
import com.flipkart.shopsy.datagovernance.events.discovery.EngagementMeta;
import com.flipkart.shopsy.datagovernance.utils.ParentContext;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.WishListUtils;
import com.flipkart.shopsy.utils.PreorderTagHelper;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.TimerFormatter;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.WidgetPageContext2;
import app.action2.ActionUtils;
import app.cart.model.NavigationData;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHelper;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHost;
import com.flipkart.shopsy.viewtracking.ViewTrackingData;
import com.flipkart.shopsy.activity.MainActivityCallbacks;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.viewabilitytracker.ViewabilityEvent;
import com.flipkart.viewabilitytracker.views.ViewabilityTrackable;

import database.WidgetRecordMappers;
import app.model4.BaseModel;
import app.model4.Page;
import app.ui.ImageComponent;
import app.model4.TimerValue;
import app.model4.WidgetHeader;
import cyvalor.CyvaLorItem;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.cart.model.ProductPageData;
import wrapper.ValueWrapper;
import app.database.WidgetDetails;
import layout.LayoutDetails;
import app.event.ResponseDataEvent;
import app.event.EntityMap;
import app.model8.BaseEntity;
import entity.TypedEntryList;
import app.response.WishlistPageBreakPayload;
import app.analytics2.OmnitureTracker;
import app.crash.CrashLogger;
import app.log.Logger2;
import app.actionbar.ActionBarBackground;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BaseWidget implements Widget, View.OnClickListener, TrackableWidget {

    public enum WidgetTheme {
        dark,
        light
    }

    /**
     * One bold sans-serif typeface shared by all instances; setUpTitle applies it to whichever
     * header button it finds.
     */
    private static Typeface titleTypeface = Typeface.create("sans-serif",
            Typeface.BOLD);
    /**
     * Counts down layout_details.autoHideTimeout once per bind; a non-null value means a timer is
     * armed, which stops startAutoHideTimer from arming a second one until resetAutoHideTimer
     * clears it.
     */
    protected         CountDownTimer      autoHideTimer;
    protected String          contextName;
    /**
     * Header countdown; startCountDown creates it once with the remainingMillis of that moment,
     * and cancelCountDown sets it back to null on finish or on recycle.
     */
    protected CountDownTimer  countDownTimer;
    protected String          currentMarketplace;
    protected View            rootView;
    protected MultiWidgetCallback widgetInterfaceCallback;
    protected WidgetPageInfo  widgetPageInfo;
    protected TrackingParams widgetTracking;

    protected View  titleContainer;
    protected View  backgroundView;
    protected View  headerBackground;
    protected View  contentView;
    protected View  bottomDivider;
    protected View  imageContainer;
    protected ImageView imageView;
    protected TextView timerText;
    protected View     digitalTimerContainer;
    protected TextView timerHourText;
    protected TextView timerMinuteText;
    protected TextView timerSecondText;
    protected TextView subtitleText;
    protected TextView tagText;
    protected Button   headerButton;
    /**
     * Host passed to bindData; setImageValue loads the title background through its image builder,
     * and onViewRecycled clears it.
     */
    protected WidgetHost widgetDataHolder;

    /**
     * Widget-level impression built in bindData from the widget tracking map and contextName;
     * widget impressions need a non-empty impressionId, and content events carry it as their
     * parent.
     */
    protected ImpressionInfo impressionInfo           = null;
    protected ImpressionInfo navigationImpressionInfo = null;

    /**
     * Keeps the pagination prefetch to at most one request between recycles; both callPaginatedApi
     * overloads set it and onViewRecycled clears it.
     */
    protected boolean paginationRequested = false;

    private GuidedNavigationHelper guidedNavigationHelper;

    /**
     * Image loads started for this view; clearImageResources clears each one and empties the list,
     * which onViewRecycled relies on.
     */
    protected ArrayList<SatyaViewTarget> imageTargets = new ArrayList<>();
    TimerValue timerData;
    private   ContextManager             contextManager;
    private   WidgetDetails                widgetData;
    /**
     * Hash of the background URL and aspect ratio string last bound by setImageValue, or -1 when
     * none; -1 makes the next bind with an image load it again.
     */
    protected int   imageHashCode     = -1;
    /**
     * Last value reported by a countdown tick, in milliseconds.
     */
    long  remainingTime;
    /**
     * Milliseconds left at bind time, set by assignRemainingTime; timers start only when it is
     * above zero, and getDelay reads it to pick the tick interval.
     */
    protected long  remainingMillis   = 0;
    /**
     * Set after the first widget impression; isImpressionPending reports its inverse, so only the
     * first DiscoveryWidgetImpression of this instance is flagged as new.
     */
    protected boolean impressionRecorded = false;
    /**
     * Session identifier attached to content impressions and engagements; viewStarted replaces it
     * with a random value each time the widget-level view starts being seen.
     */
    protected Integer             viewSessionId            = 0;
    /**
     * Card impressions already recorded by this instance; onViewRecycled does not clear it, so a
     * card seen again after a rebind is reported as a repeat.
     */
    private   Set<ImpressionInfo> recordedImpressions      = new HashSet<>();
    private   int                 screenWidth;
    protected WidgetNameOverlay   overlayHelper;

    /**
     * The overlay helper exists only while the application-wide overlay flag is off, and bindData
     * hands it the root view. With the base getView, rootView is still null here, so getContext
     * falls back to the application context for the screen width.
     */
    public BaseWidget() {
        // Initialize overlay helper
        if (!FlipkartApplication.isOverlayDisabled) {
            overlayHelper = new WidgetNameOverlay();
        }

        // Screen width is looked up once and reused for the title background image.
        this.screenWidth = ScreenUtils.getScreenWidth(getContext());
    }

    /**
     * Shows the header's subTitle field (not subtitle, which bindTitleText puts in subtitleText)
     * inside timerText. Tags win: when PreorderTagHelper.processTags accepts them, the tag view is
     * shown, timerText is hidden and nothing else runs. Without subTitle text, timerText is hidden
     * here, though setTimerValue may show it again right after for a text countdown.
     */
    private void bindSubtitle(WidgetHeader titleDataValue, ProductPageData attributes) {
        if (timerText != null) {

            // if tags is present, the consider them with highest priority
            if (tagText != null) {
                if(PreorderTagHelper.processTags(titleDataValue.tags, tagText)){
                    tagText.setVisibility(View.VISIBLE);
                    timerText.setVisibility(View.GONE);
                    return;
                }else{
                    tagText.setVisibility(View.GONE);
                }
            }

            if (titleDataValue.subTitle != null && !TextUtils.isEmpty(titleDataValue.subTitle.text)) {
                timerText.setVisibility(View.VISIBLE);
                if (headerBackground != null) {
                    headerBackground.setVisibility(View.VISIBLE);
                }
                timerText.setText(String.valueOf(titleDataValue.subTitle.text));
                showTitleView();
                applyTimerTextColor(timerText, attributes);
                showTitleView();
            } else {
                timerText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives timerText a top margin only when a subTitle exists: the standard dimension for header
     * type STANDARD in any case, otherwise the small one. Params are reassigned only on change to
     * avoid a layout pass, and they must be LinearLayout params or the cast fails.
     */
    private void updateTopMargin(final WidgetHeader titleDataValue) {
        int topMargin = 0;
        if (titleDataValue.subTitle != null) {
            Context context = getContext();
            Resources resources = context.getResources();
            if ("STANDARD".equalsIgnoreCase(titleDataValue.headerViewType)) {
                topMargin = (int) resources.getDimension(R.dimen.header_standard_item_top_margin_if_timer);
            } else {
                topMargin = (int) resources.getDimension(R.dimen.header_small_item_top_margin_if_timer);
            }

            if (timerText != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) timerText.getLayoutParams();
                if (lp.topMargin != topMargin) {
                    lp.topMargin = topMargin;
                    timerText.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * A theme of dark, in any case, picks the dark header color; null attributes or any other
     * theme pick the light one.
     */
    private void applyTextColor(TextView tv, ProductPageData attributes) {
        boolean isDefaultTheme = "dark".equalsIgnoreCase(attributes != null
                ? attributes.theme : null);
        tv.setTextColor(isDefaultTheme
                ? ContextCompat.getColor(getContext(), R.color.header_color_dark)
                : ContextCompat.getColor(getContext(), R.color.header_color_light));
    }

    /**
     * Changes visibility only when needed, so the repeated calls during one bind add no extra
     * work.
     */
    private void showTitleView() {
        if (titleContainer != null) {
            if (titleContainer.getVisibility() != View.VISIBLE) {
                titleContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The three digit views get the dark or light digital timer background depending on a dark
     * theme; one Drawable instance is set on all three, and nothing happens unless all three
     * exist.
     */
    private void applyTimerBackground(ProductPageData attributes) {
        if (timerHourText != null && timerMinuteText != null && timerSecondText != null) {
            Context context = getContext();
            boolean isDefaultTheme = "dark".equalsIgnoreCase(attributes != null
                    ? attributes.theme : null);
            android.graphics.drawable.Drawable bg = isDefaultTheme
                    ? context.getDrawable(R.drawable.digital_timer_bg_dark)
                    : context.getDrawable(R.drawable.digital_timer_bg_light);
            timerHourText.setBackground(bg);
            timerMinuteText.setBackground(bg);
            timerSecondText.setBackground(bg);
        }
    }

    /**
     * Builds the countdown only if none exists and time is left, ticking every getDelay(type) ms.
     * An existing timer keeps the duration it was built with, so a newer remainingMillis takes
     * effect only after cancelCountDown has cleared it. Each tick redraws either the three digital
     * fields or the text; finishing cancels the timer and asks the callback to refresh the page
     * with isFetchActionTriggered false.
     */
    private void startCountDown(final String type) {
        if (countDownTimer == null && remainingMillis > 0) {
            long delay = getDelay(type);
            countDownTimer = new CountDownTimer(remainingMillis, delay) {
                @Override
                public void onTick(long millisUntilFinished) {
                    remainingTime = millisUntilFinished;
                    if ("DIGITAL_TIMER".equals(type)) {
                        updateDigitalTimer(remainingTime);
                    } else {
                        updateTimerText(remainingTime);
                    }
                }

                @Override
                public void onFinish() {
                    cancelCountDown();
                    refreshPage(false);
                }
            };
        }

        if (countDownTimer != null && remainingMillis > 0) {
            countDownTimer.start();
        }

    }

    /**
     * Queries the content provider only for its side effect and closes the cursor at once; it runs
     * on the calling thread, which for both callers here is a background task from AsyncRunner.
     */
    private void prefetchUri(Uri uri) {
        Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Guided navigation exists only when the context implements GuidedNavigationHost; otherwise
     * null is returned, and callers then skip guided navigation.
     */
    private GuidedNavigationHelper getGuidedNavigationHelper2(Context context) {
        if (context instanceof GuidedNavigationHost) {
            return ((GuidedNavigationHost) context).getGuidedNavigationHelper();
        }
        return null;
    }

    // Builds the pagination URI for the page break row of a screen
    private Uri buildPaginatedUri(long screenId, long id, String widgetType, Long prefetchIndex) {
        // Starts from the table's paginated URI and adds the prefetch row when one is known. A
        // Wishlist type, in any case, returns the wishlist URI for the row id instead, without the
        // prefetch or screen_type parameters; any other type gets screen_type appended. widgetType
        // must not be null, since equalsIgnoreCase is called on it.
        Uri uri = MultiWidgetContract.WidgetTable.getPaginatedUri(screenId, id);
        if (prefetchIndex != null) {
            uri = uri.buildUpon().appendQueryParameter("query_parameter_prefetch_row", String.valueOf(prefetchIndex)).build();
        }
        if (widgetType.equalsIgnoreCase("Wishlist")) {
            return WishListUtils.getWishListPaginatedUri(id);
        }
        return uri.buildUpon().appendQueryParameter("screen_type", widgetType).build();
    }


    /**
     * Returns null when the image has no label. Width is the header banner dimension; height
     * follows from the aspect ratio ImageUtils reads from background.subtitle, or falls back to
     * the fixed banner height when that conversion yields null.
     */
    private FkRukminiRequest buildSatyaRequest(Page background) {
        FkRukminiRequest satyaRequest = null;
        if (background.label != null && !TextUtils.isEmpty(background.label)) {
            Double aspectRatio = ImageUtils.convertAspectRatioToDouble(background.subtitle);
            Resources res = getContext().getResources();
            satyaRequest = new FkRukminiRequest(background.label);
            float width = res.getDimension(R.dimen.header_banner_width);
            satyaRequest.setWidth((int) width);
            if (aspectRatio == null) {
                float height = res.getDimension(R.dimen.header_banner_height);
                satyaRequest.setHeight((int) height);
            } else {
                satyaRequest.setHeight(ImageUtils.getHeight(width, aspectRatio));
            }
        }
        return satyaRequest;
    }

    /**
     * The helper is looked up only when payloads exist and is then kept in a field, so a later
     * bind without payloads still uses it to recycle the root view and clear its tag. Each
     * non-null payload overwrites the root view tag, so after the loop the tag holds the last
     * payload's gnId, which onClick reads.
     */
    private void bindGuidedNavigation(WidgetDetails widgetModel) {
        List<CyvaLorItem> payloads = widgetModel.getGuided_nav_list();
        boolean hasPayloads = !StringUtils.isEmpty(payloads);

        if (hasPayloads) {
            guidedNavigationHelper = getGuidedNavigationHelper2(getContext());
        }
        if (guidedNavigationHelper != null) {
            if (hasPayloads) {
                for (int i = 0; i < payloads.size(); i++) {
                    CyvaLorItem payload = payloads.get(i);
                    if (payload != null && rootView != null) {
                        rootView.setTag(R.id.tag_id, payload.gnId);
                        guidedNavigationHelper.handleGuidedNavigation(rootView, payload);
                    }
                }
            } else if (rootView != null) {
                guidedNavigationHelper.onViewRecycled(rootView);
                rootView.setTag(R.id.tag_id, null);
            }
        }
    }

    /**
     * The button is shown only when the wrapper carries an action, showActionButton is set and
     * actionButtonEnable is null or true. The action goes into the view tag so onClick can
     * dispatch it, and a WidgetInfo with position and data key goes into the tracking tag. Without
     * an action the button is hidden; with an action that fails the other checks it is hidden and
     * the title container background removed.
     */
    private void bindHeaderButton(ValueWrapper<WidgetHeader> titleDataValueWrapper, boolean isDefaultTheme, WidgetHeader titleData) {
        if (headerButton == null) {
            return;
        }
        if (titleDataValueWrapper.action != null) {
            headerButton.setOnClickListener(this);

            if(titleData.showActionButton &&
                    (titleData.actionButtonEnable == null || titleData.actionButtonEnable)) {

                // Falls back to the vfy_all string when no text is given; the new-header block
                // below may replace the text again.
                if(!TextUtils.isEmpty(titleData.actionButtonText)) {
                    headerButton.setText(titleData.actionButtonText);
                } else {
                    headerButton.setText(StringUtils.getString(getContext(), R.string.vfy_all));
                }
                headerButton.setTag(titleDataValueWrapper.action);
                if (widgetPageInfo != null) {
                    WidgetInfo trackingInfo = new WidgetInfo(widgetPageInfo.getWidgetPosition(), widgetPageInfo.getWidgetDataKey());
                    headerButton.setTag(R.id.promotion_widget_type, trackingInfo);
                }

                setElevation(headerButton, 2.0f);
                headerButton.setVisibility(View.VISIBLE);
                if (isDefaultTheme) {
                    headerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.header_button_text_color_dark));
                    DrawableUtils.setBackground(headerButton, DrawableUtils.getDrawable(getContext(), R.drawable.header_button_dark_bg));

                } else {
                    headerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.header_color_dark));
                    DrawableUtils.setBackground(headerButton, DrawableUtils.getDrawable(getContext(), R.drawable.header_button_light_bg));
                }
                // Same config check as setUpTitle, which picked header_button_2 in this mode. Text
                // comes from the header, else from config; the chevron appears when the header
                // asks for an arrow or the chevron config flag is on, dark or light to match the
                // theme.
                if (FlipkartApplication.getConfigManager().isNewHeaderButtonViewEnabled()) {
                    String buttonText = titleData.actionButtonText;
                    if(TextUtils.isEmpty(buttonText)) {
                        buttonText = FlipkartApplication.getConfigManager().getHeaderActionButtonText();
                    }
                    if(!TextUtils.isEmpty(buttonText)) {
                        headerButton.setText( buttonText );
                    }

                    if((titleData.actionButtonArrowEnable != null && titleData.actionButtonArrowEnable)
                            || FlipkartApplication.getConfigManager().isChevronHeaderAbEnabled()) {
                        if (isDefaultTheme) {
                            setButtonIcon(R.drawable.ic_chevron_right_dark);
                        } else {
                            setButtonIcon(R.drawable.ic_chevron_right_light);
                        }
                    }
                }

                if (headerBackground != null) {
                    headerBackground.setVisibility(View.VISIBLE);
                }
            } else {
                headerButton.setVisibility(View.GONE);
                if (titleContainer != null) {
                    titleContainer.setBackground(null);
                }
            }
        } else {
            headerButton.setVisibility(View.GONE);
        }
    }

    private boolean isNotRecorded(ImpressionInfo impressionInfo) {
        return !recordedImpressions.contains(impressionInfo);
    }

    private boolean isImpressionPending() {
        return !impressionRecorded;
    }

    /**
     * For HEADER_SMALL the content margins change only when the header has no image: with a
     * background and subTitle, header_margin on top and the timer bottom margin below; with a
     * background alone, header_margin on both; with no background, the image bottom margin on
     * both. With an image the content margins stay as they were.
     */
    private void applyHeaderSmallMargins(final WidgetHeader titleDataValue) {
        updateTopMargin(titleDataValue);

        if (titleDataValue.image == null) {
            int imageTopMargin = 0;
            int bottomMargin = 0;
            Context context = getContext();
            Resources resources = context.getResources();

            if (titleDataValue.background != null) {
                if (titleDataValue.subTitle != null) {
                    imageTopMargin = (int) resources.getDimension(R.dimen.header_margin);
                    bottomMargin = (int) resources.getDimension(R.dimen.header_small_item_bottom_margin_if_timer);
                } else {
                    imageTopMargin = (int) resources.getDimension(R.dimen.header_margin);
                    bottomMargin = imageTopMargin;
                }
            } else {
                imageTopMargin = (int) resources.getDimension(R.dimen.header_small_item_bottom_margin_if_image);
                bottomMargin = imageTopMargin;
            }

            if (contentView != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                if (lp.topMargin != imageTopMargin || lp.bottomMargin != bottomMargin) {
                    lp.topMargin = imageTopMargin;
                    lp.bottomMargin = bottomMargin;
                    contentView.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * Other header types use header_margin above and below the content; like the small variant, it
     * updates the timer margin first.
     */
    private void applyDefaultMargins(final WidgetHeader titleDataValue) {
        updateTopMargin(titleDataValue);
        int margin = 0;
        Context context = getContext();
        Resources resources = context.getResources();
        margin = (int) resources.getDimension(R.dimen.header_margin);

        if (contentView != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            if (lp.topMargin != margin || lp.bottomMargin != margin) {
                lp.topMargin = margin;
                lp.bottomMargin = margin;
                contentView.setLayoutParams(lp);
            }
        }
    }

    private void applyHeaderMargins(final WidgetHeader titleDataValue) {
        if ("HEADER_SMALL".equalsIgnoreCase(titleDataValue.headerViewType)) {
            applyHeaderSmallMargins(titleDataValue);
        } else {
            applyDefaultMargins(titleDataValue);
        }
    }

    /**
     * Reports a removal to the crash logger as a non-fatal Throwable carrying the widget data key;
     * nothing is logged without page info.
     */
    private void logWidgetRemoved() {
        if (widgetPageInfo != null) {
            String type = widgetPageInfo.getWidgetDataKey();
            CrashLogger.logException(new Throwable("Widget Removed for Key : " + type));
        }
    }

    /**
     * Returns the header to an empty state before each title bind so a recycled view shows no
     * stale image, timer text, button, click listeners or backgrounds; the tag view and digital
     * timer container are not touched. Does nothing when no title container was found.
     */
    private void resetTitleViews() {
        if (titleContainer != null) {
            if (subtitleText != null) {
                subtitleText.setVisibility(View.GONE);
            }

            if (imageContainer != null) {
                imageContainer.setVisibility(View.GONE);
            }

            if (imageView != null) {
                imageView.setVisibility(View.GONE);
                imageView.setImageResource(0);
            }

            if (timerText != null) {
                timerText.setVisibility(View.GONE);
            }

            if (headerButton != null) {
                headerButton.setOnClickListener(null);
                headerButton.setVisibility(View.GONE);
            }

            if (headerBackground != null) {
                headerBackground.setVisibility(View.GONE);
                headerBackground.setBackground(null);
            }

            if (backgroundView != null) {
                backgroundView.setOnClickListener(null);
            }
            titleContainer.setBackground(null);
        }
    }

    /**
     * Arms a single-shot timer whose tick interval equals its duration, so only onFinish matters.
     * Example: an autoHideTimeout of 5000 fires after five seconds and calls
     * resetAutoHideTimer(true), which removes the widget through the callback. A missing, zero or
     * negative timeout, or an already armed timer, changes nothing.
     */
    private void startAutoHideTimer(WidgetDetails widget) {
        LayoutDetails details = widget.getLayout_details();
        if (details != null && details.autoHideTimeout != null && details.autoHideTimeout > 0 && autoHideTimer == null) {
            autoHideTimer = new CountDownTimer(details.autoHideTimeout, details.autoHideTimeout) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    resetAutoHideTimer(true);
                }
            };
            autoHideTimer.start();
        }
    }

    /**
     * Puts the drawable in the end (right) slot of the button at its intrinsic size and clears the
     * other three slots.
     */
    private void setButtonIcon(final int drawableRes) {
        if (headerButton != null) {
            Drawable chevron = DrawableUtils.getDrawable(getContext(), drawableRes);
            headerButton.setCompoundDrawablesWithIntrinsicBounds(null, null, chevron, null);
        }
    }

    /**
     * mutate gives this drawable its own state, so recoloring does not change other users of the
     * same resource. BOTTOM_TOP places the first color at the bottom and the second at the top; an
     * end color of 0 fades to fully transparent. The cast requires header_background to be a
     * GradientDrawable.
     */
    private void setGradientBackground(int startColor, int endColor) {
        GradientDrawable drawable = (GradientDrawable) DrawableUtils.getDrawable(getContext(), R.drawable.header_background);
        drawable.mutate();
        drawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        drawable.setColors(new int[]{startColor, endColor});
        if (headerBackground != null) {
            DrawableUtils.setBackground(headerBackground, drawable);
        }
    }

    /**
     * Used when no gradient start color is set. A parse result of -1 is treated as no color: the
     * divider is hidden only if hideDivider says so, and a header without a timer gets the dark
     * header color. With a color, a header with a background image gets a color-to-transparent
     * gradient, HEADER_SMALL (exact case) gets a solid fill, and the divider is hidden.
     */
    private void applyTitleBackground(final ValueWrapper<WidgetHeader> titleDataValueWrapper, ProductPageData attributes, WidgetHeader titleData) {
        int backgroundColor = ColorUtils.parseColor(attributes != null ? attributes.backgroundColor : null);
        if (backgroundColor == -1) {
            if (bottomDivider != null && attributes != null && attributes.hideDivider != null && attributes.hideDivider) {
                bottomDivider.setVisibility(View.GONE);
            }

            if (titleDataValueWrapper.value != null && titleDataValueWrapper.value.timer == null) {
                if (headerBackground != null) {
                    DrawableUtils.setBackground(headerBackground, DrawableUtils.getDrawable(getContext(), R.color.header_color_dark));
                }
            }
        } else {
            if (titleData.background != null) {
                setGradientBackground(backgroundColor, 0);
            } else if ("HEADER_SMALL".equals(titleData.headerViewType)) {
                if (headerBackground != null) {
                    headerBackground.setBackgroundColor(backgroundColor);
                }
            }
            if (bottomDivider != null) {
                bottomDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With a background image, the gradient runs from gradientStartColor at the bottom to
     * transparent, skipped when that color parses to -1. Without one, backgroundColor sits at the
     * top and gradientEndColor, or backgroundColor again, at the bottom; a red background with no
     * end color thus gives a solid red fill. Past the null check the divider is hidden in each
     * branch.
     */
    private void applyTitleGradient(final ValueWrapper<WidgetHeader> titleDataValueWrapper, ProductPageData attributes, WidgetHeader titleData) {
        if (attributes == null) {
            return;
        }
        if (titleData.background != null) {
            if (!TextUtils.isEmpty(attributes.gradientStartColor)) {
                int backgroundStartColor = ColorUtils.parseColor(attributes.gradientStartColor);
                if (backgroundStartColor != -1) {
                    setGradientBackground(backgroundStartColor, 0);
                }
            }

        } else {
            if (!TextUtils.isEmpty(attributes.backgroundColor)) {
                int backgroundColor = ColorUtils.parseColor(attributes.backgroundColor);
                int backgroudEndColor = backgroundColor;
                if (!TextUtils.isEmpty(attributes.gradientEndColor)) { // for gradient from one to two color
                    backgroudEndColor = ColorUtils.parseColor(attributes.gradientEndColor);
                }
                setGradientBackground(backgroudEndColor, backgroundColor);
            } else if (titleDataValueWrapper.value != null && titleDataValueWrapper.value.timer == null) {
                if (headerBackground != null) {
                    DrawableUtils.setBackground(headerBackground, DrawableUtils.getDrawable(getContext(), R.color.header_color_dark));
                }
            }
        }

        if (bottomDivider != null) {
            bottomDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Fills subtitleText from the header's subtitle field and shows the header background; an
     * empty or missing subtitle clears and hides the text view.
     */
    private void bindTitleText(ProductPageData attributes, WidgetHeader titleData) {
        if (titleData.subtitle == null || TextUtils.isEmpty(titleData.subtitle.text)) {
            if (subtitleText != null) {
                subtitleText.setText("");
                subtitleText.setVisibility(View.GONE);
            }
        } else {
            if (headerBackground != null) {
                headerBackground.setVisibility(View.VISIBLE);
            }
            if (subtitleText != null) {
                subtitleText.setVisibility(View.VISIBLE);
                applyTextColor(subtitleText, attributes);
                subtitleText.setText(titleData.subtitle.text);
            }
        }
    }

    /**
     * Text and button are bound first, then the background: the gradient path whenever attributes
     * carry a gradient start color, otherwise the plain background path. The title container is
     * shown even when the wrapper holds no value, and the returned null lets bindDataToTitle hide
     * the title root.
     */
    private WidgetHeader bindTitleData(final ValueWrapper<WidgetHeader> titleDataValueWrapper, ProductPageData attributes) {
        boolean isDefaultTheme = false;
        isDefaultTheme = attributes != null && "dark".equalsIgnoreCase(attributes.theme);
        WidgetHeader titleData = titleDataValueWrapper.value;
        if (titleData != null) {
            bindTitleText(attributes, titleData);
            bindHeaderButton(titleDataValueWrapper, isDefaultTheme, titleData);

            if (attributes != null && !TextUtils.isEmpty(attributes.gradientStartColor)) {
                applyTitleGradient(titleDataValueWrapper, attributes, titleData);
            } else {
                applyTitleBackground(titleDataValueWrapper, attributes, titleData);
            }
        }
        showTitleView();
        return titleData;
    }

    /**
     * Makes the whole title area clickable only when the wrapper has an action, tagging it the
     * same way as the header button so onClick dispatches it.
     */
    private void bindTitleClick(final ValueWrapper<WidgetHeader> titleDataValueWrapper) {
        if (titleDataValueWrapper.action != null) {
            if (backgroundView != null) {
                backgroundView.setOnClickListener(this);
                backgroundView.setTag(titleDataValueWrapper.action);
                if (widgetPageInfo != null) {
                    WidgetInfo trackingInfo = new WidgetInfo(widgetPageInfo.getWidgetPosition(), widgetPageInfo.getWidgetDataKey());
                    backgroundView.setTag(R.id.promotion_widget_type, trackingInfo);
                }
            }
        } else if (backgroundView != null) {
            backgroundView.setOnClickListener(null);
        }
    }

    /**
     * Loads the header's image field, distinct from the background that setImageValue loads, into
     * the title image view at the request's size and keeps the target for later clearing. Without
     * a usable request the image views are hidden and emptied.
     */
    private void bindImage(WidgetHeader titleData) {
        if (imageContainer != null && imageView != null) {
            Page background = titleData.image;
            FkRukminiRequest satyaRequest = null;
            if (background != null) {
                satyaRequest = buildSatyaRequest(background);
            }
            if (satyaRequest != null) {
                imageContainer.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                imageTargets.add(SatyabhamaProvider.getSatyabhama(getContext())
                        .with(getContext())
                        .load(satyaRequest)
                        .override(satyaRequest.getWidth(), satyaRequest.getHeight())
                        .listener(ImageUtils.getImageLoadListener(getContext()))
                        .into(imageView));
                showTitleView();
            } else {
                imageContainer.setVisibility(View.GONE);
                imageView.setImageResource(0);
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Timer and subTitle text use the widget title color for a dark theme and the regular text
     * color otherwise.
     */
    private void applyTimerTextColor(TextView view, ProductPageData attributes) {
        boolean isDefaultTheme = "dark".equalsIgnoreCase(attributes != null
                ? attributes.theme : null);
        view.setTextColor(isDefaultTheme
                ? ContextCompat.getColor(getContext(), R.color.widget_title_color_default)
                : ContextCompat.getColor(getContext(), R.color.text_color));
    }

    /**
     * Converts milliseconds to whole seconds before formatting, so 3,725,400 ms becomes 3,725 s;
     * elements 1 to 3 of the returned array go to the hour, minute and second fields. The
     * container is made visible on a tick if it is not already.
     */
    void updateDigitalTimer(long millis) {
        String[] parts = TimerFormatter.getTimerValues(millis / 1000L, true);
        if (digitalTimerContainer != null && timerHourText != null
                && timerMinuteText != null && timerSecondText != null) {
            if (digitalTimerContainer.getVisibility() != View.VISIBLE) {
                digitalTimerContainer.setVisibility(View.VISIBLE);
            }
            timerHourText.setText(parts[1]);
            timerMinuteText.setText(parts[2]);
            timerSecondText.setText(parts[3]);
        }
    }

    /**
     * Formats with the timer view's context so the localized suffix is used; with no timer view a
     * fixed English suffix is built but nothing is shown. An empty formatted text leaves the view
     * unchanged.
     */
    void updateTimerText(long millis) {
        Context ctx = timerText != null ? timerText.getContext() : null;
        CharSequence timeRemainingText = getTimeRemainingText(millis, ctx);
        if (!TextUtils.isEmpty(timeRemainingText) && timerText != null) {
            if (timerText.getVisibility() != View.VISIBLE) {
                timerText.setVisibility(View.VISIBLE);
            }
            timerText.setText(timeRemainingText);
        }
    }

    /**
     * Nulling the field lets a later startCountDown build a fresh timer from the current
     * remainingMillis.
     */
    void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Applies background, padding, margin and elevation from the layout details to the root view;
     * a null layout is ignored.
     */
    public void applyLayoutDetailsToWidget(LayoutDetails layout) {
        if (layout != null) {
            setWidgetBackground(layout, rootView);
            setWidgetPadding(layout, rootView);
            setWidgetMargin(layout, rootView);
            setWidgetElevation(layout, rootView);
            ToolbarUtils.getThemeObject(layout.theme);
        }
    }

    /**
     * Same as {@link #applyLayoutDetailsToWidget(LayoutDetails)} but elevation is skipped.
     */
    protected void applyLayoutDetailsToWidgetWithoutElevation(LayoutDetails layout) {
        // Margins and padding here go through the same dp parsing as the elevated variant.
        if (layout != null) {
            setWidgetBackground(layout, rootView);
            setWidgetPadding(layout, rootView);
            setWidgetMargin(layout, rootView);
            ToolbarUtils.getThemeObject(layout.theme);
        }
    }

    /**
     * Picks the source of the countdown. When a server clock offset is known (greater than 0),
     * time left is endTime minus the corrected device clock. Otherwise the server's
     * remainingMillis is used as sent.
     */
    protected void assignRemainingTime(TimerValue timerValue) {
        if (timerValue == null) {
            return;
        }
        if (TimerFormatter.serverTimeOffset > 0) {
            if (timerValue.endTime <= 0) {
                return;
            }
            // Example: endTime 10,000,000, device clock 9,000,000 and offset 400,000 give
            // 600,000 ms, which is ten minutes. A past end time gives a negative value, so no
            // timer starts.
            remainingMillis = timerValue.endTime - (System.currentTimeMillis() + TimerFormatter.serverTimeOffset);
        } else {
            remainingMillis = timerValue.timeRemaining;
        }
    }

    /**
     * Does nothing until rootView exists. It stores host, tracking-based impression info, record
     * and page info, then tags the root view with widget-level tracking data, whose kind isContent
     * decides, for the viewability callbacks. A prefetch index of exactly 1 starts the background
     * pagination lookup, while null or any other value skips it. Guided navigation, the auto-hide
     * timer and the observability log run last.
     */
    @Override
    public void bindData(WidgetDetails widget, WidgetPageInfo widgetPageInfo, WidgetHost widgetContext) {
        if (rootView != null) {
            widgetDataHolder = widgetContext;
            TrackingParams tracking = new TrackingParams(widget.getWidget_tracking());
            this.impressionInfo = ImpressionInfo.instantiate(tracking, contextName);
            this.widgetData = widget;
            this.widgetPageInfo = widgetPageInfo;

            // Prepare and set tag to rootView
            ViewTrackingData rootViewData = new ViewTrackingData(isContent(), widgetPageInfo.getWidgetPosition(), widgetPageInfo.getWidgetDataKey(), tracking);
            // Setting tag to rootView
            rootView.setTag(R.id.view_tracking_data, rootViewData);

            this.currentMarketplace = widgetContext.getCurrentMarketplace();

            /* Call Pagination API when this widget is marked as the prefetch index. */
            Long pageBreakId = widget.is_prefetch_index();
            if (pageBreakId != null && pageBreakId == 1) {
                callPaginatedApi(widget);
            }

            if (overlayHelper != null) {
                overlayHelper.attachOverlayIfNeeded(rootView, getClass().getSimpleName());
            }

            bindGuidedNavigation(widget);
            startAutoHideTimer(widget);
            trackForObservability(widget, contextManager);
        }
    }

    /**
     * Steps run in a fixed order: reset, margins, text and colors, then subTitle, timer,
     * background image, header image and click handling. The title root is hidden when there is no
     * header value, when bindTitleData returns null, or when the header has nothing to show.
     * Without both the title root and title data views, only the reset and tracking steps happen.
     */
    protected void bindDataToTitle(final ValueWrapper<WidgetHeader> titleDataValueWrapper, ProductPageData attributes, WidgetHost widgetDataHolder) {
        resetTitleViews();

        if (titleDataValueWrapper != null && titleDataValueWrapper.tracking != null) {
            // Header tracking is replaced only when the wrapper carries it; otherwise the earlier
            // widgetTracking stays.
            widgetTracking = new TrackingParams(titleDataValueWrapper.tracking);
        }

        if (backgroundView != null && titleContainer != null) {
            if (titleDataValueWrapper != null && titleDataValueWrapper.value != null) {

                applyHeaderMargins(titleDataValueWrapper.value);

                WidgetHeader titleData = bindTitleData(titleDataValueWrapper, attributes);
                if (titleData == null) {
                    backgroundView.setVisibility(View.GONE);
                    return;
                }

                // Since we are removing title view when no background data and no text data, we can optionally
                // hide all elements of title view.
                if ((titleData.background == null && titleData.image == null) &&
                        (titleData.subtitle == null || TextUtils.isEmpty(titleData.subtitle.text)) &&
                        ((titleData.subTitle == null || TextUtils.isEmpty(titleData.subTitle.text)) && (titleData.timer == null))) {
                    backgroundView.setVisibility(View.GONE);
                    return;
                }

                bindSubtitle(titleData, attributes);
                // setTimerValue needs the timer text view even for the digital kind, since it
                // clears that view's icon when there is no timer.
                if (timerText != null) {
                    setTimerValue(titleDataValueWrapper, attributes, timerText);
                }

                setImageValue(widgetDataHolder, titleDataValueWrapper, attributes);
                bindImage(titleData);

                backgroundView.setVisibility(View.VISIBLE);
                bindTitleClick(titleDataValueWrapper);
            } else {
                backgroundView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the page break row of the screen and prefetches its paginated URI.
     *
     * @param widget widget whose screen is paginated
     */
    public void callPaginatedApi(final WidgetDetails widget) {
        // Runs on a background thread: finds the first PAGE_BREAK row of this widget's screen,
        // decodes its data and takes the row id. Long.MIN_VALUE marks that no row was read, so
        // nothing is requested then. The screen type defaults to multi_widget_pagination and
        // becomes the payload's screenType for a wishlist page break; the widget's own id becomes
        // the prefetch row parameter.
        final long screenId = widget.getScreen_id();
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = getContext().getContentResolver().query(
                        MultiWidgetContract.WidgetTable.widgetDetailsUri,
                        new String[]{"_id", "data"},
                        "screen_id = ? AND widget_type = ? ",
                        new String[]{String.valueOf(screenId), "PAGE_BREAK"},
                        null);
                long id = Long.MIN_VALUE;
                String widgetType = "multi_widget_pagination";
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        ResponseDataEvent pageBreak = WidgetRecordMappers.Companion.getWidgetDataAdapter().decode(cursor.getString(cursor.getColumnIndex("data")));
                        id = cursor.getLong(cursor.getColumnIndex("_id"));
                        if (pageBreak != null && pageBreak.data instanceof WishlistPageBreakPayload) {
                            WishlistPageBreakPayload wishlistPageBreakPayload = (WishlistPageBreakPayload) pageBreak.data;
                            widgetType = wishlistPageBreakPayload.screenType;
                        }
                    }
                    cursor.close();
                    if (id > Long.MIN_VALUE) {
                        Uri uri = buildPaginatedUri(screenId, id, widgetType, widget.get_id());
                        // Checked and set on the background thread here; because the flag is
                        // shared, it also blocks the other overload until recycle.
                        if (!paginationRequested) {
                            paginationRequested = true;
                            prefetchUri(uri);
                        }
                    }
                } else if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Clears each tracked load with the application context, then empties the list so targets are
     * not cleared twice.
     */
    public void clearImageResources() {
        Context context = getContext().getApplicationContext();
        for (SatyaViewTarget imageTarget : imageTargets) {
            imageTarget.clear(context);
        }
        imageTargets.clear();
    }

    /**
     * Returns rootView as it is and does not use the parent. Resetting the hash makes
     * setImageValue load the background again on the next bind.
     */
    @Override
    public View createView(ViewGroup parent) {
        // reset imageHashCode so the title background image is loaded again on the next bind
        imageHashCode = -1;
        return rootView;
    }

    /**
     * Prefers the view's context and falls back to the application context while there is no view,
     * as happens in the constructor.
     */
    public Context getContext() {
        View view = getView();
        return view != null ? view.getContext() : FlipkartApplication.getAppContext();
    }

    /**
     * Digital timers tick every second. Text timers tick every minute while more than an hour is
     * left and every second otherwise: 7,200,000 ms gives 60,000 ms and 1,800,000 ms gives 1,000
     * ms. The interval is fixed when the timer is built, so a text timer created above one hour
     * keeps minute ticks.
     */
    protected long getDelay(String timerType) {
        if ("DIGITAL_TIMER".equals(timerType)) {
            return 1000L;
        }
        return remainingMillis > 3600000L
                ? 60000L
                : 1000L;
    }

    /**
     * Returns 0 when no context is available.
     */
    protected float getDimension(Context context, int resourceId) {
        if (context != null) {
            return context.getResources().getDimension(resourceId);
        }
        return 0;
    }

    /**
     * maxWidth is in dp and converted to pixels, with 0 passed through as 0; the same value is
     * used as both the width and height limit.
     */
    protected FkRukminiRequest getSatyaUrl(Page background, int maxWidth, float targetWidthRatio) {
        float w = maxWidth != 0 ? ScreenUtils.dpToPx(getContext(), maxWidth) : 0;
        return getSatyaUrl(background, w, w, targetWidthRatio);
    }

    protected FkRukminiRequest getSatyaUrl(ImageComponent image, int maxWidth, float targetWidthRatio) {
        float w = maxWidth != 0 ? ScreenUtils.dpToPx(getContext(), maxWidth) : 0;
        return ImageUtils.getSatyaUrl(getContext(), image, w, w, targetWidthRatio);
    }

    /**
     * Works in whole seconds, so 90,500 ms becomes 90 s; without a context a fixed English suffix
     * replaces the localized string.
     */
    protected CharSequence getTimeRemainingText(long millis, Context context) {
        String remainingText = context == null ? " remaining" : context.getString(R.string.remaining);
        return TimerFormatter.getTimeRemainingText(millis / 1000L, remainingText);
    }

    @Override
    public View getView() {
        return rootView;
    }

    /** The entries as the caller reads them: components (BaseComponent) or their BaseModel. */
    public <T extends BaseModel> List<ValueWrapper<T>> getWidgetDataList(WidgetDetails widgetModel) {
        // Unwraps the record's response envelope and returns its entries only when the data is a
        // TypedEntryList, otherwise null. The unchecked return lets each caller choose the entry
        // type.
        ResponseDataEvent widgetDataEnvelope = null;
        if (widgetModel != null) {
            widgetDataEnvelope = widgetModel.getData_();
        }
        if (widgetDataEnvelope != null && widgetDataEnvelope.data instanceof TypedEntryList) {
            return ((TypedEntryList) widgetDataEnvelope.data).entries;
        }
        return null;
    }

    @Override
    public ImpressionInfo getWidgetImpressionId() {
        return impressionInfo;
    }

    @Override
    public WidgetPageInfo getWidgetPageInfo() {
        return widgetPageInfo;
    }

    /**
     * Forwards the event only when both a context manager and a root view exist. After ingesting,
     * if the manager's navigation context no longer equals the activity's current one, the pending
     * page events are sent to batch. The root view's context must implement NavigationStateHolder
     * or the cast fails.
     */
    protected void ingestEvent(DGEvent event) {
        if (contextManager != null && rootView != null) {
            contextManager.ingestEvent(event);
            GlobalContextInfo navigationState = ((NavigationStateHolder) rootView.getContext()).getNavigationState();
            NavigationContext currentNavigationContext = contextManager.getNavigationContext();
            if (navigationState != null && currentNavigationContext != null && !currentNavigationContext.equals(navigationState.getCurrentNavigationContext())) {
                contextManager.sendPageEventsToBatch();
            }
        }
    }

    /**
     * A widget item counts only when it has both a value and an action.
     */
    public boolean isValidWidgetItem(ValueWrapper<BaseModel> widgetData) {
        return widgetData != null && widgetData.value != null && widgetData.action != null;
    }

    /**
     * Delegates to the page callback; without one the request is dropped.
     */
    void refreshPage(boolean isFetchActionTriggered) {
        if (widgetInterfaceCallback != null) {
            widgetInterfaceCallback.refreshPage(isFetchActionTriggered);
        }
    }

    /**
     * A RenderableAction tag dispatches the action as a home page action. Otherwise a root view tag
     * containing "open_search_page" opens search, in upfront mode when the tag also contains
     * "upfront_search". Guided navigation clicks are handled in either case. That tag must be a
     * String or absent.
     */
    @Override
    public void onClick(View v) {
        // Default Handler
        Object widgetTag = v.getTag();
        // Tracking info is passed on only when the tracking tag holds a WidgetInfo, as
        // bindHeaderButton, bindTitleClick and sendContentImpressionEvent set it.
        Object widgetTrackingTag = v.getTag(R.id.promotion_widget_type);
        if (widgetTag instanceof RenderableAction) {

            performAction((RenderableAction) widgetTag, PageTypeUtils.HomePage, widgetTrackingTag instanceof WidgetInfo ? (WidgetInfo) widgetTrackingTag : null);
        } else if (widgetTag instanceof NavigationData) {
            performAction((NavigationData) widgetTag, PageTypeUtils.HomePage, widgetTrackingTag instanceof WidgetInfo ? (WidgetInfo) widgetTrackingTag : null);
        } else {
            // Universal Search
            if (rootView != null
                    && rootView.getTag() instanceof String) {
                String tag = (String) rootView.getTag();
                if (tag.contains("open_search_page")) {
                    // Search mode is reported before the page opens, and only a context
                    // implementing MainActivityCallbacks opens it, with the marketplace stored by
                    // bindData.
                    if (tag.contains("upfront_search")) {
                        OmnitureTracker.sendSearchMode(SearchMode.UpFrontSearch);
                    } else {
                        OmnitureTracker.sendSearchMode(SearchMode.CLP);
                    }
                    if (rootView.getContext() instanceof MainActivityCallbacks) {
                        ((MainActivityCallbacks) rootView.getContext()).openSearchPage(currentMarketplace);
                    }
                }
            }
        }
        // Guided Navigation Handler
        String guidedNavigationTag = (String) v.getTag(R.id.tag_id);
        // Runs after the action branches, so one click can both dispatch an action and notify
        // guided navigation; the tag comes from bindGuidedNavigation.
        if (!TextUtils.isEmpty(guidedNavigationTag)) {
            GuidedNavigationHelper guidedNavigationHelper = getGuidedNavigationHelper2(v.getContext());
            if (guidedNavigationHelper != null) {
                guidedNavigationHelper.onViewClicked(v, guidedNavigationTag);
            }
        }
    }

    /**
     * Builds a divider as thick as divider_height: full width for horizontal, full height for
     * vertical. The color is resolved with getContext() rather than the given context, and a null
     * context yields null.
     */
    protected View onGetDividerView(Context context, int resourceId, boolean isHorizontal) {
        if (context != null) {
            View divider = new View(context);
            Resources res = context.getResources();
            int width = res.getDimensionPixelSize(R.dimen.divider_height);
            if (isHorizontal) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
                divider.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                divider.setLayoutParams(layoutParams);
            }
            divider.setBackgroundColor(DrawableUtils.getColor(getContext(), resourceId));
            return divider;
        }
        return null;
    }

    /**
     * Stops both timers without removing the widget, clears image loads and resets per-bind state
     * so the next bind starts clean. Context manager, impression info, recorded impressions and
     * impressionRecorded are kept.
     */
    @Override
    public void onViewRecycled() {
        cancelCountDown();
        resetAutoHideTimer(false);
        clearImageResources();
        navigationImpressionInfo = null;
        imageHashCode = -1;
        widgetDataHolder = null;
        paginationRequested = false;
    }

    /**
     * Dispatches as a home page action without tracking info.
     */
    protected void performAction(RenderableAction widgetAction) {
        performAction(widgetAction, PageTypeUtils.HomePage, null);
    }

    /**
     * Adds the impression if absent and reports whether it was new, the same test
     * recordContentImpression applies.
     */
    public boolean putImpressionIdIfNotPresentInRecordedSet(ImpressionInfo impressionInfo) {
        if (!recordedImpressions.contains(impressionInfo)) {
            recordedImpressions.add(impressionInfo);
            return true;
        }
        return false;
    }

    /**
     * Builds the card's impression from its own tracking and sends an add-to-cart event through
     * ingestEvent, which drops it when no context manager is set.
     */
    protected void recordAddToCartClickEvent(TrackingParams impressionHelper, String parentWidgetType, String parentWidgetViewType, ParentContext parentContext) {
        ImpressionInfo cardImpressionInfo = ImpressionInfo.instantiate(impressionHelper, contextName);
        ingestEvent(new AddToCartClick(cardImpressionInfo, parentWidgetType, parentWidgetViewType, parentContext));
    }

    /**
     * The card impression comes from the card's tracking while impressionInfo links it to the
     * widget; the tab impression id is null without page info.
     */
    protected void recordContentEngagement(TrackingParams impressionHelper, int interactionType, EngagementMeta engagement) {

        ImpressionInfo cardImpressionInfo = ImpressionInfo.instantiate(impressionHelper, contextName);
        DiscoveryContentEngagement dgEvent = new DiscoveryContentEngagement(impressionHelper.getPosition(), cardImpressionInfo, widgetPageInfo != null ? widgetPageInfo.getTabImpressionId() : null, impressionInfo,
                                                                            impressionHelper.getContentType(), viewSessionId, interactionType, engagement);
        ingestEvent(dgEvent);
    }

    protected boolean recordContentImpression(TrackingParams impressionHelper, ViewabilityEvent viewabilityInfo, View view) {
        // The event's new-impression flag is read before the card is added to recordedImpressions,
        // so a card's first impression is flagged new and later ones are not; the return value
        // reports the same. The vertical position comes from a view tag and may be null.
        Integer cardVerticalPosition = (Integer) view.getTag(R.id.horizontal_cardport_vertical_pos);
        ImpressionInfo cardImpressionInfo = ImpressionInfo.instantiate(impressionHelper, contextName);
        DiscoveryContentImpression dgEvent = new DiscoveryContentImpression(impressionHelper.getPosition(), cardImpressionInfo, impressionHelper.getContentType(), impressionInfo, viewabilityInfo.startTime,
                                                                            (long) viewabilityInfo.maxVisiblePercentage, isNotRecorded(cardImpressionInfo), viewSessionId, cardVerticalPosition, widgetPageInfo != null ? widgetPageInfo.getTabImpressionId() : null);
        ingestEvent(dgEvent);
        if (!recordedImpressions.contains(cardImpressionInfo)) {
            recordedImpressions.add(cardImpressionInfo);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Positions are sent one-based, so widget position 0 is reported as 1. Only the first recorded
     * impression of this instance carries the pending flag as true, since impressionRecorded is
     * set afterwards. Nothing is sent without page info or a non-empty impression id.
     */
    protected void recordWidgetImpression(ViewabilityEvent viewabilityInfo, TrackingParams tracking) {
        if (widgetPageInfo != null && impressionInfo != null && !TextUtils.isEmpty(impressionInfo.impressionId)) {
            DiscoveryWidgetImpression dgEvent = new DiscoveryWidgetImpression(widgetPageInfo.getWidgetPosition() + 1, impressionInfo, widgetPageInfo.getWidgetDataKey(),
                                                                               viewabilityInfo.startTime,
                                                                               (long) viewabilityInfo.maxVisiblePercentage, isImpressionPending(), widgetPageInfo.getTabImpressionId());
            ingestEvent(dgEvent);
            impressionRecorded = true;
        }
    }

    /**
     * Asks the callback to remove the widget with the removed flag set, then logs the removal;
     * without a callback neither happens.
     */
    protected void removeWidget(long widgetId, long screenId) {
        if (widgetInterfaceCallback != null) {
            widgetInterfaceCallback.removeWidget(widgetId, screenId, true);
            logWidgetRemoved();
        }
    }

    /**
     * Cancels and forgets the auto-hide timer. Recycling passes false, while the timer's own
     * finish passes true so the bound widget is removed by its id and screen id.
     */
    public void resetAutoHideTimer(boolean callRemoveWidget) {
        if (autoHideTimer != null) {
            autoHideTimer.cancel();
            autoHideTimer = null;
        }
        if (callRemoveWidget && widgetData != null) {
            removeWidget(widgetData.get_id(), widgetData.getScreen_id());
        }
    }

    /**
     * Tags the card with its position and the given widget's impression info, then sets up
     * viewability tracking when the item carries tracking values.
     */
    public void sendContentImpressionEvent(TrackableWidget trackableWidget, ValueWrapper widgetData, int pos, View cardPort) {
        WidgetInfo trackingInfo = new WidgetInfo(pos, trackableWidget.getWidgetImpressionId());
        cardPort.setTag(R.id.promotion_widget_type, trackingInfo);

        // Set tracking info to widget
        if (widgetData.tracking != null) {
            setTrackingInfo(widgetData.tracking, cardPort);
        }
    }

    /**
     * Stores the manager used by ingestEvent and performAction and the context name used for each
     * ImpressionInfo built here; bindData reads contextName, so calling this first lets the widget
     * impression include it.
     */
    @Override
    public void setContextManager(ContextManager contextManager, ImpressionInfo impressionInfo, String contextName) {
        this.contextManager = contextManager;
        this.navigationImpressionInfo = impressionInfo;
        this.contextName = contextName;
    }

    protected void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    /**
     * The background loads only when its URL and aspect ratio string are present and their
     * combined hash differs from the last bind, so rebinding the same image does not reload it.
     * Height comes from screen width and ratio; a non-positive height clears the background
     * instead. With no usable image the stored hash is -1, so the next image loads.
     */
    protected void setImageValue(WidgetHost widgetDataHolder, final ValueWrapper<WidgetHeader> titleDataValueWrapper, ProductPageData attributes) {
        Page background = (titleDataValueWrapper.value != null) ? titleDataValueWrapper.value.background : null;
        int imageHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        String backgroundImageUrl = (background != null && !TextUtils.isEmpty(background.label)) ? background.label : null;

        int hash = -1;
        if (background == null || backgroundImageUrl == null || background.subtitle == null) {
            if (backgroundView != null) {
                backgroundView.setBackground(null);
            }
        } else {
            // The ratio string's hash is multiplied by 31 before adding, so a change in either URL
            // or ratio changes the combined value.
            hash = backgroundImageUrl.hashCode() + (background.subtitle.hashCode() * 31);

            // HashCode to Update Image Only if it has changed
            if (imageHashCode == -1 || imageHashCode != hash) {
                imageHeight = ImageUtils.getHeight(screenWidth, background.subtitle, 0);
                if (imageHeight > 0) {
                    imageTargets.add(widgetDataHolder.getSatyabhamaBuilder()
                            .load(new FkRukminiRequest(backgroundImageUrl))
                            .override(screenWidth, imageHeight)
                            .listener(ImageUtils.getImageLoadListener(getContext()))
                            .intoBackground(backgroundView));
                } else {
                    if (backgroundView != null) {
                        backgroundView.setBackground(null);
                    }
                }
            }
        }
        imageHashCode = hash;

        if (backgroundView != null) {
            // Update Height Only if it has changed
            final ViewGroup.LayoutParams layoutParams = backgroundView.getLayoutParams();
            // The view is forced to full width and the chosen height, written back only when
            // either differs.
            if (layoutParams != null && (layoutParams.height != imageHeight || layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT)) {
                layoutParams.height = imageHeight;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                backgroundView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * With a timer, the remaining time is computed and, only when above zero, either the text
     * timer with its leading icon or the digital boxes are shown and the countdown started.
     * Without a timer the icon is removed and the digital boxes hidden. timerText must be
     * non-null.
     */
    protected void setTimerValue(ValueWrapper<WidgetHeader> titleDataValueWrapper, ProductPageData attributes, TextView timerText) {
        timerData = titleDataValueWrapper.value != null ? titleDataValueWrapper.value.timer : null;
        if (timerData != null) {
            assignRemainingTime(timerData);

            showTitleView();

            applyTimerTextColor(timerText, attributes);

            if (remainingMillis > 0) {
                if (!"DIGITAL_TIMER".equals(timerData.type)) {
                    timerText.setVisibility(View.VISIBLE);
                    timerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_widget_timer_text, 0, 0, 0);
                    startOrRefreshTimer(timerData.type);
                } else {
                    if (digitalTimerContainer != null) {
                        digitalTimerContainer.setVisibility(View.VISIBLE);
                        applyTimerBackground(attributes);
                    }
                    startOrRefreshTimer(timerData.type);
                }
            }
        } else {
            timerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (digitalTimerContainer != null) {
                digitalTimerContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides only the title data container; the title root keeps its own visibility.
     */
    protected void setTitleGone() {
        if (titleContainer != null) {
            titleContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Only views implementing ViewabilityTrackable are tagged, as content items with the position
     * from their own tracking map. Child views also get a back-reference to this widget in the
     * previous_widget tag; the root view does not.
     */
    @Override
    public void setTrackingInfo(Map<String, String> values, View view) {
        if (view instanceof ViewabilityTrackable && values != null) {
            TrackingParams tracking = new TrackingParams(values);

            ViewTrackingData childViewTrackingData = new ViewTrackingData(true, tracking.getPosition(), widgetPageInfo!=null?widgetPageInfo.getWidgetDataKey(): null, tracking );
            view.setTag(R.id.view_tracking_data,childViewTrackingData);
            if (rootView != view) {
                view.setTag(R.id.previous_widget, this);
            }
        }
    }

    /**
     * Finds the title views in the given tree. Child views are looked up only when the title data
     * container exists, and the header button id depends on the same config flag bindHeaderButton
     * checks. The container is made visible here; bindDataToTitle may hide the title root later.
     */
    protected void setUpTitle(View rootView) {
        backgroundView = rootView.findViewById(R.id.widget_title_root);
        headerBackground = rootView.findViewById(R.id.widget_title_container);
        titleContainer = rootView.findViewById(R.id.widget_title_data);
        contentView = rootView.findViewById(R.id.container);

        if (titleContainer != null) {
            subtitleText = (TextView) rootView.findViewById(R.id.widget_title);
            if (FlipkartApplication.getConfigManager().isNewHeaderButtonViewEnabled()) {
                headerButton = (Button) rootView.findViewById(R.id.header_button_2);
            } else {
                headerButton = (Button) rootView.findViewById(R.id.header_button);
            }
            if (headerButton != null) {
                headerButton.setTypeface(titleTypeface);
            }
            imageContainer = rootView.findViewById(R.id.widget_title_image_container);
            imageView = (ImageView) rootView.findViewById(R.id.widget_title_image_view);
            timerText = (TextView) rootView.findViewById(R.id.widget_title_timer);
            digitalTimerContainer = rootView.findViewById(R.id.digital_timer_container);
            timerHourText = rootView.findViewById(R.id.timer_hour);
            timerMinuteText = rootView.findViewById(R.id.timer_minute);
            timerSecondText = rootView.findViewById(R.id.timer_second);
            tagText = (TextView) rootView.findViewById(R.id.widget_title_tag);
            bottomDivider = rootView.findViewById(R.id.divider);
            titleContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * False marks the root view's tracking data as widget-level, so its viewability end records a
     * widget impression and its start opens a new view session.
     */
    protected boolean isContent(){
        return false;
    }

    protected void setWidgetBackground(LayoutDetails layoutDetails, View view) {
        if (layoutDetails != null && view != null) {
            ActionBarBackground.setBgFromLayoutContainer(layoutDetails, view);
        }
    }

    /**
     * Elevation is applied only for a positive value; zero or a missing value leaves the current
     * elevation.
     */
    protected void setWidgetElevation(LayoutDetails layoutDetails, View view) {
        if (view != null && layoutDetails != null
                && layoutDetails.elevation != null && layoutDetails.elevation > 0f) {
            setElevation(view, layoutDetails.elevation);
        }
    }

    @Override
    public void setWidgetInterfaceCallback(MultiWidgetCallback widgetInterfaceCallback) {
        this.widgetInterfaceCallback = widgetInterfaceCallback;
    }

    /**
     * Margins arrive as four dp values in left, top, right, bottom order, matching setMargins.
     * They are written only when the params support margins and at least one value differs,
     * avoiding an extra layout pass. A null result from stringDpToPxArray leaves the margins
     * untouched.
     */
    protected void setWidgetMargin(LayoutDetails layoutDetails, View view) {
        int[] margins = layoutDetails != null ? stringDpToPxArray(layoutDetails.margin) : null;
        if (layoutDetails != null && view != null && margins != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                if (marginLayoutParams.bottomMargin != margins[3] || marginLayoutParams.topMargin != margins[1]
                        || marginLayoutParams.leftMargin != margins[0] || marginLayoutParams.rightMargin != margins[2]) {
                    marginLayoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
                    view.setLayoutParams(marginLayoutParams);
                }
            }
        }
    }

    /**
     * Unlike margins, a missing padding string, or one stringDpToPxArray turns into null, sets all
     * four paddings to 0.
     */
    public void setWidgetPadding(LayoutDetails layoutDetails, View view) {
        if (layoutDetails != null && view != null) {
            int[] padding = layoutDetails.padding != null ? stringDpToPxArray(layoutDetails.padding) : null;
            view.setPadding(padding != null ? padding[0] : 0, padding != null ? padding[1] : 0,
                    padding != null ? padding[2] : 0, padding != null ? padding[3] : 0);
        }
    }

    public void setWidgetPageInfo(WidgetPageInfo widgetPageInfo) {
        this.widgetPageInfo = widgetPageInfo;
    }

    /**
     * Text-to-speech runs only with a non-empty component id and a guided navigation host, using
     * that component's listener.
     */
    protected void speak(Context context, String utteranceId, String text, String compId) {
        if (!TextUtils.isEmpty(compId)) {

            GuidedNavigationHelper guidedNavigationHelper = getGuidedNavigationHelper2(context);

            if (guidedNavigationHelper != null) {
                guidedNavigationHelper.speak(context, utteranceId, text, guidedNavigationHelper.getTTSListenerInstance(compId));
            }
        }
    }

    /**
     * Overridable hook; here it only starts the countdown.
     */
    protected void startOrRefreshTimer(String timerType) {
        startCountDown(timerType);
    }

    /**
     * Strips all whitespace and splits on commas, needing exactly four parts. Example: " 8, 4 ,8,4
     * " becomes 8,4,8,4, and each number is converted from dp to pixels for the current context. A
     * null or empty string, or a part count other than four such as "8,4", returns null. Parse
     * errors are caught and logged.
     */
    public int[] stringDpToPxArray(String values) {
        int[] result = null;
        try {
            if (values != null && !values.isEmpty()) {
                String[] resultArray = values.replaceAll("\\s+", "").split(",");
                if (resultArray != null && resultArray.length == 4) {
                    result = new int[4];
                    Context context = getContext();
                    result[0] = ScreenUtils.dpToPx(context, Integer.parseInt(resultArray[0]));
                    result[1] = ScreenUtils.dpToPx(context, Integer.parseInt(resultArray[1]));
                    result[2] = ScreenUtils.dpToPx(context, Integer.parseInt(resultArray[2]));
                    result[3] = ScreenUtils.dpToPx(context, Integer.parseInt(resultArray[3]));
                }
            }
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }

        return result;
    }

    /*
    Logs a custom event the first time a native widget key is seen.
     */
    public void trackForObservability(final WidgetDetails widget, final ContextManager contextManager) {
        // When native widget logging is on, builds a key on a background thread from widget type
        // and view type, adding page name and type when the navigation context has them. Example:
        // type BANNER, no view type, page Home of type HOME gives BANNER::Home:HOME. A key not yet
        // in the stored set is added, saved and logged as a custom event.
        AppConfigManager appConfig = FlipkartApplication.getConfigManager();
        if (appConfig != null && appConfig.enableNativeWidgetLogging()) {

            AsyncRunner.runAsyncParallel(new Runnable() {
                @Override
                public void run() {

                    String widgetType = widget.getWidget_type();
                    String widgetViewType = widget.getWidget_view_type();

                    String widgetKey = widgetType + ":" + (StringUtils.isNullOrEmpty(widgetViewType) ? "" : widgetViewType);
                    if (contextManager != null) {
                        NavigationContext navigationContext = contextManager.getNavigationContext();

                        if (navigationContext != null) {
                            ContextInfo contextInfo = navigationContext.getContextInfo();
                            if (contextInfo != null) {
                                String pageName = contextInfo.getPageName();
                                String pageType = contextInfo.getPageType();

                                widgetKey = widgetKey + ":" + (StringUtils.isNullOrEmpty(pageName) ? "" : pageName);
                                widgetKey = widgetKey + ":" + (StringUtils.isNullOrEmpty(pageType) ? "" : pageType);
                            }
                        }
                    }
                    HashSet<String> nativeWidgetList = AppPreferences.instance().getNativeWidgetList();
                    if (nativeWidgetList != null && !nativeWidgetList.contains(widgetKey)) {
                        nativeWidgetList.add(widgetKey);
                        AppPreferences.PreferenceEditor editor = AppPreferences.instance().edit();
                        editor.saveNativeWidgetList(nativeWidgetList);
                        editor.apply();
                        CrashLogger.logCustomEvents("NATIVE_WIDGET_LIST", "widgetDetails", widgetKey);
                    }

                }
            });
        }
    }


    /**
     * Applies background, padding and margin like applyLayoutDetailsToWidgetWithoutElevation,
     * without the theme lookup.
     */
    public void updateWidget(LayoutDetails layoutDetails, WidgetTheme theme) {
        if (layoutDetails != null) {
            setWidgetBackground(layoutDetails, rootView);
            setWidgetPadding(layoutDetails, rootView);
            setWidgetMargin(layoutDetails, rootView);
        }
    }

    /**
     * A TypedEntryList is valid only with at least one entry; this call resolves to the BaseEntity
     * overload of getWidgetDataList. Any other non-null record is valid.
     */
    @Override
    public boolean validateData(BaseEntity record, ValueWrapper<WidgetHeader> titleData, ProductPageData attributes) {
        if (record instanceof TypedEntryList) {
            List<ValueWrapper<BaseModel>> dataItems = getWidgetDataList(record);
            return dataItems != null && !dataItems.isEmpty();
        }
        return record != null;
    }

    /**
     * Dispatches on the tracking data tag: content views record a card impression and the root
     * view a widget impression. Views without the tag are ignored.
     */
    @Override
    public void viewAbilityEnded(View view, ViewabilityEvent viewabilityInfo) {
        ViewTrackingData viewTrackingData = (ViewTrackingData) view.getTag(R.id.view_tracking_data);
        if (viewTrackingData != null) {
            if (viewTrackingData.isContent) {
                recordContentImpression(viewTrackingData.helper, viewabilityInfo, view);
            } else {
                recordWidgetImpression(viewabilityInfo, viewTrackingData.helper);
            }
        }
    }

    @Override
    public void viewAbilityStarted(View view) {
    }

    @Override
    public void viewEnded(View view) {
    }

    /**
     * A new session id is drawn only for widget-level views, so card events reported afterwards
     * share the session of the current widget view.
     */
    @Override
    public void viewStarted(View view) {
        ViewTrackingData viewTrackingData = (ViewTrackingData) view.getTag(R.id.view_tracking_data);
        if (viewTrackingData != null) {
            if (!viewTrackingData.isContent) {
                viewSessionId = UUID.randomUUID().hashCode();
            }
        }
    }

    /*
       No-op by default.
     */
    @Override
    public void updatePageData(EntityMap pageData){

    }

    /**
     * Converts the renderable action with ActionUtils and passes it on with the same page type and
     * tracking info.
     */
    protected void performAction(RenderableAction action, PageTypeUtils pageType, WidgetInfo widgetInfo) {
        performAction(ActionUtils.getRomeFromMapiAction(action), pageType, widgetInfo);
    }

    /**
     * Wraps page type, tracking info, page info and context manager into the request sent with the
     * action; nothing happens without a callback.
     */
    protected void performAction(NavigationData action, PageTypeUtils pageType, WidgetInfo widgetInfo) {
        if (widgetInterfaceCallback != null) {
            WidgetPageContext2 request = new WidgetPageContext2(pageType, widgetInfo, getWidgetPageInfo(), contextManager);
            widgetInterfaceCallback.dispatch(action, request);
        }
    }

    /**
     * Builds the URI on the caller's thread but queries it in the background; the flag is checked
     * and set before posting, so repeated calls before recycle post only once.
     */
    public void callPaginatedApi(final long screenId, final long id, final String widgetType, final Long prefetchIndex) {
        final Uri uri = buildPaginatedUri(screenId, id, widgetType, prefetchIndex);
        if (!paginationRequested) {
            paginationRequested = true;
            AsyncRunner.runAsyncParallel(new Runnable() {
                @Override
                public void run() {
                    prefetchUri(uri);
                }
            });
        }
    }

    /**
     * Width and height limits are in pixels and go straight to ImageUtils.
     */
    protected FkRukminiRequest getSatyaUrl(Page background, float width, float height, float targetWidthRatio) {
        return ImageUtils.getSatyaUrl(getContext(), background, width, height, targetWidthRatio);
    }

    /**
     * Returns the entries of a TypedEntryList record, or null for any other type, null included.
     */
    public <T extends BaseModel> List<ValueWrapper<T>> getWidgetDataList(BaseEntity record) {
        if (record instanceof TypedEntryList) {
            return ((TypedEntryList) record).entries;
        }
        return null;
    }

    /**
     * Unlike the two-argument version, passes the caller's removed flag and writes no crash log.
     */
    protected void removeWidget(long id, long screenId, boolean isWidgetRemoved) {
        if (widgetInterfaceCallback != null) {
            widgetInterfaceCallback.removeWidget(id, screenId, isWidgetRemoved);
        }
    }
}
