/*
 * Shows one image taken from the first entry of a widget's data list. createView inflates the
 * layout and reads the image size. bindData rewrites the entry's action so it carries pageKey and
 * a NEXT_URI, then stores it as the image's tag for click handling. loadImage sends an impression
 * and starts the image load. A null or empty list removes the widget, while an empty url only
 * hides it.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;

import java.util.List;

import app.model.widget.WidgetItem;
import app.model4.BaseModel;
import app.model4.WidgetHeader;
import app.model8.BaseEntity;
import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import wrapper.ValueWrapper;

/**
 * Renders a single clickable image.
 */
public class SingleImageWidget extends BaseWidget {

    /** Containers for this widget. */
    private ImageView singleImageView;

    /**
     * Fixed load size from dimension resources, set in createView before any bind.
     */
    private int imageWidth;
    private int imageHeight;

    private void loadImage(ImageView imageView, ValueWrapper valueWrapper, int position, WidgetHost host) {
        // The impression is sent before the item or url is checked.
        sendContentImpressionEvent(this, valueWrapper, position, imageView);
        WidgetItem item = (WidgetItem) valueWrapper.value;
        if (item != null) {
            String url = item.title;
            // An empty title url hides the root view but keeps the widget; a null item loads
            // nothing and leaves visibility unchanged.
            if (!TextUtils.isEmpty(url)) {
                FkRukminiRequest rukminiRequest = new FkRukminiRequest(url);
                imageTargets.add(host.getSatyabhamaBuilder().load(rukminiRequest)
                        .override(imageWidth, imageHeight)
                        .listener(ImageUtils.getImageLoadListener(getContext()))
                        .into(imageView));
            } else {
                rootView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo pageInfo, WidgetHost host) {
        super.bindData(widgetData, pageInfo, host);
        bindDataToTitle(widgetData.getWidget_header(), widgetData.getWidget_attributes(), host);
        List<ValueWrapper<BaseModel>> list = getWidgetDataList(widgetData);
        if (list == null || list.isEmpty()) {
            rootView.setVisibility(View.GONE);
            removeWidget(widgetData.get_id(), widgetData.getScreen_id());
            return;
        }
        // Only the first entry is used, and later entries are ignored. A null first entry binds
        // nothing and leaves the view as it was.
        ValueWrapper valueWrapper = list.get(0);
        if (valueWrapper != null) {
            applyLayoutDetailsToWidget(widgetData.getLayout_details());
            if (valueWrapper.action != null) {
                // The params map is changed in place on the action that becomes the tag. Example:
                // imageId "a" sets pageKey to "a" and NEXT_URI to the page-load uri plus
                // "SELECTED_PAGE_ID=a"; without imageId, NEXT_URI is the plain uri.
                Uri uri = MultiWidgetContract.WidgetTable.getPageLoadUri(host.getScreenName(), "multi_widget", null);
              /* Replace pageKey with imageId current selected image */
                if(valueWrapper.action.params.containsKey("imageId")){
                    valueWrapper.action.params.put("pageKey", valueWrapper.action.params.get("imageId"));
                    uri = uri.buildUpon().appendQueryParameter("SELECTED_PAGE_ID", String.valueOf(valueWrapper.action.params.get("imageId"))).build();
                }
                valueWrapper.action.params.put("NEXT_URI",uri.toString());
            }
            // The tag is set even when the action is null.
            singleImageView.setTag(valueWrapper.action);
            singleImageView.setOnClickListener(this);
            loadImage(singleImageView, valueWrapper, 0, host);
        }

    }

    @Override
    public View createView(ViewGroup parent) {
        Context ctx = parent.getContext();
        rootView = LayoutInflater.from(ctx).inflate(R.layout.multiwidget_image_view_9_widget, parent, false);
        singleImageView = rootView.findViewById(R.id.imageView9);
        imageWidth = (int) ctx.getResources().getDimension(R.dimen.multiwidget_singleimage_widget_width);
        imageHeight = (int) ctx.getResources().getDimension(R.dimen.multiwidget_singleimage_widget_height);
        setUpTitle(rootView);
        return rootView;
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData widgetAttributes) {
        // Every entry must be non-null, although bindData reads only the first.
        List<ValueWrapper<BaseModel>> targetList = getWidgetDataList(data);
        if (targetList == null || targetList.isEmpty()) {
            return false;
        }

        for (ValueWrapper<?> value : targetList) {
            if (value == null) {
                return false;
            }
        }

        return true;
    }
}
