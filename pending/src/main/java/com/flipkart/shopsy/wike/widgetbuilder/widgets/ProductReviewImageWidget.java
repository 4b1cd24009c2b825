/*
 * Shows one user-uploaded review image thumbnail. createWidgetData uses keys in the widget's data
 * JSON to pick, by child index, either an entry from a list of images or an image inside a review
 * card. prepareImageData then tags that entry's action params with the selected page and the kind
 * of source list. Once the widget is created it posts impression events and attaches a click
 * listener. The listener posts a click event, adds a page key and performs the action. The child
 * index decides both which image is shown and the 1-based position reported in analytics.
 */
package com.flipkart.shopsy.wike.widgetbuilder.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.layoutengine.builder.LayoutBuilder;
import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.mapi.model.component.data.ComponentData;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ReviewCardValue;
import com.flipkart.mapi.model.component.data.renderables.WidgetType;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.UgcImageValue;
import app.image.request.ImageRequestBuilder;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.WidgetActionHandler;
import com.flipkart.shopsy.datagovernance.events.productpage.ImageThumbnailClick;
import com.flipkart.shopsy.datagovernance.events.productpage.ImageThumbnailCollectionImpression;
import com.flipkart.shopsy.datagovernance.events.productpage.ImageThumbnailImpression;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

public class ProductReviewImageWidget extends FkWidget<ComponentData<UgcImageValue>> {

    public ProductReviewImageWidget() {
    }

    private ProductReviewImageWidget(String id, ComponentData<UgcImageValue> data,
                                     JsonObject dataProcessorJson, JsonObject stateProcessorJson, LayoutBuilder dataBinder,
                                     Context context, int position) {
        super(id, data, dataProcessorJson, stateProcessorJson, dataBinder, context,
                position);
    }

    /**
     * The caller must pass a valid position. The action's params map is changed in place, and only
     * when the action has a non-empty URL: SELECTED_PAGE_ID is set to that URL and widgetContainer
     * to the source kind. The same entry is returned.
     */
    private ComponentData<UgcImageValue> prepareImageData(List<ComponentData<UgcImageValue>> data, int position, ImageWidgetContainer container) {
        ComponentData<UgcImageValue> componentData = data.get(position);
        RenderableAction action2 = componentData.getAction();
        if (action2 != null && !TextUtils.isEmpty(action2.getUrl())) {
            Map<String, Object> parms = action2.params;
            parms.put("SELECTED_PAGE_ID", action2.getUrl());
            parms.put("widgetContainer", container);
        }
        return componentData;
    }

    private void logImpressions() {
        // Posts nothing unless the action params and the page context response are both present.
        if (getWidgetData() == null || getWidgetData().getAction() == null || getWidgetData().getAction().getParams() == null || getWidgetPageContext() == null || getWidgetPageContext().getPageContextResponse() == null) {
            return;
        }

        Map<String, Object> params = getWidgetData().getAction().getParams();
        PageContextResponse pageContextResponse = getWidgetPageContext().getPageContextResponse();
        // Missing keys become empty strings. A key that is present with a null value becomes the
        // text "null" through String.valueOf.
        String reviewId = params.containsKey("reviewId") ? String.valueOf(params.get("reviewId")) : "";
        String imageId = params.containsKey("imageId") ? String.valueOf(params.get("imageId")) : "";

        // the collection impression is sent once, by the first image
        if (getChildIndex() == 0) {
            // Counts are accepted only when stored as Double, and are then truncated, so 4.0 gives
            // 4. Any other type, or a missing key, gives 0.
            int imagesShown = params.containsKey("imagesShown") && params.get("imagesShown") instanceof Double ? ((Double) params.get("imagesShown")).intValue() : 0;
            int totalImageCount = params.containsKey("totalImageCount") && params.get("totalImageCount") instanceof Double ? ((Double) params.get("totalImageCount")).intValue() : 0;
            eventBus.post(new ImageThumbnailCollectionImpression(pageContextResponse.getFetchId(), pageContextResponse.getProductId(), imagesShown, reviewId, totalImageCount));
        }

        // Position is reported 1-based, so child index 0 is sent as 1.
        eventBus.post(new ImageThumbnailImpression(pageContextResponse.getFetchId(), imageId, pageContextResponse.getProductId(), (getChildIndex() + 1), reviewId));
    }

    @Override
    public FkWidget<ComponentData<UgcImageValue>> createFkWidget(ImageRequestBuilder b, String id, ComponentData<UgcImageValue> data, JsonObject dataProcessorJson,
                                                                JsonObject stateProcessorJson, LayoutBuilder dataBinder, Context context,
                                                                int position) {
        return new ProductReviewImageWidget(id, data, dataProcessorJson, stateProcessorJson, dataBinder, context,
                position);
    }

