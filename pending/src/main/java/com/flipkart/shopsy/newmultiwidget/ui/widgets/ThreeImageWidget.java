/*
 * Shows up to three image thumbnails from the first three entries of a widget's data list and
 * turns taps and impressions on them into data-governance events. createView inflates the layout
 * and reads the fixed image size that later loads use, so it must run before bindData. bindData
 * rewrites each entry's RenderableAction through addNextUri and stores it as the view tag. onClick
 * and recordContentImpression later read that tag back through createThumbnailEvent to build a
 * click or impression event. A null or empty list hides the widget and asks for its removal.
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
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.events.productpage.ImageThumbnailClick;
import com.flipkart.shopsy.datagovernance.events.productpage.ImageThumbnailImpression;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetBaseFragment;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.TrackingParams;

import java.util.List;

import app.model.widget.WidgetItem;
import app.model4.BaseModel;
import app.model4.WidgetHeader;
import app.log.Logger2;
import app.model8.BaseEntity;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import wrapper.ValueWrapper;

/**
 * Renders up to three clickable image thumbnails and logs thumbnail impression and click events.
 */
public class ThreeImageWidget extends BaseWidget {

    /** Containers for this widget. */
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;

    /**
     * Pixel size passed to every thumbnail load, read from dimension resources in createView; both
     * stay 0 until that runs.
     */
    private int imageWidth;
    private int imageHeight;


    /**
     * Chooses which event class createThumbnailEvent builds from the same tag data.
     */
    private static enum ThumbnailAction {
        IMPRESSION,
        CLICK;
    }

    /**
     * Returns null unless the tag is a RenderableAction whose imageId, fetchId and productId are all
     * non-empty.
     */
    private DGEvent createThumbnailEvent(final View view, final ThumbnailAction action) {
        final Object tag = view.getTag();
        if (tag instanceof RenderableAction) {
            final RenderableAction itemAction = (RenderableAction) tag;

            // imageId is read from params, while the other ids come from impressionParams.
            String imageId = (String) itemAction.params.get("imageId");

            String fetchId = itemAction.impressionParams.get("fetchId");
            String productId = itemAction.impressionParams.get("productId");
            String strPosition = itemAction.impressionParams.get("position");
            // Position falls back to -1 when it is missing or not a number: "2" gives 2, an empty
            // string gives -1, and "abc" logs the exception and keeps -1.
            int position = -1;
            try {
                position = TextUtils.isEmpty(strPosition) ? -1 : Integer.parseInt(strPosition);
            } catch (NumberFormatException e) {
                Logger2.printStackTrace(e);
            }

            // All three ids must be non-empty; a tag missing any one of them produces no event,
            // whatever the action.
            if (!TextUtils.isEmpty(imageId) && !TextUtils.isEmpty(fetchId) && !TextUtils.isEmpty(productId)) {
                switch (action) {
                    case IMPRESSION:
                        return new ImageThumbnailImpression(fetchId, imageId, productId, position, null);

                    case CLICK:
                        return new ImageThumbnailClick(fetchId, imageId, productId, position, null);

                    default:
                        return null;
                }
            }
        }
        return null;
    }

    private void loadThumbnail(ImageView imageView, ValueWrapper valueWrapper, int position, WidgetHost host) {
        sendContentImpressionEvent(this, valueWrapper, position, imageView);
        // The impression event is sent before this check, so a null item is still reported but
        // loads no image.
        WidgetItem item = (WidgetItem) valueWrapper.value;
        if (item != null) {
            String url = item.title;
            // The item's title is used as the image url.
            FkRukminiRequest rukminiRequest = new FkRukminiRequest(url);
            // The pending load target is kept in imageTargets with the widget's other loads.
            imageTargets.add(host.getSatyabhamaBuilder().load(rukminiRequest)
                    .override(imageWidth, imageHeight)
                    .listener(ImageUtils.getImageLoadListener(getContext()))
                    .into(imageView));
        }

    }

