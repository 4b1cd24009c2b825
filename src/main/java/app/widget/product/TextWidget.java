package app.widget.product;

import wrapper.ValueWrapper;
import app.database.WidgetDetails;
import app.ui.Announcement;
import app.ui.BaseComponent;

import layout.LayoutDetails;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.List;

/**
 * Shows a title and subtitle from an Announcement, framed by quote marks, on a background colour
 * taken from the layout's backgroundColor.
 */
public class TextWidget extends BaseWidget {
    private View titleView;
    private TextView subtitleView;
    private View trackingView;

    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo pageInfo, WidgetHost host) {
        super.bindData(widgetData, pageInfo, host);
        List<ValueWrapper<BaseComponent>> widgetsData = getWidgetDataList(widgetData);
        // With no data, the widget hides itself and asks the host to remove it. Data of another
        // type returns early and leaves the view as it was.
        if (widgetsData == null || widgetsData.isEmpty()) {
            rootView.setVisibility(View.GONE);
            removeWidget(widgetData.get_id(), widgetData.getScreen_id());
            return;
        }
        if (widgetsData.get(0) == null || !(widgetsData.get(0).value instanceof Announcement)) {
            return;
        }
        ValueWrapper<BaseComponent> widgetValueWrapper = widgetsData.get(0);
        Announcement textData = (Announcement) widgetValueWrapper.value;
        // The title opens with a quote mark and the subtitle starts with a closing quote. A null
        // or empty part stays null. For example, subtitle "there " gives the subtitle "\" there"
        // after trimming.
        String title = TextUtils.isEmpty(textData.title) ? null : "\"" + textData.title;
        String subtitle = TextUtils.isEmpty(textData.subtitle) ? null : "\" " + textData.subtitle;

        LayoutDetails layoutData = widgetData.getLayout_details();
        // backgroundColor supplies the background colour string. Without it, the default colour resource
        // is used.
        if (layoutData != null && !StringUtils.isNullOrEmpty(layoutData.backgroundColor)) {
            rootView.setBackgroundColor(ColorUtils.parseColor(layoutData.backgroundColor));
        } else {
            rootView.setBackgroundColor(getContext().getResources().getColor(R.color.default_text_widget_bg_color));
        }

        // Tags and tracking are set only when navigation exists, so otherwise tags from an earlier
        // bind are not cleared.
        if(widgetValueWrapper.navigationData!=null){
            rootView.setTag(widgetValueWrapper.navigationData);
            WidgetInfo widgetInfo = new WidgetInfo(0, getWidgetImpressionId());
            rootView.setTag(R.id.multiWidgetInfo, widgetInfo);
            setTrackingInfo(widgetValueWrapper.tracking, trackingView);
        }

        // A string is null when its part is missing, and then its view is hidden; otherwise it
        // shows.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) titleView).setText(title);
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
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_widget_text, parent, false);
        trackingView = rootView.findViewById(R.id.separator);
        titleView = rootView.findViewById(R.id.widget_title);
        subtitleView = (TextView) rootView.findViewById(R.id.widget_subtitle);
        return rootView;
    }
}
