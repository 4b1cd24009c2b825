/*
 * Shared widget base whose bindData applies layout details without elevation and binds the title.
 * It then reads the component list and, only when that list is non-empty, hands it to fillRows
 * together with getMaxSupportedRows. Subclasses supply the layout, the row count and the fillRows
 * body; the default fillRows does nothing. setImageValue sizes the header image and loads it,
 * keeping a hash of the last URL and aspect ratio so that binding the same image again skips the
 * reload, and onViewRecycled clears that hash. shadowify and setCardBackground build card
 * backgrounds with a shadow colour layered under an inset drawable.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;
import app.cart.model.ProductPageData;

import app.ui.BaseComponent;
import app.ui.ImageComponent;
import app.model4.WidgetHeader;

import wrapper.ValueWrapper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

import java.util.List;

import app.database.WidgetDetails;

import layout.LayoutDetails;

public class PmuWidgetBase extends BaseWidget {

    /**
     * Hash of the last header image URL and aspect ratio. A value of -1 means nothing has been
     * recorded since creation or the last recycle, which forces the next load.
     */
    private int lastImageHash = -1;

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo pageInfo, WidgetHost viewHost) {
        super.bindData(data, pageInfo, viewHost);
        ValueWrapper<WidgetHeader> widgetHeader = data.getWidget_header();

        applyLayoutDetailsToWidgetWithoutElevation(data.getLayout_details());

        bindDataToTitle(widgetHeader, data.getWidget_attributes(), viewHost);

        List<ValueWrapper<BaseComponent>> widgetData = getWidgetDataList(data);
        // When the list is null or empty, fillRows is never called. Subclasses can assume at least
        // one entry but must still check for the count they need.
        if(widgetData == null || widgetData.isEmpty()) {
            return;
        }

        fillRows(viewHost, widgetData, getMaxSupportedRows());
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        rootView = inflater.inflate(getLayoutId(), viewGroup, false);
        setUpTitle(rootView);
        return rootView;
    }

    protected int getLayoutId() {
        return R.id.list_row1;
    }

    protected int getMaxSupportedRows() {
        return 1;
    }

    protected int getIdForPosition(int position) {
        return R.id.list_row1;
    }

    protected void fillRows(WidgetHost viewHost, List<ValueWrapper<BaseComponent>> widgetData, int rows) {}

    /**
     * @param widgetAttributes pdp data for the widget
     */
    protected void fillJacketColor(ProductPageData widgetAttributes) {
        // A null rootView (before createView) or a layout without card_container makes this a
        // no-op. widgetAttributes itself is dereferenced, so it must not be null.
        FrameLayout container = rootView != null ? rootView.findViewById(R.id.card_container) : null;
        if(!StringUtils.isNullOrEmpty(widgetAttributes.jacketColor) && container != null) {
            View jacketView = container.findViewById(R.id.back_view);
            jacketView.setBackgroundColor(ColorUtils.parseColor(widgetAttributes.jacketColor));
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Forces setImageValue to reload the header image once the view is reused for other data.
        lastImageHash = -1;
    }

    @Override
    protected void setImageValue(WidgetHost viewHost, ValueWrapper<WidgetHeader> widgetHeader, ProductPageData widgetAttributes) {
        WidgetHeader header = widgetHeader.value;
        ImageComponent imageComponent = header != null ? ImageUtils.toImageComponent(header.image) : null;
        boolean useMargins = false;
        // These defaults stand when there is no image: hash -1, no margins and a wrap_content
        // height.
        int hash = -1, margins = 0, height = LinearLayout.LayoutParams.WRAP_CONTENT;
        if (imageComponent != null) {
            Double aspectRatio = ImageUtils.convertAspectRatioToDouble(imageComponent.aspectRatio);
            String image = imageComponent.url;
            // Mixes URL and aspect ratio so that a change in either changes the hash. For example,
            // a URL hashing to 100 with an aspect ratio hashing to 2 gives 100 + 2 * 31 = 162. A
            // null URL gives 0.
            hash = image != null ? image.hashCode() + (aspectRatio != null ? aspectRatio.hashCode() : 0) * 31 : 0;
            // With a null aspect ratio no load is issued and the height stays wrap_content, though
            // the hash is still recorded below.
            if (aspectRatio != null) {
                int screenWidth = ScreenUtils.getScreenWidth(getContext());
                margins = getContext().getResources().getDimensionPixelSize(R.dimen.pmu_widget_base_margins);
                // Margins apply only when the subclass allows them and widgetAttributes is present
                // without a jacket colour. The image then loses both side margins, so a 1080 px
                // screen with 16 px margins gives a 1048 px image width.
                if (useMarginInHeaderImage(imageComponent) && widgetAttributes != null && TextUtils.isEmpty(widgetAttributes.jacketColor)) {
                    screenWidth -= margins * 2;
                    useMargins = true;
                }
                // Height follows from the width, reduced or not, and the aspect ratio, and the
                // same size is used both for the load override and for the layout params below.
                height = ImageUtils.getHeight(screenWidth, aspectRatio);

                // reload only when the image or its aspect ratio changed
                if(lastImageHash == -1 || lastImageHash != hash) {
                    imageTargets.add(
                            viewHost.getSatyabhamaBuilder()
                                    .load(new FkRukminiRequest(imageComponent.url))
                                    .override(screenWidth, height)
                                    .listener(ImageUtils.getImageLoadListener(getContext()))
                                    .intoBackground(imageView));
                }
            }
        } else if (imageView != null) {
            // With no header image the old background is cleared, so a recycled view does not keep
            // the previous picture.
            imageView.setBackground(null);
        }
        // Recorded even when no load ran, so the next bind compares against what this bind saw.
        lastImageHash = hash;

        if(imageView != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    height);
            if(useMargins) {
                // Margins go on the left, top and right only; the bottom margin stays 0.
                params.setMargins(margins, margins, margins, 0);
            }
            imageView.setLayoutParams(params);
        }
    }

    /**
     * Hook for subclasses: returning false keeps the header image at full screen width with no
     * margins.
     */
    protected boolean useMarginInHeaderImage(ImageComponent imageComponent) {
        return true;
    }

    /**
     * Stacks two layers: a shadow-coloured GradientDrawable underneath, and the given drawable
     * inset from the bottom by the shadow inset dimension, so a strip of shadow colour shows along
     * the bottom edge. fromResource chooses between the shared shadow shape resource and a new
     * plain GradientDrawable.
     */
    protected Drawable shadowify(Context context, Drawable inset, boolean fromResource){
        GradientDrawable shadow;
        if(fromResource) {
            // The resource must be a GradientDrawable, or this cast throws.
            shadow = (GradientDrawable) DrawableHelper.getDrawable(context, R.drawable.pmu_widget_base_shadow);
        } else {
            shadow = new GradientDrawable();
        }
        // Mutating before setColor keeps the colour change from altering other drawables loaded
        // from the same resource.
        shadow.mutate();
        shadow.setColor(DrawableHelper.getColor(context, R.color.pmu_card_shadow));

        InsetDrawable insetDrawable = new InsetDrawable(inset,
                0, 0,
                0,
                context.getResources().getDimensionPixelSize(R.dimen.pmu_card_shadow_bottom_inset));

        Drawable[] layers = { shadow, insetDrawable};

        return new LayerDrawable(layers);
    }

    protected void setCardBackground(LayoutDetails productModel, View cardView) {
        // Both this layer and the shadow layer come from the same resource, and each is mutated on
        // its own so the card colour and the shadow colour do not overwrite each other.
        GradientDrawable gradientDrawable = (GradientDrawable) DrawableHelper.getDrawable(this.getContext(), R.drawable.pmu_widget_base_shadow);
        gradientDrawable.mutate();
        // If backgroundColor is empty, the card keeps the resource's own colour.
        if(!TextUtils.isEmpty(productModel.backgroundColor)) {
            gradientDrawable.setColor(ColorUtils.parseColor(productModel.backgroundColor));
        }

        DrawableHelper.setBackground(cardView, shadowify(getContext(), gradientDrawable, true));
    }
}
