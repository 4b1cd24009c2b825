/*
 * Base for the pmu widgets. bindData applies the layout details without elevation, binds the
 * title, then hands a non-empty model list to fillRows with getMaxSupportedRows() as the row
 * count. Subclasses supply the layout, row limit, card ids and the actual row filling through
 * overridable hooks that are no-ops or single-card defaults here. setImageValue sizes the header
 * image view from the image's aspect ratio and screen width. lastImageHash, reset on recycle, lets
 * a rebind with the same image skip another load. shadowify builds the two-layer drawable that the
 * background helpers use.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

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

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import app.cart.model.ProductPageData;

import java.util.List;

import layout.LayoutDetails;

import app.database.WidgetDetails;

import app.model4.BaseModel;
import app.model4.Page;
import app.model4.WidgetHeader;

import wrapper.ValueWrapper;

public class PmuBaseWidget extends BaseWidget {

    /**
     * -1 means nothing is loaded yet or the view was recycled; 0 means an image with no label; any
     * other value identifies the last label and ratio that were requested.
     */
    private int lastImageHash = -1;

    @Override
    public void bindData(WidgetDetails model, WidgetPageInfo widgetPageInfo, WidgetHost baseWidgetHostInterface) {
        super.bindData(model, widgetPageInfo, baseWidgetHostInterface);
        ValueWrapper<WidgetHeader> header = model.getWidget_header();

        // The layout details are applied before any rows are filled, so subclass backgrounds are
        // set before cards are bound.
        applyLayoutDetailsToWidgetWithoutElevation(model.getLayout_details());
        bindDataToTitle(header, model.getWidget_attributes(), baseWidgetHostInterface);
        List<ValueWrapper<BaseModel>> widgetData = getWidgetDataList(model);
        // An empty or missing model list leaves fillRows uncalled, so cards from an earlier bind
        // are not touched.
        if (widgetData != null && !widgetData.isEmpty()) {
            final int maxRows = getMaxSupportedRows();
            fillRows(baseWidgetHostInterface, widgetData, maxRows);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);

        setUpTitle(rootView);

        return rootView;
    }

    /**
     * The default does nothing; each concrete widget decides how models map onto its cards.
     */
    protected void fillRows(WidgetHost widgetHost, List<ValueWrapper<BaseModel>> rows, int rowCount) {

    }

    /**
     * A single row by default; subclasses raise this to match how many cards their layout holds.
     */
    protected int getMaxSupportedRows() {
        return 1;
    }

    /**
     * Every position maps to first_card by default.
     */
    protected int getIdForPosition(int position) {
        return R.id.first_card;
    }

    /**
     * The layout subclasses override to inflate their own layout.
     */
    protected int getLayoutId() {
        return R.id.first_card;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Forgetting the last image makes the next bind load the header image again, even if it is
        // unchanged.
        lastImageHash = -1;
    }

    protected void fillJacketColor(ProductPageData widgetAttributes) {
        // If createView has not run yet, rootView is null and the call does nothing.
        FrameLayout frameLayout = rootView != null ? rootView.findViewById(R.id.container) : null;
        if (!StringUtils.isNullOrEmpty(widgetAttributes.jacketColor) && frameLayout != null) {
            frameLayout.findViewById(R.id.header_color_wrapper).setBackgroundColor(ColorUtils.parseColor(widgetAttributes.jacketColor));
        }
    }

    protected void setCardBackground(LayoutDetails layoutDetails, View pmuView) {
        GradientDrawable cardDrawable = (GradientDrawable) DrawableUtils.getDrawable(getContext(), R.drawable.title_card_background);
        // mutate() gives this drawable its own state, so changing its colour does not affect other
        // users of the same resource.
        cardDrawable.mutate();

        // With no background colour, the colour from the resource is kept.
        if(!TextUtils.isEmpty(layoutDetails.backgroundColor))
            cardDrawable.setColor(ColorUtils.parseColor(layoutDetails.backgroundColor));
        Drawable shadowed = shadowify(getContext(), cardDrawable, true);
        DrawableUtils.setBackground(pmuView, shadowed);

    }
    /**
     * A hook that lets subclasses turn off the side and top margins around the header image; the
     * default allows them.
     */
    protected boolean useMarginInHeaderImage(Page headerImage) {
        return true;
    }

    @Override
    protected void setImageValue(WidgetHost widgetHost, ValueWrapper<WidgetHeader> header, ProductPageData widgetAttributes) {
        // header itself must be non-null; only its value may be null.
        Page headerImage = header.value != null ? header.value.image : null;

        // Kept when there is no image or no parseable ratio.
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean useMargin = false;
        int currentHash = -1;
        int margin = 0;
        if (null != headerImage) {
            // The subtitle holds the aspect ratio text and the label holds the image URL. A null
            // ratio means the image is neither sized nor loaded.
            Double ratio = ImageUtils.convertAspectRatioToDouble(headerImage.subtitle);
            String label = headerImage.label;
            // The key combines label and ratio, so a change in either one forces a reload; a null
            // label gives 0.
            currentHash = label != null ? label.hashCode() + 31 * (ratio != null ? ratio.hashCode() : 0) : 0;
            if (ratio != null) {
                int width = ScreenUtils.getScreenWidth(getContext());
                margin = getContext().getResources().getDimensionPixelSize(R.dimen.space_m);
                // Margins apply only when the hook allows them and the attributes have no jacket
                // colour. With a jacket colour, the image spans the full screen width.
                if (useMarginInHeaderImage(headerImage) && widgetAttributes != null && TextUtils.isEmpty(widgetAttributes.jacketColor)) {
                    useMargin = true;
                    // For example, a 1080 px screen with a 32 px margin gives a 1016 px image
                    // width.
                    width = width - 2 * margin;
                }
                height = ImageUtils.getHeight(width, ratio);

                // The image is loaded only after a reset or when the label or ratio has changed.
                // The request is added to imageTargets.
                if (lastImageHash == -1 || lastImageHash != currentHash) {
                    String url = headerImage.label;
                    imageTargets.add(widgetHost.getSatyabhamaBuilder()
                            .load(new FkRukminiRequest(url))
                            .override(width, height)
                            .listener(ImageUtils.getImageLoadListener(getContext()))
                            .intoBackground(backgroundView));
                }
            }
        } else if (backgroundView != null) {
            // With no header image, any earlier background image is cleared.
            backgroundView.setBackground(null);
        }
        // The hash is also updated when the ratio is missing, so a later valid ratio still counts
        // as a change.
        lastImageHash = currentHash;

        if (backgroundView != null) {
            // Width always matches the parent. Height stays WRAP_CONTENT unless a ratio gave a
            // computed value.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            if (useMargin) {
                // Left, top and right margins only, so the image sits flush with the content below
                // it.
                layoutParams.setMargins(margin, margin, margin, 0);
            }
            backgroundView.setLayoutParams(layoutParams);
        }
    }

    protected Drawable shadowify(Context context, Drawable content, boolean retainConstantPadding) {
        GradientDrawable back;
        // true takes the back layer from the title_card_background resource, so the shadow shares
        // that drawable's shape.
        if (retainConstantPadding) {
            back = (GradientDrawable) DrawableUtils.getDrawable(context, R.drawable.title_card_background);
        } else {
            back = new GradientDrawable();
        }

        // The back layer is mutated before recolouring so the shared resource state keeps its
        // original colour.
        back.mutate();
        back.setColor(DrawableUtils.getColor(context, R.color.card_shadow_color));

        Drawable[] layers = new Drawable[2];
        layers[0] = back;
        // Insetting the content at the bottom by space_l leaves that strip of the shadow layer
        // visible below the card.
        layers[1] = new InsetDrawable(content, 0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.space_l));

        // LayerDrawable draws index 0 first, so the shadow sits behind the content.
        return new LayerDrawable(layers);
    }

}