    /** Replaces pageKey with the image id of the selected image and stores the page uri as NEXT_URI. */
    private void addNextUri(RenderableAction action,Uri uri){
        // Mutates the action's params map in place, so the same action later stored as a view tag
        // carries pageKey and NEXT_URI. Uri is immutable and uri is a local copy, so each call
        // starts from the caller's base uri. Example: with imageId "a", pageKey becomes "a" and
        // NEXT_URI is the base uri plus "SELECTED_PAGE_ID=a"; without imageId, NEXT_URI is the
        // base uri unchanged.
        if(action != null){
            if(action.params.containsKey("imageId")){
                action.params.put("pageKey", action.params.get("imageId"));
                uri = uri.buildUpon().appendQueryParameter("SELECTED_PAGE_ID", String.valueOf(action.params.get("imageId"))).build();
            }
            action.params.put("NEXT_URI",uri.toString());
        }
    }
    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo pageInfo, WidgetHost host) {
        super.bindData(widgetData, pageInfo, host);
        bindDataToTitle(widgetData.getWidget_header(), widgetData.getWidget_attributes(), host);
        List<ValueWrapper<BaseModel>> list = getWidgetDataList(widgetData);
        // The host must be a MultiWidgetBaseFragment here or the cast throws; all three images
        // start from this same base uri.
        Uri uri = MultiWidgetContract.WidgetTable.getPageLoadUri(((MultiWidgetBaseFragment) host).getScreenName(), "multi_widget", null);

        if (list != null && !list.isEmpty()) {
            ValueWrapper valueWrapper;
            // Layout details are applied only when the first entry is present; a null first entry
            // leaves the first image unbound while the second and third are still handled.
            if ((valueWrapper = list.get(0)) != null) {
                applyLayoutDetailsToWidget(widgetData.getLayout_details());
                addNextUri(valueWrapper.action,uri);
                firstImage.setTag(valueWrapper.action);
                firstImage.setOnClickListener(this);
                loadThumbnail(firstImage, valueWrapper, 0, host);
            }

            if (list.size() > 1 && (valueWrapper = list.get(1)) != null) {
                // Visibility is set in both branches, so the result does not depend on what an
                // earlier bind left. A one-entry list hides the second and third images.
                secondImage.setVisibility(View.VISIBLE);
                addNextUri(valueWrapper.action,uri);
                secondImage.setTag(valueWrapper.action);
                secondImage.setOnClickListener(this);
                loadThumbnail(secondImage, valueWrapper, 1, host);
            } else {
                secondImage.setVisibility(View.GONE);
            }

            if (list.size() > 2 && (valueWrapper = list.get(2)) != null) {
                thirdImage.setVisibility(View.VISIBLE);
                addNextUri(valueWrapper.action,uri);
                thirdImage.setTag(valueWrapper.action);
                thirdImage.setOnClickListener(this);
                loadThumbnail(thirdImage, valueWrapper, 2, host);
            } else {
                thirdImage.setVisibility(View.GONE);
            }
            return;
        }
        // Reached only for a null or empty list.
        rootView.setVisibility(View.GONE);
        removeWidget(widgetData.get_id(), widgetData.getScreen_id());
    }

    @Override
    public View createView(ViewGroup parent) {
        Context ctx = parent.getContext();
        rootView = LayoutInflater.from(ctx).inflate(R.layout.multiwidget_image_view_3_widget, parent, false);
        firstImage = rootView.findViewById(R.id.first_image_view);
        secondImage = rootView.findViewById(R.id.second_image_view);
        thirdImage = rootView.findViewById(R.id.third_image_view);
        imageWidth = (int) ctx.getResources().getDimension(R.dimen.multiwidget_singleimage_widget_width);
        imageHeight = (int) ctx.getResources().getDimension(R.dimen.multiwidget_singleimage_widget_height);
        setUpTitle(rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The click event is built after super.onClick has handled the view; a tag without the
        // three ids yields null here.
        ingestEvent(createThumbnailEvent(v, ThumbnailAction.CLICK));
    }

    @Override
    protected boolean recordContentImpression(TrackingParams impressionHelper, com.flipkart.viewabilitytracker.ViewabilityEvent viewabilityInfo, View contentView) {
        super.recordContentImpression(impressionHelper, viewabilityInfo, contentView);

        ingestEvent(createThumbnailEvent(contentView, ThumbnailAction.IMPRESSION));

        // Returns true whatever super returned.
        return true;
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData widgetAttributes) {
        List<ValueWrapper<BaseModel>> targetList = getWidgetDataList(data);
        if (targetList == null || targetList.isEmpty()) {
            return false;
        }

        // A single null entry rejects the whole list.
        for (ValueWrapper<?> value : targetList) {
            if(value == null) {
                return false;
            }
        }

        return true;
    }
}
