/*
 * Shows a single banner from the first data item, which must be a CarouselComponentData: a title,
 * a subtitle with an optional colour, an image, and a clickable content area carrying navigation
 * and tracking data. validateData accepts the data under the same first-item condition that
 * bindData checks before hiding the widget. createView must run first, since bindData writes into
 * the views it looks up.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.banner;

import wrapper.ValueWrapper;

import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.model8.BaseEntity;
import app.ui.BaseComponent;
import app.ui.CarouselComponentData;
import app.model4.WidgetHeader;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

import java.util.List;
import java.util.Map;

public class TextBannerWidget extends BaseWidget {

    private RelativeLayout container;
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;

    public TextBannerWidget() {
    }

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(widgetDetails, widgetPageInfo, widgetHost);
        List<ValueWrapper<BaseComponent>> widgetListDataList = getWidgetDataList(widgetDetails);
        // An empty list, or a first item of any other type, hides the widget and removes it from
        // its screen before any view is touched.
        if (StringUtils.isNullOrEmpty(widgetListDataList) || !(widgetListDataList.get(0).value instanceof CarouselComponentData)) {
            rootView.setVisibility(View.GONE);
            removeWidget(widgetDetails.get_id(),widgetDetails.getScreen_id());
            return;
        }
        setWidgetMargin(widgetDetails.getLayout_details(), rootView);
        setWidgetElevation(widgetDetails.getLayout_details(), rootView);
        CarouselComponentData compList = (CarouselComponentData) widgetListDataList.get(0).value;
        if (compList != null) {
            Context context = getContext();
            if (!TextUtils.isEmpty(compList.title)) {
                titleView.setText(compList.title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the title's space, so the layout does not shift
                // when there is no title.
                titleView.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(compList.subtitle)) {
                subtitleView.setText(compList.subtitle);
                if (!TextUtils.isEmpty(compList.calloutTextColor)) {
                    // Without calloutTextColor the color is reset to grey, so a reused view does not keep
                    // an earlier banner's color.
                    subtitleView.setTextColor(ColorUtils.parseColor(compList.calloutTextColor));
                } else {
                    subtitleView.setTextColor(DrawableHelper.getColor(context, R.color.col_grey_666));
                }
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.INVISIBLE);
            }


            // The image request is sized from the 48 dimension resource. A null request clears the
            // image view instead, so a reused view does not show an earlier image.
            FkRukminiRequest fkr = getSatyaUrl(compList.image, 0, getDimension(context, R.dimen.dimen_48));
            if (fkr != null) {
                imageTargets.add(widgetHost.getSatyabhamaBuilder().load(fkr)
                        .override(fkr.getWidth(), fkr.getHeight())
                        .listener(ImageUtils.getImageLoadListener(context)).into(imageView));
            } else {
                imageView.setImageResource(0);
            }
            ValueWrapper<BaseComponent> itemWrapper = widgetListDataList.get(0);

            NavigationData navigationData = itemWrapper.navigationData;
            // The tag is set even when navigationData is null, which replaces any navigation left
            // from an earlier bind.
            container.setTag(navigationData);
            Map<String, String> trackingInfo = itemWrapper.tracking;
            if(trackingInfo!=null){
            // The position is fixed at 0 because this widget has only one item. Widget info is
            // attached only when tracking data exists.
            WidgetInfo widgetInfo = new WidgetInfo(0, getWidgetImpressionId());
            container.setTag(R.id.widget_info_tag,widgetInfo);
            setTrackingInfo(trackingInfo, container);
            }
            // The listener is set on every successful bind, whether or not there is navigation
            // data.
            container.setOnClickListener(TextBannerWidget.this);

        }

    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_banner_widget, parent, false);
        titleView = rootView.findViewById(R.id.title);
        subtitleView = rootView.findViewById(R.id.subtitle);
        imageView = rootView.findViewById(R.id.image);
        container = rootView.findViewById(R.id.content_holder);
        return rootView;
    }

    @Override
    public boolean validateData(BaseEntity baseEntity, ValueWrapper<WidgetHeader> widgetHeaderValueWrapper, ProductPageData productPageData) {
        List<ValueWrapper<BaseComponent>> widgetDataList = getWidgetDataList(baseEntity);
        ValueWrapper<BaseComponent> itemWrapper = widgetDataList != null && !widgetDataList.isEmpty()
                ? widgetDataList.get(0)
                : null;
        BaseComponent component = itemWrapper != null ? itemWrapper.value : null;
        if (component instanceof CarouselComponentData) {
            return true;
        }
        return false;
    }
}
