/*
 * Renders a search bar with an optional sponsored image and an optional voice-search icon.
 * createView inflates the bar and reads the device flag. bindData then calls applyWidgetData,
 * which applies background and voice-icon styling and reads a SearchBarConfig from the first item.
 * It also decides which icons show and tags the root with the click action. searchVisible,
 * subtitle, widgetAction and searchImpressionInfo are instance fields that persist across binds,
 * and viewAbilityEnded reads them to send voice and sponsored impressions.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.actionutils.ActionConverter;
import app.action2.ActionUtils;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import app.model4.BaseModel;
import app.model4.Page;
import app.model4.SearchBarConfig;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentClick;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentImpression;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.shopsy.utils.VoiceSearchHelper;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.voice.VoiceHost;
import com.flipkart.shopsy.voice.VoiceAssistantController;
import com.flipkart.viewabilitytracker.ViewabilityEvent;
import com.flipkart.viewabilitytracker.views.ViewabilityTrackable;


import java.util.List;
import java.util.Map;

import app.database.WidgetDetails;
import wrapper.ValueWrapper;
import layout.LayoutDetails;

public class SearchWidget extends BaseWidget {

    /**
     * The background taken from the inflated root, recoloured in place by applyLayoutDetails.
     */
    private ColorDrawable backgroundDrawable;
    private TextView titleView;
    private ImageView searchIconView;
    private ImageView voiceIconView;
    private ImageView sponsoredImageView;
    private String subtitle = null;
    /**
     * Starts true so createView shows the search icon before any bind. Each bind that has a
     * SearchBarConfig overwrites it.
     */
    private boolean searchVisible = true;
    private boolean isNokiaDevice = false;
    private RenderableAction widgetAction = null;
    /**
     * Created only when the voice icon is shown. It is reused for that icon's click event and for
     * the impression sent when viewability ends.
     */
    private ImpressionInfo searchImpressionInfo;

    @SuppressLint("SetTextI18n")
    private void applyWidgetData(WidgetDetails widgetModel) {
        // Only the first item is used. A bind with no items keeps the field values from the
        // previous bind.
        List<ValueWrapper<BaseModel>> dataList = getWidgetDataList(widgetModel);

        // Runs before the data is read, so background and voice-icon styling apply even when the
        // list is empty.
        applyLayoutDetails(widgetModel.getLayout_details());

        if (!StringUtils.isNullOrEmpty(dataList)) {
            ValueWrapper widgetData = dataList.get(0);
            sendContentImpressionEvent(this, widgetData, 0, rootView);
            // The impression is sent first, then the item's value is cast to SearchBarConfig.
            SearchBarConfig searchBarConfig = (SearchBarConfig) widgetData.value;
            RenderableAction action = widgetData.action;
            if (searchBarConfig != null) {
                // A flagged device never shows the search icon, whatever the config says.
                searchVisible = !isNokiaDevice && searchBarConfig.searchEnabled;
                subtitle = searchBarConfig.subtitle;
                widgetAction = action;
                //handle sponsored image click
                ValueWrapper sponsoredWrapper = searchBarConfig.sponsoredWrapper;
                // The image needs a value and an action. Otherwise it is hidden, which also lets
                // the voice icon appear.
                if (sponsoredWrapper != null && sponsoredWrapper.value != null && sponsoredWrapper.action != null) {
                    sponsoredImageView.setVisibility(View.VISIBLE);
                    // viewAbilityEnded reads this tag back and sends an impression only when it is
                    // a Map.
                    sponsoredImageView.setTag(R.id.impression_data, sponsoredWrapper.trackingData);
                    sponsoredImageView.setOnClickListener(v -> onSearchItemClicked(sponsoredWrapper, v));
                    Page page = (Page) sponsoredWrapper.value;
                    if (page != null) {
                        Resources resources = sponsoredImageView.getContext().getResources();
                        // Available width in pixels: the single card width minus a small margin on
                        // each side.
                        float width = resources.getDimension(R.dimen.single_card_width) - resources.getDimension(R.dimen.margin_small) * 2;
                        FkRukminiRequest request;
                        // With a subtitle, the width is worked out by ImageUtils.getWidth from
                        // that string. Without one, the request is square, width by width.
                        if (page.subtitle != null) {
                            request = ImageUtils.getRukminiUrl(page,
                                    ImageUtils.getWidth(width, page.subtitle, (int) width));
                        } else {
                            request = ImageUtils.getRukminiUrl(page.label, (int) width, (int) width);
                        }
                        ImageUtils.loadImage(sponsoredImageView.getContext(), request, sponsoredImageView);
                    }
                } else {
                    sponsoredImageView.setVisibility(View.GONE);
                }
            }
        }
        searchIconView.setVisibility(searchVisible ? View.VISIBLE : View.GONE);
        // Falls back to the default marketplace string when there is no data holder.
        String currentMarketPlace = widgetDataHolder != null ? widgetDataHolder.getCurrentMarketplace() : "FLIPKART";
        // The voice icon needs search hidden, voice enabled for the marketplace and no visible
        // sponsored image. So the sponsored image and the voice icon never show together.
        if (!searchVisible && (VoiceSearchHelper.INSTANCE.isEnabledForSearchWidget(currentMarketPlace)) && sponsoredImageView.getVisibility() != View.VISIBLE) {
            searchImpressionInfo = new ImpressionInfo(DGEventsController.generateImpressionId(), null, null);
            voiceIconView.setVisibility(View.VISIBLE);
            voiceIconView.setOnClickListener(this::onVoiceSearchClicked);
        } else {
            voiceIconView.setVisibility(View.GONE);
        }
        // An empty or null subtitle shows the default string resource. Otherwise the subtitle is
        // shown with one leading space.
        if (TextUtils.isEmpty(subtitle)) {
            titleView.setText(R.string.default_search_strings);
        } else {
            titleView.setText(" " + subtitle);
        }

        // The root view's only click payload: the RenderableAction, or without one a fixed route
        // string.
        if (widgetAction != null) {
            rootView.setTag(widgetAction);
        } else {
            rootView.setTag("open_search_page/upfront_search");
        }
    }

    /**
     * Reads the inherited currentMarketplace field, not the data holder. With the white header
     * enabled and the default marketplace, it forces white over the layout colour.
     */
    private String getBackgroundColor(LayoutDetails layoutDetails) {
        if (FlipkartApplication.getConfigManager().getWhiteHeaderEnabled() && "FLIPKART".equalsIgnoreCase(currentMarketplace)) {
            return "#ffffff";
        } else {
            return layoutDetails.backgroundColor;
        }
    }

    /**
     * A click event is sent only when impression params exist. The action runs only if the current
     * activity is a VoiceHost with a controller; otherwise the click is logged but nothing
     * else happens.
     */
    private void onSearchItemClicked(ValueWrapper valueWrapper, View v) {
        if (!valueWrapper.action.impressionParams.isEmpty()) {
            TrackingParams impressionParams = new TrackingParams(valueWrapper.action.impressionParams);
            ImpressionInfo impressionInfo = ImpressionInfo.instantiate(impressionParams, null);
            ingestEvent(new DiscoveryContentClick(impressionParams.getPosition(), impressionInfo, impressionParams.getContentType(), null, null));
        }
        FlipkartApplication app = (FlipkartApplication) getContext().getApplicationContext();
        Activity activity = app.getActivity();
        if (!(activity instanceof VoiceHost))
            return;
        VoiceAssistantController voiceController = app.getVoiceController(app, (VoiceHost) activity);
        if (voiceController == null)
            return;
        // Converts the action to the other action model, and the controller runs it with HomePage
        // as the page type.
        voiceController.handleVoiceAction(ActionUtils.getRomeFromMapiAction(valueWrapper.action), action -> performAction(action, PageTypeUtils.HomePage, null));
    }

    private void onVoiceSearchClicked(View view) {
        // A null action does nothing and logs no click.
        RenderableAction action = VoiceSearchHelper.INSTANCE.getSearchByVoiceAction("SearchWidget");
        if (action != null) {
            // The parent screen parameter is added before the click event and the action run.
            action.params.put("parent_screen_name", "SearchWidget");
            ingestEvent(VoiceSearchHelper.getClickEvent(searchImpressionInfo));
            performAction(ActionConverter.getRomeFromMapiAction(action));
        }
    }

    /**
     * With the white header, the default marketplace and a prominence icon configured, the icon is
     * loaded at margin_expanded size with margin_snug padding, and the title gets the new
     * background. Otherwise the existing icon is only tinted with the primary text colour.
     */
    private void updateVoiceIcon() {
        if (FlipkartApplication.getConfigManager().getWhiteHeaderEnabled() && "FLIPKART".equalsIgnoreCase(currentMarketplace)
                && FlipkartApplication.getConfigManager().getVoiceConfig().voiceProminenceIcon != null) {

            titleView.setBackgroundResource(R.drawable.search_bar_new_background);
            int iconSize = (int) getContext().getResources().getDimension(R.dimen.margin_expanded);
            FkRukminiRequest iconRequest = new FkRukminiRequest(FlipkartApplication.getConfigManager().getVoiceConfig().voiceProminenceIcon);
            iconRequest.setWidth(iconSize);
            iconRequest.setHeight(iconSize);
            ImageUtils.loadImage(getContext(), iconRequest, voiceIconView);
            int paddingDp = (int) getContext().getResources().getDimension(R.dimen.margin_snug);
            voiceIconView.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
        } else {
            voiceIconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color_primary));
        }
    }

    private void applyLayoutDetails(LayoutDetails layoutDetails) {
        FkRukminiRequest backgroundUrl = null;
        // An image URL, when present, means no colour is applied here.
        if (layoutDetails != null && layoutDetails.backgroundImage != null) {
            backgroundUrl = ImageUtils.getImageUrl(getContext(), layoutDetails.backgroundImage.imageMap);
        }
        if (backgroundUrl == null) {
            if (layoutDetails != null && !TextUtils.isEmpty(layoutDetails.backgroundColor)) {
                // The colour is set only when backgroundColor is non-empty, though
                // getBackgroundColor may still replace it with white.
                int colorCode = ColorUtils.parseColor(getBackgroundColor(layoutDetails));
                backgroundDrawable.setColor(colorCode);
                rootView.setBackground(backgroundDrawable);
            }
        }
        // Runs even when layoutDetails is null.
        updateVoiceIcon();
    }

    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost widgetContext) {
        // The base bind runs first, then this widget's data, and last the context is told the bar
        // is attached.
        super.bindData(widgetModel, widgetPageInfo, widgetContext);
        applyWidgetData(widgetModel);
        if (getContext() instanceof SearchWidgetAttachListener) {
            ((SearchWidgetAttachListener) getContext()).searchWidgetAttached(true);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        // The casts below require the layout root to be a ViewabilityTrackable with a
        // ColorDrawable background; anything else throws ClassCastException.
        this.rootView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_bar, parent, false);
        ((ViewabilityTrackable) rootView).addViewAbilityListener(this);
        titleView = rootView.findViewById(R.id.search_text);
        searchIconView = rootView.findViewById(R.id.search_icon);
        voiceIconView = rootView.findViewById(R.id.voice_icon);
        sponsoredImageView = rootView.findViewById(R.id.sponsored_image);
        // Kept so applyLayoutDetails can change its colour and set it back on the root.
        backgroundDrawable = (ColorDrawable) rootView.getBackground();
        // Read once per view creation, before any bind uses it.
        if (AppPreferences.instance().isNokiaDevice())
            isNokiaDevice = true;
        if (searchVisible)
            searchIconView.setVisibility(View.VISIBLE);
        rootView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void viewAbilityEnded(View view, ViewabilityEvent viewabilityInfo) {
        // The voice impression is sent only if an ImpressionInfo was created in an earlier bind.
        super.viewAbilityEnded(view,viewabilityInfo);
        String currentMarketPlace = widgetDataHolder != null ? widgetDataHolder.getCurrentMarketplace() : "FLIPKART";
        if (!searchVisible && (VoiceSearchHelper.INSTANCE.isEnabledForSearchWidget(currentMarketPlace))) {
            if (searchImpressionInfo != null)
                ingestEvent(VoiceSearchHelper.getImpressionEvent(searchImpressionInfo));
        }
        //handle sponsored image impression
        if (sponsoredImageView != null && sponsoredImageView.getVisibility() == View.VISIBLE && sponsoredImageView.getTag(R.id.impression_data) instanceof Map) {
            // Builds tracking parameters from the Map stored by applyWidgetData and sends a
            // discovery impression with its position and content type.
            TrackingParams impressionParams = new TrackingParams((Map) sponsoredImageView.getTag(R.id.impression_data));
            ImpressionInfo impressionInfo = ImpressionInfo.instantiate(impressionParams, null);
            ingestEvent(new DiscoveryContentImpression(impressionParams.getPosition(), impressionInfo, impressionParams.getContentType(), null, null));
        }
    }
}
