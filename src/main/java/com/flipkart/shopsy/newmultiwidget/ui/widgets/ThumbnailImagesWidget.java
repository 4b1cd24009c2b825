/*
 * Shows up to three product thumbnails from the widget's data list and records image thumbnail
 * impression and click events for them. createView must run before bindData, since it looks up the
 * three image views and sets the load size. bindData tags each thumbnail with its navigation data
 * after attachNextUri has added a NEXT_URI for the host screen's page load. onClick and
 * recordContentImpression read that tag back through buildThumbnailEvent to build the event.
 * validateData rejects a missing or empty list and any list that holds a null entry.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.model12.TextNode;
import app.model8.BaseEntity;
import app.ui.BaseComponent;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.events.productpage.ImageThumbnailClick;
import com.flipkart.shopsy.datagovernance.events.productpage.ImageThumbnailImpression;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetBaseFragment;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.WidgetTable;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.viewabilitytracker.ViewabilityEvent;
import app.log.Logger2;

import java.util.List;

public class ThumbnailImagesWidget extends BaseWidget {

    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    /**
     * Pixel size of every thumbnail load, read from the dp302_66 and dp151 dimensions in
     * createView.
     */
    private int imageWidth;
    private int imageHeight;


    /**
     * Chooses which event buildThumbnailEvent builds: ITI gives an ImageThumbnailImpression and
     * ITC gives an ImageThumbnailClick.
     */
    private enum ThumbnailEventType {
        ITI,
        ITC,
    }

    /**
     * Returns null unless the view's tag is NavigationData with a non-empty imageId extra and
     * non-empty fetchId and productId headers.
     */
    private DGEvent buildThumbnailEvent(@NonNull View view, ThumbnailEventType eventType) {
        Object tag = view.getTag();

        if (tag instanceof NavigationData) {
            NavigationData navigationData = (NavigationData) tag;
            String imageId = (String) navigationData.extras.get("imageId");
            String fetchId = navigationData.headers.get("fetchId");
            String productId = navigationData.headers.get("productId");
            String position = navigationData.headers.get("position");
            // Position stays -1 when the header is missing or empty; "3" gives 3, while a
            // non-numeric value is logged and also leaves -1.
            int pos = -1;
            try {
                if (!TextUtils.isEmpty(position)) {
                    pos = Integer.parseInt(position);
                }
            } catch (NumberFormatException ignore) {
                Logger2.printStackTrace(ignore);
            }
            if (!TextUtils.isEmpty(imageId) && !TextUtils.isEmpty(fetchId) && !TextUtils.isEmpty(productId)) {
                switch (eventType) {
                    case ITI:
                        return new ImageThumbnailImpression(fetchId, imageId, productId, pos, null);
                    case ITC:
                        return new ImageThumbnailClick(fetchId, imageId, productId, pos, null);
                }
            }
        }
        return null;
    }

    private void loadThumbnail(ImageView imageView, ValueWrapper<TextNode> valueWrapper, int index, WidgetHost hostContext) {
        // The impression is registered for the view before any image load starts, even when the
        // value is null.
        sendContentImpressionEvent(this, valueWrapper, index, imageView);
        TextNode value = valueWrapper.value;
        if (value != null) {
            // The thumbnail URL is taken from the node's subtitle field.
            String imageUrl = value.subtitle;
            FkRukminiRequest fkRukminiRequest = new FkRukminiRequest(imageUrl);
            imageTargets.add(hostContext.getSatyabhamaBuilder().load(fkRukminiRequest).override(imageWidth, imageHeight)
                    .listener(ImageUtils.getImageLoadListener(getContext())).into(imageView));
        }
    }

    /**
     * Changes the navigation extras in place; because Uri is immutable, rebuilding toSet gives
     * each thumbnail its own copy and leaves the caller's uri unchanged.
     */
    private void attachNextUri(@Nullable NavigationData navigationData, Uri toSet) {
        if (navigationData != null) {
            if(navigationData.extras.containsKey("imageId")) {
                // With imageId X, pageKey becomes X and NEXT_URI ends with SELECTED_PAGE_ID=X;
                // without an imageId, NEXT_URI is the plain page load URI.
                navigationData.extras.put("pageKey", navigationData.extras.get("imageId"));
                toSet = toSet.buildUpon().appendQueryParameter("SELECTED_PAGE_ID", String.valueOf(navigationData.extras.get("imageId"))).build();
            }
            navigationData.extras.put("NEXT_URI", toSet.toString());
        }
    }

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo, WidgetHost host) {
        super.bindData(widgetDetails, widgetPageInfo, host);
        bindDataToTitle(widgetDetails.getWidget_header(), widgetDetails.getWidget_attributes(), host);
        List<ValueWrapper<BaseComponent>> valueWrapperList = getWidgetDataList(widgetDetails);
        // The host must be a MultiWidgetBaseFragment, since its screen name selects the page load
        // URI given to every thumbnail.
        Uri uri = WidgetTable.getPageLoadUri(((MultiWidgetBaseFragment) host).getScreenName(), "multi_widget", null);

        if(valueWrapperList != null && !valueWrapperList.isEmpty()){
            if(valueWrapperList.get(0) != null) {
                // Layout details are applied only when the first entry is present.
                applyLayoutDetailsToWidget(widgetDetails.getLayout_details());
                ValueWrapper<TextNode> textNodeValueWrapper = (ValueWrapper<TextNode>)(ValueWrapper<? extends BaseComponent>) valueWrapperList.get(0) ;
                attachNextUri(textNodeValueWrapper.navigationData, uri);
                // The tag set here is what onClick and impression tracking read to build their
                // events.
                firstImage.setTag(textNodeValueWrapper.navigationData);
                firstImage.setOnClickListener(this);
                loadThumbnail(firstImage, textNodeValueWrapper, 0, host);
            }

            // The second and third thumbnails are hidden when the list is too short or the entry
            // is null; the first one's visibility is never changed.
            if(valueWrapperList.size() > 1 && valueWrapperList.get(1) != null) {
                secondImage.setVisibility(View.VISIBLE);
                ValueWrapper<TextNode> textNodeValueWrapper = (ValueWrapper<TextNode>)(ValueWrapper<? extends BaseComponent>) valueWrapperList.get(1) ;
                attachNextUri(textNodeValueWrapper.navigationData, uri);
                secondImage.setTag(textNodeValueWrapper.navigationData);
                secondImage.setOnClickListener(this);
                loadThumbnail(secondImage, textNodeValueWrapper, 1, host);
            }else{
                secondImage.setVisibility(View.GONE);
            }

            if(valueWrapperList.size() > 2 && valueWrapperList.get(2) != null) {
                thirdImage.setVisibility(View.VISIBLE);
                ValueWrapper<TextNode> textNodeValueWrapper = (ValueWrapper<TextNode>)(ValueWrapper<? extends BaseComponent>) valueWrapperList.get(2) ;
                attachNextUri(textNodeValueWrapper.navigationData, uri);
                thirdImage.setTag(textNodeValueWrapper.navigationData);
                thirdImage.setOnClickListener(this);
                loadThumbnail(thirdImage, textNodeValueWrapper, 2, host);
            }else{
                thirdImage.setVisibility(View.GONE);
            }
        }else{
            // An empty or missing list hides the widget and asks for its removal.
            rootView.setVisibility(View.GONE);
            removeWidget(widgetDetails.get_id(), widgetDetails.getScreen_id());
        }
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.new_widget_imageview_main, viewGroup, false);
        firstImage = rootView.findViewById(R.id.image1);
        secondImage = rootView.findViewById(R.id.image2);
        thirdImage = rootView.findViewById(R.id.image3);
        imageWidth = (int) context.getResources().getDimension(R.dimen.dp302_66);
        imageHeight = (int) context.getResources().getDimension(R.dimen.dp151);
        setUpTitle(rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first, then the click event is recorded.
        super.onClick(v);
        ingestEvent(buildThumbnailEvent(v, ThumbnailEventType.ITC));
    }

    @Override
    protected boolean recordContentImpression(@NonNull TrackingParams trackingParams, @NonNull ViewabilityEvent viewabilityEvent, @NonNull View view) {
        // Returns true whatever the base call returns, after also recording a thumbnail impression
        // for the view.
        super.recordContentImpression(trackingParams, viewabilityEvent, view);
        ingestEvent(buildThumbnailEvent(view, ThumbnailEventType.ITI));
        return true;
    }

    @Override
    public boolean validateData(BaseEntity entity, ValueWrapper<WidgetHeader> header, ProductPageData pageData) {
        List<ValueWrapper<BaseComponent>> textNodeList = getWidgetDataList(entity);
        if(textNodeList != null && !textNodeList.isEmpty()){
            // A single null entry fails validation for the whole widget.
            for (ValueWrapper content : textNodeList) {
                if(content == null){
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
