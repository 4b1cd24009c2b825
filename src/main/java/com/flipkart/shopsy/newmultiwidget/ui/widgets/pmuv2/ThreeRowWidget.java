/*
 * Lays out three product cards in a GridLayout. A large card spans two rows and two columns on the
 * left, and two smaller cards are stacked in column 2. createView builds the three cards in code,
 * splits the screen width minus space_l into two thirds and one third, and stores the spacings and
 * widths that fillRows later hands to each ProductCardHolder. validateData needs at least three
 * models, and fillRows binds exactly the first three.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.gridlayout.widget.GridLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;
import com.facebook.drawee.drawable.RoundedColorDrawable;

import app.cart.model.ProductPageData;

import java.util.List;

import app.model4.BaseModel;
import app.model4.WidgetHeader;

import app.model8.BaseEntity;

import wrapper.ValueWrapper;

public class ThreeRowWidget extends PmuBaseWidget {

    private ProductCardHolder firstRow;
    private ProductCardHolder secondRow;
    private ProductCardHolder thirdRow;

    /**
     * Set only in createView; the first card uses the common horizontal spacing, and both
     * right-hand cards use space_xs.
     */
    private int firstRowSpacing, secondRowSpacing;
    /**
     * Column widths in pixels, derived from the screen width in createView and reused on every
     * fillRows.
     */
    private int firstRowWidth, secondRowWidth;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_pmuv2_3_rows;
    }

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();

        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);

        setUpTitle(rootView);

        firstRowSpacing = (int) context.getResources().getDimension(R.dimen.space_hspacing_common);
        secondRowSpacing = (int) context.getResources().getDimension(R.dimen.space_xs);
        float block = context.getResources().getDimension(R.dimen.space_l) * 1f;
        // For example, a 1080 px screen with space_l of 24 px gives 1056; the large card gets 1056
        // * 2 / 3 = 704 and each small card gets 352. Any remainder from integer division goes to
        // the right column.
        int availWidth = (int) (ScreenUtils.getScreenWidth(context) - block);
        firstRowWidth = availWidth * 2 / 3;
        secondRowWidth = availWidth - firstRowWidth;

        GridLayout gridLayout = rootView.findViewById(R.id.container_grid);
        LayoutInflater inflater = LayoutInflater.from(context);

        // Large card on the left spanning two rows and two columns
        View firstRowView = inflater.inflate(R.layout.layout_3row_first, gridLayout, false);
        ViewGroup.LayoutParams params = firstRowView.getLayoutParams();
        // Inflating with gridLayout as the parent and attachToRoot false gives
        // GridLayout.LayoutParams, which makes this cast valid.
        GridLayout.LayoutParams gridParams = (GridLayout.LayoutParams) params;
        // Columns 0 to 1 and rows 0 to 1 let the large card fill the full height of both stacked
        // cards.
        gridParams.columnSpec = GridLayout.spec(0, 2);
        gridParams.rowSpec = GridLayout.spec(0, 2);
        gridParams.width = firstRowWidth;
        firstRowView.setLayoutParams(gridParams);
        gridLayout.addView(firstRowView);

        // Two smaller cards stacked in the right column
        View secondRowView = inflater.inflate(R.layout.layout_3row_other, gridLayout, false);
        ViewGroup.LayoutParams secondRowLayoutParams = secondRowView.getLayoutParams();
        GridLayout.LayoutParams secondRowGridParams = (GridLayout.LayoutParams) secondRowLayoutParams;
        // Column 2, row 0: the top small card.
        secondRowGridParams.columnSpec = GridLayout.spec(2, 1);
        secondRowGridParams.rowSpec = GridLayout.spec(0, 1);
        secondRowGridParams.width = secondRowWidth;
        secondRowView.setLayoutParams(secondRowGridParams);
        gridLayout.addView(secondRowView);

        View thirdRowView = inflater.inflate(R.layout.layout_3row_other, gridLayout, false);
        ViewGroup.LayoutParams thirdRowLayoutParams = thirdRowView.getLayoutParams();
        GridLayout.LayoutParams thirdRowGridParams = (GridLayout.LayoutParams) thirdRowLayoutParams;
        thirdRowGridParams.columnSpec = GridLayout.spec(2, 1);
        // Column 2, row 1: the bottom small card, beneath the one above.
        thirdRowGridParams.rowSpec = GridLayout.spec(1, 1);
        thirdRowGridParams.width = secondRowWidth;
        thirdRowView.setLayoutParams(thirdRowGridParams);
        gridLayout.addView(thirdRowView);

        firstRow = new ProductCardHolder(firstRowView);
        secondRow = new ProductCardHolder(secondRowView);
        thirdRow = new ProductCardHolder(thirdRowView);

        firstRow.setOnClickListner(this);
        secondRow.setOnClickListner(this);
        thirdRow.setOnClickListner(this);

        // The grid gets a rounded background whose corner radius is space_l, in the pmv2
        // background colour.
        RoundedColorDrawable drawable = new RoundedColorDrawable(context.getResources().getDimension(R.dimen.space_l) * 1, DrawableUtils.getColor(context, R.color.pmv2BackgroundColor));
        gridLayout.setBackground(drawable);

        return rootView;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();

        // The holders exist only after createView, so each one is checked before release.
        if (null != firstRow) {
            firstRow.onRecycled(getContext());
        }
        if (null != secondRow) {
            secondRow.onRecycled(getContext());
        }
        if (null != thirdRow) {
            thirdRow.onRecycled(getContext());
        }
    }

    @Override
    public boolean validateData(BaseEntity entry, ValueWrapper<WidgetHeader> header, ProductPageData widgetAttributes) {
        List<ValueWrapper<BaseModel>> models = getWidgetDataList(entry);
        // More than three models passes too, but only the first three are shown.
        return models != null && models.size() >= 3;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 3;
    }

    @Override
    protected void fillRows(WidgetHost widgetHost, List<ValueWrapper<BaseModel>> rows, int rowCount) {
        // rowCount is ignored; the three cards are bound from models 0, 1 and 2. Nothing happens
        // before createView has created the holders.
        if (rows.size() >= 3 && null != firstRow && null != secondRow && null != thirdRow) {
            Context context = getContext();
            // The last two arguments here are the column spacing and column width computed in
            // createView.
            firstRow.fillRow(context, widgetHost, rows.get(0), 0, this, firstRowSpacing, firstRowWidth);
            secondRow.fillRow(context, widgetHost, rows.get(1), 1, this, secondRowSpacing, secondRowWidth);
            thirdRow.fillRow(context, widgetHost, rows.get(2), 2, this, secondRowSpacing, secondRowWidth);
        }
    }
}
