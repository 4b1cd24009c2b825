/*
 * Binds the first entry of a widget's data list, when it holds an AnnouncementValue, to an
 * inflated announcement card: background color, title and subtitle, a dark or light text and icon
 * scheme, an optional click action and tracking map, and a remotely loaded image. createView must
 * run first, since bindData reads the view fields it looks up there. Subclasses only supply the
 * layout resource through getLayout, so each layout is expected to carry the view ids looked up
 * here. An empty or missing data list hides the root and asks for the widget's removal, while any
 * other value type leaves the text and image views untouched.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement;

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
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import app.cart.model.ProductPageData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.util.List;
import java.util.Map;

import app.database.WidgetDetails;

import app.model4.Page;
import app.model4.BaseModel;
import app.model4.AnnouncementValue;
import wrapper.ValueWrapper;

import network.NetworkDataProvider;

public abstract class BaseAnnouncementWidget extends BaseWidget {

    /**
     * View references are found once in createView and reused on every bind of the same inflated
     * layout.
     */
    private TextView titleView;
    private TextView subtitleView;
    private ViewGroup container;

    /**
     * announcementImageView receives the remote image, iconView is shown only when the entry has
     * an action, and trackingView carries the tracking map tag.
     */
    private ImageView announcementImageView;
    private ImageView iconView;
    private View trackingView;

    /**
     * Runs the base binding first, then works only on the first list entry; any later entries are
     * ignored.
     */
    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(data, widgetPageInfo, widgetHost);

        List<ValueWrapper<BaseModel>> widgetDataList = getWidgetDataList(data);
        // With nothing to show, the root is hidden and removal is requested for this widget id on
        // its screen.
        if (widgetDataList == null || widgetDataList.isEmpty()) {
            rootView.setVisibility(View.GONE);
            removeWidget(data.get_id(), data.getScreen_id());
            return;
        }

        applyLayoutDetailsToWidget(data.getLayout_details());

        ValueWrapper<BaseModel> datam = widgetDataList.get(0);
        // A null first entry returns after the layout details are applied, so the views keep
        // whatever an earlier bind left in them.
        if (datam == null) return;

        BaseModel baseModel = datam.value;
        if (baseModel instanceof AnnouncementValue) {
            AnnouncementValue announcementValue = (AnnouncementValue) baseModel;
            Page page = announcementValue.image;
            String title = announcementValue.title;
            String subTitle = announcementValue.subTitle;
            ProductPageData widgetAttributes = data.getWidget_attributes();

            // Background color
            int defaultColor = getContext().getResources().getColor(R.color.product_summary_rating_text);
            // The default color is used outright when there are no widget attributes; otherwise it
            // is handed to parseColor as the fallback for backgroundColor.
            int bgColor = (widgetAttributes == null)
                    ? defaultColor
                    : ColorUtils.parseColor(widgetAttributes.backgroundColor, defaultColor);
            rootView.setBackgroundColor(bgColor);

            RenderableAction action = datam.action;
            // The action is stored as the root's tag; clearing the tag when there is none stops a
            // reused view from keeping the previous entry's action, and the icon is shown only
            // alongside an action.
            if (action == null) {
                rootView.setTag(null);
                iconView.setVisibility(View.GONE);
            } else {
                rootView.setTag(action);
                iconView.setVisibility(View.VISIBLE);

                // The widget info tag, keyed by language_widget_info_tag, is built from 0 and this
                // widget's impression id, and is set only when an action exists.
                WidgetInfo widgetInfo = new WidgetInfo(0, getWidgetImpressionId());
                rootView.setTag(R.string.language_widget_info_tag, widgetInfo);
            }

            Map<String, String> trackingInfo = datam.tracking;
            if (trackingInfo != null) {
                setTrackingInfo(trackingInfo, trackingView);
            } else {
                trackingView.setTag(R.id.attribute_track_map, null);
            }

            // Title
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            // Subtitle
            if (!TextUtils.isEmpty(subTitle)) {
                // Only the subtitle is trimmed; a whitespace-only subtitle passes the isEmpty
                // check, so it ends up as an empty but visible view.
                subtitleView.setText(subTitle.trim());
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            Context context = getContext();

            // Theme
            if (widgetAttributes != null) {
                // The match is exact and case sensitive: only the string DARK picks the dark
                // colors and icon, while null, lower-case dark, any other value or absent
                // attributes fall to the light scheme.
                if ("DARK".equals(widgetAttributes.theme)) {
                    // Dark theme
                    titleView.setTextColor(DrawableUtils.getColor(context, R.color.product_summary_rating_text));
                    subtitleView.setTextColor(DrawableUtils.getColor(context, R.color.announcement_dark_subtitle));
                    iconView.setImageResource(R.drawable.announcement_dark_icon);
                } else {
                    // Light theme
                    titleView.setTextColor(DrawableUtils.getColor(context, R.color.announcement_light_title));
                    subtitleView.setTextColor(DrawableUtils.getColor(context, R.color.announcement_light_subtitle));
                    iconView.setImageResource(R.drawable.announcement_light_icon);
                }
            } else {
                // Light theme
                titleView.setTextColor(DrawableUtils.getColor(context, R.color.announcement_light_title));
                subtitleView.setTextColor(DrawableUtils.getColor(context, R.color.announcement_light_subtitle));
                iconView.setImageResource(R.drawable.announcement_light_icon);
            }

            if (page != null) {
                // The request is built from the page's label and image map under the ANNOUNCEMENT
                // config; a null result skips loading and leaves the image view as it was.
                FkRukminiRequest fkBuilder = ImageUtils.getImageUrl(getContext(), page.label, page.imageMap, "ANNOUNCEMENT");
                if (fkBuilder != null) {
                    NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(getContext());
                    // Width and height come from the network data provider for the request's
                    // config id, and the image is requested at that size through override.
                    int width = networkDataProvider.getWidth(fkBuilder.getConfigId());
                    int height = networkDataProvider.getHeight(fkBuilder.getConfigId());

                    // The load target is added to the inherited imageTargets list.
                    imageTargets.add(widgetHost.getSatyabhamaBuilder()
                            .load(fkBuilder)
                            .override(width, height)
                            .listener(ImageUtils.getImageLoadListener(getContext()))
                            .into(announcementImageView));
                }
            } else {
                // Without an image the main container is hidden; the null check covers a layout
                // that has no main_container, since findViewById then returns null.
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public View createView(ViewGroup parent) {
        // Inflates the subclass's layout without attaching it to parent and looks up each view
        // once so bindData can reuse them.
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);

        trackingView = rootView.findViewById(R.id.tracking_view);

        titleView = rootView.findViewById(R.id.title);
        subtitleView = rootView.findViewById(R.id.subtitle);
        container = rootView.findViewById(R.id.main_container);

        announcementImageView = rootView.findViewById(R.id.imageview_4);
        iconView = rootView.findViewById(R.id.icon);

        // The widget itself handles taps on the whole card.
        rootView.setOnClickListener(this);

        return rootView;
    }

    /**
     * Subclasses return the layout resource to inflate; it should hold the ids looked up in
     * createView.
     */
    public abstract int getLayout();

}