    @Override
    public ComponentData<UgcImageValue> createUpdateData(Map<String, WidgetData> widgetDataMap, JsonObject dataJson, int childIndex) {
        // Updates rebuild the data exactly as on first creation.
        return createWidgetData(widgetDataMap, dataJson, childIndex);
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);
        if (view != null && getWidgetData() != null) {
            UgcImageValue data = getWidgetData().getValue();
            // View ids are looked up through getUniqueViewId with these names.
            TextView text = (TextView) view.findViewById(getUniqueViewId("review_image_card_text"));
            ImageView image = (ImageView) view.findViewById(getUniqueViewId("review_image_card"));
            if (image != null) {
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            if (data != null && text != null) {
                // The caption is hidden only when count is exactly zero. A null count leaves it
                // visible, and the null check avoids unboxing a null.
                if (data.count != null && data.count == 0) {
                    text.setVisibility(View.GONE);
                }
            }

        }
        return view;
    }

    @Override
    public ComponentData<UgcImageValue> createWidgetData(Map<String, WidgetData> widgetData, JsonObject dataJson, int childIndex) {
        // UGC_IMAGE_SUMMARY names the entry in the widget data map to read. review_card_index is
        // optional and defaults to -1.
        JsonElement imageSummaryReference = dataJson.get("UGC_IMAGE_SUMMARY");
        JsonPrimitive reviewIndexElement = dataJson.getAsJsonPrimitive("review_card_index");
        int reviewIdx = reviewIndexElement != null ? reviewIndexElement.getAsInt() : -1;
        if (imageSummaryReference != null && !imageSummaryReference.isJsonNull()) {
            String key = imageSummaryReference.getAsString();
            WidgetData widget = widgetData.get(key);
            if (widget != null && widget.getData() != null) {
                List<ComponentData<UgcImageValue>> listToLook;
                ImageWidgetContainer imagesStrip = ImageWidgetContainer.ImagesStrip;
                // If the entry at the child index is itself an image value, the whole list is used
                // as an image strip. Example: childIndex 2, a single review card entry and
                // review_card_index 0 fail this test because the size 1 is not greater than 2.
                // They then take the second branch, which reads card 0's images and picks image 2
                // if that list holds at least three.
                if (widget.getData().size() > childIndex && widget.getData().get(childIndex).getValue() instanceof UgcImageValue) {
                    listToLook = widgetData.get(imageSummaryReference.getAsString()).getData();
                } else if (reviewIdx > -1 && widget.getData().size() > reviewIdx) {
                    // otherwise the images come from the review card at the given index
                    listToLook = ((ReviewCardValue) widgetData.get(imageSummaryReference.getAsString()).getData().get(reviewIdx).getValue()).images;
                    imagesStrip = ImageWidgetContainer.Review;
                } else {
                    return null;
                }

                // Returns null when the chosen list is missing or too short for this child.
                if (listToLook != null && listToLook.size() > childIndex) {
                    return prepareImageData(listToLook, childIndex, imagesStrip);
                }
            }
        }

        return null;
    }

    @Override
    public WidgetType getWidgetType() {
        return WidgetType.UGC_IMAGE_SUMMARY;
    }

    @Override
    public void onWidgetCreated() {
        super.onWidgetCreated();
        logImpressions();
        if (getView() != null) {
            // The listener reads the widget data at click time, so it acts on the data current
            // then and not at creation.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getWidgetData() != null && getWidgetData().getAction() != null && getWidgetData().getAction().getParams() != null) {
                        Map<String, Object> params = getWidgetData().getAction().getParams();
                        // The click is tracked before pageKey is added. pageKey is written into
                        // the shared params so that the action handler receives it, and it stays
                        // there afterwards.
                        trackClick(params);
                        if (params.containsKey("imageId")) {
                            params.put("pageKey", String.valueOf(params.get("imageId")));
                        }
                        // The widget's context must be an Activity for this cast.
                        WidgetActionHandler.performAction(getWidgetData().getAction(), (Activity) getContext(), PageTypeUtils.ProductPage, widgetPageName);
                    }
                }
            });
        }
    }

    @Override
    public boolean shouldHaveData() {
        return true;
    }

    /**
     * Skips tracking when there is no page context. It uses the same empty-string defaults and
     * 1-based position as the impression event.
     */
    void trackClick(Map<String, Object> params) {
        PageContextResponse pageContextResponse = getWidgetPageContext() != null ? getWidgetPageContext().getPageContextResponse() : null;
        if (pageContextResponse != null) {
            String reviewId = params.containsKey("reviewId") ? String.valueOf(params.get("reviewId")) : "";
            String imageId = params.containsKey("imageId") ? String.valueOf(params.get("imageId")) : "";
            eventBus.post(new ImageThumbnailClick(pageContextResponse.getFetchId(), imageId, pageContextResponse.getProductId(), (getChildIndex() + 1), reviewId));
        }
    }

    /**
     * Records which list an image came from: the summary image list or a review card's images. It
     * is passed in the action params under widgetContainer.
     */
    public enum ImageWidgetContainer {
        ImagesStrip,
        Review
    }
}
