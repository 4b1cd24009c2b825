/*
 * Binds the first data slot of a widget to an announcement view. The view shows a title, a trimmed
 * subtitle, an optional image, and a trailing arrow that appears only when the slot carries
 * navigation. createView must run first, because it inflates the layout a subclass returns from
 * getLayout and caches the child views that each bindData call fills. bindData removes the widget
 * when there is no data. Otherwise it reads the background color and a light or dark text theme
 * from the widget attributes, sets navigation and tracking tags, and adds the image load to the
 * shared imageTargets list.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement;

import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;

import app.ui.Announcement;
import app.ui.BaseComponent;
import app.ui.ImageComponent;

import wrapper.ValueWrapper;

import network.NetworkDataProvider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

import java.util.List;
import java.util.Map;

import app.database.WidgetDetails;

/**
 * Display announcement
 */
public abstract class AnnouncementBaseWidget extends BaseWidget {
    /**
     * These are cached by createView from the inflated layout, and bindData writes to them
     * directly, so createView must have run before any bind.
     */
    private TextView titleView;
    private TextView subtitleView;
    private ViewGroup actionContainer;
    private ImageView imageView;
    private ImageView actionIcon;
    private View containerView;

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(widgetDetails, widgetPageInfo, widgetHost);
        List<ValueWrapper<BaseComponent>> widgetDataList = getWidgetDataList(widgetDetails);
        // An absent or empty list hides the root and asks for this widget to be removed by its id
        // and screen id, and nothing else is bound.
        if (widgetDataList == null || widgetDataList.isEmpty()) {
            rootView.setVisibility(View.GONE);
            removeWidget(widgetDetails.get_id(), widgetDetails.getScreen_id());
            return;
        }
        applyLayoutDetailsToWidget(widgetDetails.getLayout_details());
        // Only the first slot is shown, and later entries are ignored. A null slot, or a value
        // that is not an Announcement, leaves the views as they were once layout details were
        // applied.
        ValueWrapper<BaseComponent> slot = widgetDataList.get(0);
        if (slot != null) {
            BaseComponent slotValue = slot.value;
            if (slotValue instanceof Announcement) {
                Announcement announcement = (Announcement) slotValue;
                ImageComponent image = announcement.image;
                String title = announcement.text;
                String subtitle = announcement.subtitle;

                ProductPageData productPageData = widgetDetails.getWidget_attributes();
                int defaultColor = getContext().getResources().getColor(R.color.white);
                // The attributes' kind field is parsed as the background color, with white passed
                // as the fallback, and with no attributes at all the background is white.
                int color = (productPageData != null) ? ColorUtils.parseColor(productPageData.kind, defaultColor) : defaultColor;
                rootView.setBackgroundColor(color);

                NavigationData navigationData = slot.navigationData;
                // With navigation, the navigation data becomes the root's tag, the arrow shows,
                // and a WidgetInfo with index 0 and this widget's impression id is stored under
                // widget_info. Without navigation the tag is cleared, so a rebound view does not
                // keep an earlier slot's target.
                if (navigationData != null) {
                    rootView.setTag(navigationData);
                    actionIcon.setVisibility(View.VISIBLE);
                    WidgetInfo mWidgetInfo = new WidgetInfo(0, getWidgetImpressionId());
                    rootView.setTag(R.id.widget_info, mWidgetInfo);
                } else {
                    rootView.setTag(null);
                    actionIcon.setVisibility(View.GONE);
                }

                Map<String, String> trackingInfo = slot.tracking;
                // Tracking is attached to the text container, and when the slot has none, the
                // container's tracking tag is reset to null for the same reason.
                if (trackingInfo != null) {
                    setTrackingInfo(trackingInfo, containerView);
                } else {
                    containerView.setTag(R.id.tracking_info, null);
                }

                // Each text view is hidden when its string is null or empty, so the layout
                // collapses instead of keeping an empty line. Each is made visible again when text
                // is present.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(subtitle)) {
                    subtitleView.setText(subtitle.trim());
                    subtitleView.setVisibility(View.VISIBLE);
                } else {
                    subtitleView.setVisibility(View.GONE);
                }

                Context context = getContext();
                // Only the exact tag "DARK" picks white title text, highlight subtitle text and
                // the light arrow. Any other tag, or no attributes at all, uses the primary and
                // secondary text colors with the black chevron.
                if (productPageData != null && "DARK".equals(productPageData.tag)) {
                    titleView.setTextColor(DrawableHelper.getColor(context, R.color.white));
                    subtitleView.setTextColor(DrawableHelper.getColor(context, R.color.highlight_text_color));
                    actionIcon.setImageResource(R.drawable.ic_arrow_right);
                } else {
                    titleView.setTextColor(DrawableHelper.getColor(context, R.color.primary_text_color));
                    subtitleView.setTextColor(DrawableHelper.getColor(context, R.color.secondary_text_color));
                    actionIcon.setImageResource(R.drawable.ic_chevron_right_black);
                }

                // Image size comes from the network data provider for the request's config id. The
                // load is added to imageTargets along with the other loads.
                if (image != null) {
                    FkRukminiRequest fkRukminiRequest = ImageUtils.getImageUrl(getContext(), image.url, image.imageMap, "ANNOUNCEMENT");
                    // When getImageUrl yields null, no load is added and the image view keeps
                    // whatever it showed before.
                    if (fkRukminiRequest != null) {
                        NetworkDataProvider dataProvider = SatyabhamaProvider.getNetworkDataProvider(getContext());
                        imageTargets.add(widgetHost.getSatyabhamaBuilder()
                                .load(fkRukminiRequest)
                                .override(dataProvider.getWidth(fkRukminiRequest.getConfigId()), dataProvider.getHeight(fkRukminiRequest.getConfigId()))
                                .listener(ImageUtils.getImageLoadListener(getContext()))
                                .into(imageView));
                    }
                } else if (actionContainer != null) {
                    actionContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        // The layout is inflated without attaching it to the parent. The root takes this widget as
        // its click listener, which pairs with the navigation tag set in bindData.
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
        containerView = rootView.findViewById(R.id.text_container);
        titleView = rootView.findViewById(R.id.title);
        subtitleView = rootView.findViewById(R.id.subtitle);
        actionContainer = rootView.findViewById(R.id.image_container);
        imageView = rootView.findViewById(R.id.image);
        actionIcon = rootView.findViewById(R.id.tail_arrow_icon);
        rootView.setOnClickListener(this);

        return rootView;
    }

    /**
     * This is the layout resource each subclass supplies, and it must contain the ids looked up in
     * createView.
     */
    public abstract int getLayout();
}
