/*
 * Lays out three product cards in a GridLayout: a large first card spanning two rows and two
 * columns, and two smaller cards stacked in the third column, each wrapped by a ProductCardHolder.
 * createView fixes the widths once, taking the screen width less the shadow inset and giving two
 * thirds to the first card and the rest to each side card. fillRows reuses those widths and
 * paddings on every bind and needs at least three entries and holders already created. Recycling
 * resets the base state and then each holder.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;
import app.cart.model.ProductPageData;

import app.ui.BaseComponent;
import app.model4.WidgetHeader;

import app.model8.BaseEntity;

import wrapper.ValueWrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.gridlayout.widget.GridLayout;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.flipkart.shopsy.utils.drawable.OffsetPlusDrawable;

import java.util.List;

public class TripleItemWidget extends PmuWidgetBase {
    private ProductCardHolder firstItem;
    private ProductCardHolder secondItem;
    private ProductCardHolder thirdItem;
    /**
     * Pixel sizes set in createView and read by fillRows on every bind.
     */
    private int firstWidth, firstPadding, otherWidth, otherPadding;

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        setUpTitle(rootView);
        firstPadding = (int) context.getResources().getDimension(R.dimen.triple_item_widget_first_padding);
        otherPadding = (int) context.getResources().getDimension(R.dimen.triple_item_widget_other_padding);

        float offsetAreaInPx = context.getResources().getDimension(R.dimen.pmu_card_shadow_bottom_inset);
        int totalAreaInPx = ScreenUtils.getScreenWidth(context);
        // The shadow inset is removed from the screen width before it is split between the
        // columns.
        int usableWidth = (int) (totalAreaInPx - offsetAreaInPx);
        // Integer division: 1000 px usable gives firstWidth 666 and otherWidth 334. Any remainder
        // goes to otherWidth, so the two always add up to usableWidth.
        firstWidth = (usableWidth * 2) / 3;
        otherWidth = usableWidth - firstWidth;

        // the first item spans two rows and two columns, the other two sit in the third column
        GridLayout gridLayout = rootView.findViewById(R.id.card_holder);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with the grid as parent but not attaching gives GridLayout.LayoutParams, which
        // the casts below rely on.
        View firstView = inflater.inflate(R.layout.triple_item_widget_first_view, gridLayout, false);
        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) firstView.getLayoutParams();
        layoutParams.columnSpec = GridLayout.spec(0, 2);
        layoutParams.rowSpec = GridLayout.spec(0, 2);
        layoutParams.width = firstWidth;
        firstView.setLayoutParams(layoutParams);
        gridLayout.addView(firstView);

        View secondView = inflater.inflate(R.layout.triple_item_widget_second_view, gridLayout, false);
        layoutParams = (GridLayout.LayoutParams) secondView.getLayoutParams();
        layoutParams.columnSpec = GridLayout.spec(2, 1);
        layoutParams.rowSpec = GridLayout.spec(0, 1);
        layoutParams.width = otherWidth;
        secondView.setLayoutParams(layoutParams);
        gridLayout.addView(secondView);


        // The third card reuses the second card's layout and differs only in sitting in row 1.
        View thirdView = inflater.inflate(R.layout.triple_item_widget_second_view, gridLayout, false);
        layoutParams = (GridLayout.LayoutParams) thirdView.getLayoutParams();
        layoutParams.columnSpec = GridLayout.spec(2, 1);
        layoutParams.rowSpec = GridLayout.spec(1, 1);
        layoutParams.width = otherWidth;
        thirdView.setLayoutParams(layoutParams);
        gridLayout.addView(thirdView);

        firstItem = new ProductCardHolder(firstView);
        secondItem = new ProductCardHolder(secondView);
        thirdItem = new ProductCardHolder(thirdView);
        firstItem.setOnClickListner(this);
        secondItem.setOnClickListner(this);
        thirdItem.setOnClickListner(this);

        // The grid background takes the grid colour and the same shadow inset dimension that was
        // removed from the width.
        gridLayout.setBackground(new OffsetPlusDrawable(
                DrawableHelper.getColor(context, R.color.triple_item_grid_background),
                context.getResources().getDimension(R.dimen.pmu_card_shadow_bottom_inset)));
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.triple_item_widget;
    }

    @Override
    protected void fillRows(WidgetHost viewHost, List<ValueWrapper<BaseComponent>> widgetData, int rowCount) {
        // Returns without binding when there are fewer than three entries or when createView has
        // not run. Entries after index 2 are ignored.
        if (widgetData.size() < 3 || firstItem == null || secondItem == null || thirdItem == null)
            return;

        Context context = getContext();
        // The first card uses its own padding and the two-thirds width, while the side cards share
        // the other padding and the remaining width.
        firstItem.fillRow(context, viewHost, widgetData.get(0), 0, this, firstPadding, firstWidth);
        secondItem.fillRow(context, viewHost, widgetData.get(1), 1, this, otherPadding, otherWidth);
        thirdItem.fillRow(context, viewHost, widgetData.get(2), 2, this, otherPadding, otherWidth);
    }


    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (null != firstItem) {
            firstItem.onRecycled(getContext());
        }
        if (null != secondItem) {
            secondItem.onRecycled(getContext());
        }
        if (null != thirdItem) {
            thirdItem.onRecycled(getContext());
        }
    }

    @Override
    protected int getMaxSupportedRows() {
        return 3;
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> widgetHeader, ProductPageData widgetAttributes) {
        List<ValueWrapper<BaseComponent>> widgetDataList = getWidgetDataList(data);
        // A null list or one with fewer than three entries rejects the widget.
        return widgetDataList != null && widgetDataList.size() >= 3;
    }


}
