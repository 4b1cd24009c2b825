/*
 * Lays out a widget's entries as rows of three image tiles with optional titles, alternating which
 * tile slots each row uses. createView builds a container with a title and one tile row. bindData
 * rebuilds that layout, queues the entries in pendingItems and consumes them three at a time: the
 * first valid triple fills the existing row and each later one fills a newly inflated row. The
 * tile fields always refer to the most recently inflated row, and tileIndex numbers bound tiles
 * across the whole grid. Each bound tile uses the widget itself as its click listener.
 */
package app.widget.grid;

import android.content.res.Resources;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.database.WidgetDetails;

import app.model4.Page;
import app.model4.BaseModel;
import app.model4.TileItemData;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import wrapper.ValueWrapper;

public class TileGridWidget extends BaseWidget {

    /**
     * Views of the current tile row, repointed by inflateTileRow each time a row is inflated.
     */
    private CustomRobotoMediumTextView leftTileTitle;
    private CustomRobotoMediumTextView middleTileTitle;
    private CustomRobotoMediumTextView rightTileTitle;
    private CustomRobotoMediumTextView altTileTitle;
    private LinearLayout leftTileLayout;
    private LinearLayout middleTileLayout;
    private LinearLayout rightTileLayout;
    private LinearLayout altTileLayout;
    private LinearLayout tileContainer;
    private ImageView leftTileImage;
    private ImageView middleTileImage;
    private ImageView rightTileImage;
    private ImageView altTileImage;
    /**
     * True until the first valid triple is bound, so that triple goes into the row already in the
     * container instead of a new one; reset when bindData rebuilds the layout.
     */
    private boolean firstBind = true;
    /**
     * Entries not yet consumed; bindTile and bindData remove entries so the next triple is always
     * at positions 0 to 2.
     */
    private ArrayList<ValueWrapper<BaseModel>> pendingItems = new ArrayList<>();
    /**
     * Running 0-based position of bound tiles across all rows, reset on each bind; with two full
     * rows the second row's tiles get 3, 4 and 5.
     */
    private int tileIndex = 0;

    /**
     * Binds three entries into one row. An odd row first gets a divider appended to the container;
     * when that row is newly inflated, bindData adds it after this returns, so the divider sits
     * above it.
     */
    private void bindTileRow(WidgetHost widgetFactory, ValueWrapper<BaseModel>  itemWrapper1, ValueWrapper<BaseModel>  itemWrapper2, ValueWrapper<BaseModel> itemWrapper3, boolean isEvenItem) {

            // Even rows lead with the left tile, odd rows end with the alternate tile
            if (isEvenItem) {
                altTileLayout.setVisibility(View.GONE);
                leftTileLayout.setVisibility(View.VISIBLE);
                bindTile(widgetFactory, itemWrapper1, leftTileLayout, leftTileImage, leftTileTitle);
                bindTile(widgetFactory, itemWrapper2, middleTileLayout, middleTileImage, middleTileTitle);
                bindTile(widgetFactory, itemWrapper3, rightTileLayout, rightTileImage, rightTileTitle);
            } else {
                tileContainer.addView(onGetDividerView(getView().getContext(), R.color.color_f2f2f2, true));
                bindTile(widgetFactory, itemWrapper1, middleTileLayout, middleTileImage, middleTileTitle);
                bindTile(widgetFactory, itemWrapper2, rightTileLayout, rightTileImage, rightTileTitle);
                leftTileLayout.setVisibility(View.GONE);
                altTileLayout.setVisibility(View.VISIBLE);
                bindTile(widgetFactory, itemWrapper3, altTileLayout, altTileImage, altTileTitle);
            }

    }


    /**
     * Binds one entry and removes it from pendingItems. Entries that are not TileItemData are
     * not bound, and are removed too.
     */
    private void bindTile(WidgetHost widgetFactory, ValueWrapper<BaseModel> itemWrapper, LinearLayout layout, ImageView imageView, TextView titleView) {

        if (itemWrapper.value instanceof TileItemData) {

            TileItemData tileItem = (TileItemData) itemWrapper.value;
            RenderableAction action = itemWrapper.action;
            Page page = tileItem.page;

            Map<String, String> imageMap = null;
            if(page!=null) 
                imageMap = page.imageMap;

            String titleText = tileItem.title;

            if (!TextUtils.isEmpty(titleText)) {
                titleView.setText(titleText);
            } else {
                // Without a title, the tile's own padding is set to the 14sdp dimension and the
                // image's padding is cleared.
                titleView.setVisibility(View.GONE);
                Resources resources = getContext().getResources();
                int padding = resources.getDimensionPixelSize(R.dimen.dimen_14_sdp);
                layout.setPadding(padding, padding, padding, padding);
                imageView.setPadding(0, 0, 0, 0);
            }
            if (imageMap != null) {
                FkRukminiRequest imageUrl = ImageUtils.getImageUrl(getContext(), page.label, imageMap, "METRO_TILE3");
                if (imageUrl != null) {
                    // The image is requested at the width and height the network data provider
                    // gives for the URL's config id.
                    NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(getContext());
                    widgetFactory.getSatyabhamaBuilder().load(imageUrl).override(networkDataProvider.getWidth(imageUrl.getConfigId()), networkDataProvider.getHeight(imageUrl.getConfigId())).listener(ImageUtils.getImageLoadListener(getContext())).into(imageView);
                }
            }

            // The action is stored as the tile's plain tag, and a WidgetInfo carrying the running
            // tileIndex is stored under position_info.
            layout.setTag(action);
            layout.setOnClickListener(this);
            setTrackingInfo(itemWrapper.tracking,null);
            ImpressionInfo impressionId = getWidgetImpressionId();
            layout.setTag(R.id.position_info, new WidgetInfo(tileIndex , impressionId));
            // Only bound tiles advance the position, so tiles skipped for their type leave no gap.
            tileIndex++;
            if (pendingItems != null) {
                pendingItems.remove(itemWrapper);
            }
        } else if (pendingItems != null) {
            pendingItems.remove(itemWrapper);
        }
    }


