/*
 * Shows a fixed number of product cards, one ProductCardHolder per row up to
 * getMaxSupportedRows(). Each card is looked up in the inflated layout by getIdForPosition.
 * createView must run before fillRows, because it builds the holder array that fillRows and
 * onViewRecycled walk. The inherited bindData then calls fillRows with the same row limit. The
 * widget background is a flat colour, white by default, with a shadow strip drawn beneath it by
 * shadowify.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import java.util.List;

import layout.LayoutDetails;

import app.model4.BaseModel;

import wrapper.ValueWrapper;

public class MultiRowWidget extends PmuBaseWidget {

    protected ProductCardHolder[] itemHolders;

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);

        setUpTitle(rootView);

        final int maxRows = getMaxSupportedRows();
        // The array is sized from getMaxSupportedRows(), so its length always matches the rowCount
        // that the inherited bindData later passes to fillRows.
        itemHolders = new ProductCardHolder[maxRows];
        for (int i = 0; i < maxRows; i++) {
            // With the inherited getIdForPosition, every index resolves to first_card, so holders
            // only differ when a subclass maps positions to distinct ids.
            itemHolders[i] = new ProductCardHolder(rootView.findViewById(getIdForPosition(i)));
            itemHolders[i].setOnClickListner(this);
        }

        return rootView;
    }

    @Override
    protected void fillRows(WidgetHost widgetHost, List<ValueWrapper<BaseModel>> rows, int rowCount) {
        // Nothing is filled unless there are at least rowCount models. With rowCount 3, five
        // models fill holders 0 to 2 and the last two are ignored, while two models leave every
        // card untouched.
        if (rows.size() >= rowCount) {
            Context context = getContext();
            Resources resources = context.getResources();
            // The casts drop any fractional pixel from the dimension values.
            int spacingX = (int) resources.getDimension(R.dimen.space_ml);
            int spacingY = (int) resources.getDimension(R.dimen.space_smi);

            for (int i = 0; i < rowCount; i++) {
                ValueWrapper<BaseModel> vm = rows.get(i);

                // A null model skips only its own holder, which keeps whatever it was showing
                // before.
                if (null != vm && null != itemHolders) {
                    itemHolders[i].fillRow(context, widgetHost, vm, i, this, spacingX, spacingY);
                }
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();

        if (itemHolders != null) {
            for (ProductCardHolder productCardHolder : itemHolders) {
                // Each holder releases its own card state so the recycled view can be rebound
                // cleanly.
                productCardHolder.onRecycled(getContext());
            }
        }
    }

    @Override
    protected void setWidgetBackground(LayoutDetails layoutDetails, View pmuView) {
        if (layoutDetails == null || pmuView == null)
            return;
        GradientDrawable layer = new GradientDrawable();
        int backgroundColor ;
        // TextUtils.isEmpty treats null and "" alike, so a missing colour falls back to the white
        // resource.
        if(!TextUtils.isEmpty(layoutDetails.backgroundColor))
            backgroundColor = ColorUtils.parseColor(layoutDetails.backgroundColor);
        else
            backgroundColor = ContextCompat.getColor(getContext(), R.color.white);

        layer.setColor(backgroundColor);
        // Passing false gives the shadow layer a plain new GradientDrawable rather than the title
        // card shape.
        Drawable shadowed = shadowify(getContext(), layer, false);
        DrawableUtils.setBackground(pmuView, shadowed);

    }
}
