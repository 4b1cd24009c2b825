/*
 * Renders a widget's items as a header followed by rows of three image tiles, with the tile
 * arrangement alternating row by row. createView builds a vertical root with a header and one
 * four-slot row. bindData rebuilds that layout, then takes items from pendingItems three at a
 * time, filling the existing row first and inflating a new row for each later triple.
 * bindRowTriple chooses the slots, and bindTile binds one tile, gives it the next positionCounter
 * value and removes it from pendingItems.
 */
package app.widget.category;

import app.ui.BaseComponent;
import app.ui.ImageCaption;
import app.ui.ImageComponent;

import app.cart.model.NavigationData;
import app.database.WidgetDetails;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.viewabilitytracker.views.LinearLayoutViewTracker;

import network.NetworkDataProvider;

import wrapper.ValueWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TripleTileWidget extends BaseWidget {
    /**
     * The slot fields point at the row last inflated by inflateRowView, and bindTile writes into
     * whichever row they point at.
     */
    private LinearLayout rootLayout, rowOneLayout, rowTwoLayout, rowThreeLayout, alternateRowLayout;
    private ImageView rowOneImage, rowTwoImage, rowThreeImage, alternateRowImage;
    private CustomRobotoMediumTextView rowOneTitle, rowTwoTitle, rowThreeTitle, alternateRowTitle;
    /**
     * True until the first triple is bound; that triple fills the row already in rootLayout
     * instead of a new one.
     */
    private boolean firstBind = true;
    private ArrayList<ValueWrapper<BaseComponent>> pendingItems = new ArrayList<>();
    /**
     * Running tile position for click tracking, reset to 0 on each bindData and increased per
     * bound tile across all rows.
     */
    private int positionCounter = 0;

    /**
     * isActive is true for even row indexes, which use the left and two center slots. Odd rows use
     * the two center slots and the right slot, so the layout alternates.
     */
    private void bindRowTriple(WidgetHost host, ValueWrapper<BaseComponent> item1, ValueWrapper<BaseComponent> item2, ValueWrapper<BaseComponent> item3, boolean isActive) {
        if (isActive) {
            alternateRowLayout.setVisibility(View.GONE);
            rowOneLayout.setVisibility(View.VISIBLE);
            bindTile(host, item1, rowOneLayout, rowOneImage, rowOneTitle);
            bindTile(host, item2, rowTwoLayout, rowTwoImage, rowTwoTitle);
            bindTile(host, item3, rowThreeLayout, rowThreeImage, rowThreeTitle);
        } else {
            // The divider goes into rootLayout before bindData adds this row's view, so it sits
            // above the row.
            rootLayout.addView(onGetDividerView(getView().getContext(), R.color.smoke_grey, true));

            bindTile(host, item1, rowTwoLayout, rowTwoImage, rowTwoTitle);
            bindTile(host, item2, rowThreeLayout, rowThreeImage, rowThreeTitle);
            rowOneLayout.setVisibility(View.GONE);
            alternateRowLayout.setVisibility(View.VISIBLE);
            bindTile(host, item3, alternateRowLayout, alternateRowImage, alternateRowTitle);
        }
    }

    /**
     * An item that is not an ImageCaption is not bound. Either way the item is removed from
     * pendingItems, so the next triple starts at index 0.
     */
    private void bindTile(WidgetHost host, ValueWrapper<BaseComponent> valueWrapper, LinearLayout container,
                          ImageView image, TextView text) {

        if (!(valueWrapper.value instanceof ImageCaption)) {
            pendingItems.remove(valueWrapper);
            return;
        }

        ImageCaption component = (ImageCaption) valueWrapper.value;
        final NavigationData action = valueWrapper.navigationData;

        ImageComponent imageComponent = component.image;
        Map<String, String> imgMap = imageComponent != null ? imageComponent.imageMap : null;

        String title = component.caption;

        if (!TextUtils.isEmpty(title)) {
            text.setText(title);
        } else {
            text.setVisibility(View.GONE);
            // A captionless tile shows only its image, with one default gap of padding around the
            // container and none on the image.
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.default_gap_1x);
            container.setPadding(padding, padding, padding, padding);
            image.setPadding(0, 0, 0, 0);
        }

        if (imgMap != null) {
            FkRukminiRequest request = ImageUtils.getImageUrl(getContext(), imageComponent.url, imgMap, "METRO_TILE3");
            if (request != null) {
                // The image is requested at the width and height that the data provider gives for
                // the request's config id.
                NetworkDataProvider dataProvider = SatyabhamaProvider.getNetworkDataProvider(getContext());
                host.getSatyabhamaBuilder().load(request).
                        override(dataProvider.getWidth(request.getConfigId()), dataProvider.getHeight(request.getConfigId())).
                        listener(ImageUtils.getImageLoadListener(getContext())).
                        into(image);
            }
        }

        container.setTag(action);
        // The widget itself is the click listener; the navigation data and the WidgetInfo position
        // are stored as tags on the container.
        container.setOnClickListener(this);
        setTrackingInfo(valueWrapper.tracking, null);
        ImpressionInfo parentImpressionId = getWidgetImpressionId();
        container.setTag(R.id.primary_widget_data_position, new WidgetInfo(positionCounter++, parentImpressionId));
        if (pendingItems != null) {
            pendingItems.remove(valueWrapper);
        }

    }


    /**
     * Inflates a row without a parent, so no layout params come from rootLayout. The left slot
     * maps to row one, the two center slots to rows two and three, and the right slot to the
     * alternate slot.
     */
    private View inflateRowView() {
        View v = LayoutInflater.from(getView().getContext()).inflate(R.layout.metro_layout_row_3, null);
        rowOneLayout = (LinearLayout) v.findViewById(R.id.leftLayout);
        rowTwoLayout = (LinearLayout) v.findViewById(R.id.centerFirstLayout);
        rowThreeLayout = (LinearLayout) v.findViewById(R.id.centerSecondLayout);
        alternateRowLayout = (LinearLayout) v.findViewById(R.id.rightLayout);

        rowOneImage = (ImageView) rowOneLayout.findViewById(R.id.tool_tip_image);
        rowTwoImage = (ImageView) rowTwoLayout.findViewById(R.id.tool_tip_image);
        rowThreeImage = (ImageView) rowThreeLayout.findViewById(R.id.tool_tip_image);
        alternateRowImage = (ImageView) alternateRowLayout.findViewById(R.id.tool_tip_image);

        rowOneTitle = (CustomRobotoMediumTextView) rowOneLayout.findViewById(R.id.text);
        rowTwoTitle = (CustomRobotoMediumTextView) rowTwoLayout.findViewById(R.id.text);
        rowThreeTitle = (CustomRobotoMediumTextView) rowThreeLayout.findViewById(R.id.text);
        alternateRowTitle = (CustomRobotoMediumTextView) alternateRowLayout.findViewById(R.id.text);
        return v;
    }

    /**
     * With no items, the root is hidden and the widget removed, and with fewer than three it is
     * only hidden. Items beyond a multiple of three are never bound: 7 items give rowCount 2, two
     * triples fill rows 0 and 1, and the seventh item is left over.
     */
    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo pageInfo, WidgetHost widgetHost) {
        super.bindData(widgetData, pageInfo, widgetHost);

        List<ValueWrapper<BaseComponent>> multiWidgetItems = getWidgetDataList(widgetData);

        if (multiWidgetItems == null || multiWidgetItems.size() <= 0) {
            rootLayout.setVisibility(View.GONE);
            removeWidget(widgetData.get_id(), widgetData.getScreen_id());
            return;
        }

        pendingItems.clear();
        positionCounter = 0;
        // createView always leaves a header and a row, so this rebuild runs on every bind and
        // resets firstBind, letting the first triple reuse the fresh row.
        if (rootLayout.getChildCount() > 0) {
            rootLayout.removeAllViews();
            firstBind = true;
            View v = LayoutInflater.from(getView().getContext()).inflate(R.layout.metro_widget_header_layout, rootLayout, false);
            rootLayout.addView(v);
            setUpTitle(rootLayout);
            rootLayout.addView(inflateRowView());
        }
        applyLayoutDetailsToWidget(widgetData.getLayout_details());
        pendingItems.addAll(multiWidgetItems);
        bindDataToTitle(widgetData.getWidget_header(), widgetData.getWidget_attributes(), widgetHost);
        // bound items are removed from pendingItems, so the next triple always starts at 0
        int rowCount = pendingItems.size() / 3;
        if (rowCount > 0) {
            rootLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < rowCount; i++) {
                // A triple with any invalid item is dropped whole. i still advances, so the next
                // row takes the arrangement of its own index, while firstBind stays true.
                if (!(isValidWidgetItem((ValueWrapper) pendingItems.get(0)) && isValidWidgetItem((ValueWrapper) pendingItems.get(1)) && isValidWidgetItem((ValueWrapper) pendingItems.get(2)))) {
                    pendingItems.subList(0, 3).clear();
                    continue;
                }
                View headerRow = null;
                // Later triples inflate a new row first, which repoints the slot fields so
                // bindRowTriple fills it; the row is added only after binding, following any
                // divider.
                if (!firstBind) {
                    headerRow = inflateRowView();
                }
                bindRowTriple(widgetHost, pendingItems.get(0), pendingItems.get(1), pendingItems.get(2), i % 2 == 0);
                if (!firstBind && headerRow != null) {
                    rootLayout.addView(headerRow);
                }
                firstBind = false;
            }
        } else {
            rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the vertical root with a visible header, on which setUpTitle runs, and one four-slot
     * row from inflateRowView.
     */
    @Override
    public View createView(ViewGroup parent) {
        LinearLayoutViewTracker layoutViewTracker;
        rootLayout = layoutViewTracker = new LinearLayoutViewTracker(parent.getContext());
        layoutViewTracker.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutViewTracker.setOrientation(LinearLayout.VERTICAL);
        rootView = layoutViewTracker;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.metro_widget_header_layout, parent, false);
        layoutViewTracker.addView(v);
        setUpTitle(layoutViewTracker);
        View rowLayout = inflateRowView();
        layoutViewTracker.addView(rowLayout);
        return layoutViewTracker;
    }
}