    /**
     * Inflates a tile row without a parent and repoints all twelve tile fields at its four tiles,
     * so later binds write into this row until the next one is inflated.
     */
    private View inflateTileRow() {
        View rowView = LayoutInflater.from(getView().getContext()).inflate(R.layout.entry_tile_item_row, null);
        leftTileLayout = (LinearLayout) rowView.findViewById(R.id.left_tile_layout);
        middleTileLayout = (LinearLayout) rowView.findViewById(R.id.middle_tile_layout);
        rightTileLayout = (LinearLayout) rowView.findViewById(R.id.right_tile_layout);
        altTileLayout = (LinearLayout) rowView.findViewById(R.id.alt_tile_layout);
        leftTileImage = (ImageView) leftTileLayout.findViewById(R.id.widget_image);
        middleTileImage = (ImageView) middleTileLayout.findViewById(R.id.widget_image);
        rightTileImage = (ImageView) rightTileLayout.findViewById(R.id.widget_image);
        altTileImage = (ImageView) altTileLayout.findViewById(R.id.widget_image);
        leftTileTitle = (CustomRobotoMediumTextView) leftTileLayout.findViewById(R.id.widget_title);
        middleTileTitle = (CustomRobotoMediumTextView) middleTileLayout.findViewById(R.id.widget_title);
        rightTileTitle = (CustomRobotoMediumTextView) rightTileLayout.findViewById(R.id.widget_title);
        altTileTitle = (CustomRobotoMediumTextView) altTileLayout.findViewById(R.id.widget_title);
        return rowView;
    }

    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo rData, WidgetHost widgetFactory) {
        super.bindData(widgetData, rData, widgetFactory);
        List<ValueWrapper<BaseModel>> entries = getWidgetDataList(widgetData);

        if (entries != null && entries.size() > 0) {
            pendingItems.clear();
            tileIndex = 0;
            // createView leaves the container non-empty, so each bind rebuilds it to a title plus
            // one empty row and resets firstBind.
            if (tileContainer.getChildCount() > 0) {
                tileContainer.removeAllViews();
                firstBind = true;
                View v = LayoutInflater.from(getView().getContext()).inflate(R.layout.title_base_widget, tileContainer, false);
                tileContainer.addView(v);
                setUpTitle(tileContainer);
                tileContainer.addView(inflateTileRow());
            }

            applyLayoutDetailsToWidget(widgetData.getLayout_details());

            pendingItems.addAll(entries);

            bindDataToTitle(widgetData.getWidget_header(), widgetData.getWidget_attributes(), widgetFactory);
            // Entries beyond the last full triple are never bound: 7 entries give 2 rows and leave
            // the seventh unbound.
            int rowCount = pendingItems.size() / 3;

            // With fewer than three entries nothing is bound and the tile container is hidden, but
            // the widget is not removed.
            if (rowCount > 0) {
                tileContainer.setVisibility(View.VISIBLE);
                for (int index = 0; index < rowCount; index++) {
                    View rowView = null;
                    // An invalid triple is removed, so the next iteration tests the next three
                    // entries.
                    if (isValidWidgetItem(pendingItems.get(0)) && isValidWidgetItem(pendingItems.get(1)) && isValidWidgetItem(pendingItems.get(2))) {
                        // A new row is inflated before bindTileRow so the tile fields point at it;
                        // the first valid triple instead uses the row already in the container.
                        if (!firstBind) {
                            rowView = inflateTileRow();
                        }
                        // Parity comes from the loop index, so a skipped triple still counts: if
                        // triple 0 is invalid and triple 1 valid, the bound row uses the odd
                        // layout.
                        boolean isEvenItem = (index % 2 == 0);
                        bindTileRow(widgetFactory, pendingItems.get(0), pendingItems.get(1), pendingItems.get(2), isEvenItem);
                        if (!firstBind && rowView != null)
                            tileContainer.addView(rowView);
                        firstBind = false;
                    } else {
                        // All three entries are dropped even when only one of them failed.
                        pendingItems.subList(0, 3).clear();
                    }

                }
            } else {
                tileContainer.setVisibility(View.GONE);
            }

        } else {
            // No entries, so the grid is hidden and the widget asked to be removed.
            tileContainer.setVisibility(View.GONE);
            removeWidget(widgetData.get_id(), widgetData.getScreen_id());

        }


    }

    @Override
    public View createView(ViewGroup parentView) {
        // The container is also the widget's root view, and starts with a title and one tile row.
        tileContainer = new LinearLayoutViewTracker(parentView.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tileContainer.setLayoutParams(params);
        tileContainer.setOrientation(LinearLayout.VERTICAL);
        rootView = tileContainer;
        View titleViewTemp = LayoutInflater.from(parentView.getContext()).inflate(R.layout.title_base_widget, parentView, false);
        tileContainer.addView(titleViewTemp);
        setUpTitle(tileContainer);
        View rowView = inflateTileRow();
        tileContainer.addView(rowView);
        return tileContainer;

    }
}
