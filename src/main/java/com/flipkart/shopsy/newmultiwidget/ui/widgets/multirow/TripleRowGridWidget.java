/*
 * Shows three products in a grid: one large tile spans two rows and two columns on the left, and
 * two smaller tiles stack in the third column. createView computes cell widths from the screen
 * width and places the three cells into a GridLayout. It wraps each cell in a RowViewHolder wired
 * to this widget's clicks and paints the grid background. fillRows binds the first three entries
 * into those holders, onViewRecycled releases them, and validateData requires at least three
 * entries.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import app.cart.model.ProductPageData;

import wrapper.ValueWrapper;

import app.model8.BaseEntity;

import app.ui.BaseComponent;

import app.model4.WidgetHeader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.gridlayout.widget.GridLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.PmuWidgetBase;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.flipkart.shopsy.utils.drawable.OffsetPlusDrawable;

import java.util.List;

public class TripleRowGridWidget extends PmuWidgetBase {

    private RowViewHolder firstRow;
    private RowViewHolder secondRow;
    private RowViewHolder thirdRow;
    /**
     * Computed once per createView from the screen width, so a view created at one width keeps
     * those sizes when it is rebound.
     */
    private int firstCellWidth;
    private int otherCellWidth;

    /**
     * Both gaps are read from dimension resources in createView. The large first cell gets
     * firstRowGap, and the two smaller cells get gridGap.
     */
    private int gridGap;
    private int firstRowGap;

    @Override
    protected int getLayoutId() {
        return R.layout.pmu_widget_grid_layout;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 3;
    }

    @Override
    public View createView(ViewGroup root) {
        Context context = root.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        rootView = layoutInflater
                .inflate(getLayoutId(), root, false);
        setUpTitle(rootView);
        firstRowGap = (int) context.getResources().getDimension(R.dimen.pmu_default_divider_padding);
        gridGap = (int) context.getResources().getDimension(R.dimen.product_grid_spacing);
        float padding = context.getResources().getDimension(R.dimen.product_grid_offset_width);
        // The usable width is the screen width minus the grid offset. Two thirds goes to the large
        // cell and the rest to the smaller ones: a usable width of 1000 gives 666 and 334. Taking
        // the remainder instead of dividing again keeps the two widths summing to the full usable
        // width.
        int oneWidth = (int) (ScreenUtils.getScreenWidth(context) - padding);
        firstCellWidth = (oneWidth * 2) / 3;
        otherCellWidth = oneWidth - firstCellWidth;

        GridLayout gridLayout = (GridLayout) rootView.findViewById(R.id.grid_layout);

        // The first cell spans two rows and two columns; the other two sit stacked in the third column
        LayoutInflater inflater = LayoutInflater.from(context);
        // The large cell uses base_grid_item, while the two small cells use base_card_info. Every
        // cell's width is set explicitly from the values computed above.
        View firstView = inflater.inflate(R.layout.base_grid_item, gridLayout, false);
        GridLayout.LayoutParams params = (GridLayout.LayoutParams) firstView.getLayoutParams();
        params.columnSpec = GridLayout.spec(0, 2);
        params.rowSpec = GridLayout.spec(0, 2);
        params.width = firstCellWidth;
        firstView.setLayoutParams(params);
        gridLayout.addView(firstView);

        View secondView = inflater.inflate(R.layout.base_card_info, gridLayout, false);
        params = (GridLayout.LayoutParams) secondView.getLayoutParams();
        params.columnSpec = GridLayout.spec(2, 1);
        params.rowSpec = GridLayout.spec(0, 1);
        params.width = otherCellWidth;
        secondView.setLayoutParams(params);
        gridLayout.addView(secondView);

        View thirdView = inflater.inflate(R.layout.base_card_info, gridLayout, false);
        params = (GridLayout.LayoutParams) thirdView.getLayoutParams();
        params.columnSpec = GridLayout.spec(2, 1);
        params.rowSpec = GridLayout.spec(1, 1);
        params.width = otherCellWidth;
        thirdView.setLayoutParams(params);
        gridLayout.addView(thirdView);

        firstRow = new RowViewHolder(firstView);
        secondRow = new RowViewHolder(secondView);
        thirdRow = new RowViewHolder(thirdView);

        firstRow.setOnClickListner(this);
        secondRow.setOnClickListner(this);
        thirdRow.setOnClickListner(this);
        // The background is an OffsetPlusDrawable built from a colour and the same offset width
        // that was subtracted from the screen width above.
        gridLayout.setBackground(
                new OffsetPlusDrawable(
                        DrawableHelper.getColor(context, R.color.pmu_csat_active_color),
                        context.getResources().getDimension(R.dimen.product_grid_offset_width)
                )
        );
        return rootView;
    }

    @Override
    protected void fillRows(WidgetHost widgetHost, List<ValueWrapper<BaseComponent>> rowsData, int rowImageSize) {
        // Fewer than three entries, or holders not yet created, leave the grid untouched.
        // rowImageSize is unused, and entries after the third are ignored.
        if (rowsData.size() >= 3 && firstRow != null && secondRow != null && thirdRow != null) {
            Context context = getContext();
            firstRow.fillRow(context, widgetHost, rowsData.get(0), 0, this, (float) firstRowGap,firstCellWidth);
            secondRow.fillRow(context, widgetHost, rowsData.get(1), 1, this, (float) gridGap,otherCellWidth);
            thirdRow.fillRow(context, widgetHost, rowsData.get(2), 2, this, (float) gridGap,otherCellWidth);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (firstRow != null) firstRow.onRecycled(getContext());
        if (secondRow != null) secondRow.onRecycled(getContext());
        if (thirdRow != null) thirdRow.onRecycled(getContext());
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData) {
        List<ValueWrapper<BaseComponent>> widgetDataList = getWidgetDataList(data);
        return widgetDataList != null && widgetDataList.size() >= 3;
    }

}
