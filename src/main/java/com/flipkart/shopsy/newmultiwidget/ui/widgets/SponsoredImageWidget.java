/*
 * Loads sponsored banner images into a single tracked ImageView that createView makes the root.
 * bindData walks every data item, and each SponsoredContent with an image and a resolvable URL is
 * loaded into that same view, with the click and tracking tags set on it. When nothing could be
 * loaded, the title is hidden.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.model4.BaseModel;
import app.model4.SponsoredContent;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.viewabilitytracker.views.ImageViewTracker;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.util.List;

import app.database.WidgetDetails;
import wrapper.ValueWrapper;
import network.NetworkDataProvider;

public class SponsoredImageWidget extends BaseWidget {

    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost widgetContext) {
        super.bindData(widgetModel, widgetPageInfo, widgetContext);

        // The root created in createView, so bindData depends on createView having run.
        ImageView svImg = (ImageView) getView();
        List<ValueWrapper<BaseModel>> dataList = getWidgetDataList(widgetModel);

        if (dataList == null || dataList.isEmpty())
            return;

        // Counts the images started. Zero means the title is hidden after the loop.
        int rendered = 0;
        // Every qualifying item targets the same ImageView and replaces its tags. Null items and
        // other value types are skipped.
        for (int i = 0; i < dataList.size(); i++) {
            ValueWrapper valueWrapper = dataList.get(i);

            if (valueWrapper == null)
                continue;

            if (valueWrapper.value instanceof SponsoredContent) {
                SponsoredContent bannerContent = (SponsoredContent) valueWrapper.value;
                if (bannerContent.image != null) {
                    RenderableAction route = valueWrapper.action;

                    // The "SPONSORED" argument is passed to the URL lookup along with the label
                    // and image map.
                    FkRukminiRequest uri = ImageUtils.getImageUrl(getContext(), bannerContent.image.label, bannerContent.image.imageMap, "SPONSORED");

                    if (uri != null && svImg != null) {
                        svImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(getContext());
                        // The requested size comes from the network data provider for the URL's
                        // config id. Each load target is kept in imageTargets.
                        imageTargets.add(widgetContext.getSatyabhamaBuilder()
                                .load(uri)
                                .override(networkDataProvider.getWidth(uri.getConfigId()), networkDataProvider.getHeight(uri.getConfigId()))
                                .listener(ImageUtils.getImageLoadListener(getContext()))
                                .into(svImg));
                        // FIT_XY stretches the image to fill the view's bounds.
                        svImg.setScaleType(ImageView.ScaleType.FIT_XY);

                        // The click tag needs an action, and tracking also needs the wrapper's tracking. The
                        // WidgetInfo position is always 1.
                        if (route != null) {
                            svImg.setTag(route);
                            if (valueWrapper.tracking != null) {
                                svImg.setTag(R.id.widget_info_tag_id, new WidgetInfo(1, getWidgetImpressionId()));
                                setTrackingInfo(valueWrapper.tracking, svImg);
                            }
                        }
                        rendered++;
                    }
                }
            }
        }
        // Also reached when every item was null, had no image or had no URL.
        if (rendered == 0) {
            setTitleGone();
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        // A viewability-tracking ImageView, whose clicks go to this widget.
        ImageView view = new ImageViewTracker(parent.getContext());
        rootView = view;
        rootView.setOnClickListener(this);
        return rootView;
    }
}
