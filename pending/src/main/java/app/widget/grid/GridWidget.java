/*
 * Shows up to five cells, each a title text view inside one of five containers in the inflated
 * grid layout. createView must run first, because it sets rootView and fills the containers and
 * titleViews arrays that bindData reads. bindData gets the widget's data list and applies the
 * layout details and an optional background color. It then hands each of the first five entries to
 * bindCell and hides any cell that has no entry. A null list hides the whole widget and asks for
 * its removal. bindCell sets the title, resolves an image request, queues the image load, and
 * wires the click action and tracking info.
 */
package app.widget.grid;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ImageUtils;

import java.util.List;

import app.database.WidgetDetails;

import layout.LayoutDetails;
import app.model4.BaseModel;
import app.model4.NestedListItem;
import app.model4.Page;
import network.NetworkDataProvider;
import wrapper.ValueWrapper;

/**
 * A custom widget that extends BaseWidget and provides grid layout functionality.
 */
public class GridWidget extends BaseWidget {


    /**
     * Fixed at five slots, one per container. bindData loops over this length, so entries past the
     * fifth in the data list are never shown.
     */
    private TextView[] titleViews = new TextView[5];

    /**
     * Used only in createView to find each title view, so the order of the containers decides
     * which data index lands in which cell.
     */
    private FrameLayout[] containers = new FrameLayout[5];


    /**
     * Binds one data entry to one title view. The position is the entry's index in the data list
     * and is used only for the tracking tag.
     */
    private void bindCell(WidgetHost multiWidgetHost2Instance, TextView titleView, ValueWrapper<BaseModel> itemWrapper, int position) {


        // A missing wrapper, or a value that is not a NestedListItem, hides the cell and returns
        // early. No image, click or tracking is set for it.
        if (itemWrapper == null || !(itemWrapper.value instanceof NestedListItem)) {
            titleView.setVisibility(View.GONE);
            return;
        }
        // Set visible explicitly, because an earlier bind of this same view can leave it GONE.
        titleView.setVisibility(View.VISIBLE);
        NestedListItem item=(NestedListItem)itemWrapper.value;
        titleView.setText(item.title);

        // First tries getSatyaUrl on the item's image page with the arguments given here. Only
        // when that returns null is the fallback request built below.
        FkRukminiRequest fkRukminiRequest = getSatyaUrl(item.image, 0, 2.1311653E09F);
        if(fkRukminiRequest==null) {
            Page imagePage = item.image;
            // Fallback request built from the page's label and imageMap with the "EXPANDABLE" key.
            // A null page passes null for both.
            FkRukminiRequest url = ImageUtils.getImageUrl(getContext(), imagePage == null ? null : imagePage.label, imagePage == null ? null : imagePage.imageMap, "EXPANDABLE");
            NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(getContext());
            String configId = null;
            if (url != null) {
                configId = url.getConfigId();
            }
            // The width and height come from the network data provider only when the request
            // exists, has a non-empty config id and a provider is available. Otherwise the request
            // keeps its own size.
            if (url != null && !TextUtils.isEmpty(configId) && networkDataProvider != null) {
                url.setWidth(networkDataProvider.getWidth(configId));
                url.setHeight(networkDataProvider.getHeight(configId));
            }
            fkRukminiRequest = url;
        }

        // The load is queued only when some request was obtained. The returned target is kept in
        // imageTargets, and the request's own width and height are passed as the override size.
        if(fkRukminiRequest!=null) {
            imageTargets.add(multiWidgetHost2Instance.getSatyabhamaBuilder()
                    .load(fkRukminiRequest)
                    .override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                    .listener(ImageUtils.getImageLoadListener(getContext()))
                    .into(titleView, 1));
        }

        // A wrapper without an action hides the cell even after its title and image were set, so
        // items that have no action are not shown.
        if (itemWrapper.action==null) {
            titleView.setVisibility(View.GONE);return;

        } else {
            // The action is stored as the view's plain tag. This widget is registered as the click
            // listener, so BaseWidget's click handling receives a view carrying this tag.
            titleView.setTag(itemWrapper.action);
            if (itemWrapper.tracking != null) {
                // The tracking tag pairs the cell position with the widget impression id; for
                // example, the third entry is tagged with position 2.
                titleView.setTag(R.id.info_tracking, new WidgetInfo(position, getWidgetImpressionId()));
                setTrackingInfo(itemWrapper.tracking, null);
            }
            titleView.setOnClickListener(this);
        }


    }

    /**
     * Inflates or creates the root view of the widget.
     *
     * @param parent Parent view to which the created view will be added.
     * @return The created root view of the widget.
     */
    @Override
    public View createView(ViewGroup parent) {

        // Inflated with attachToRoot false, so the parent only supplies layout params and the
        // caller adds the returned view.
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_widget, parent, false);

        containers[0] = rootView.findViewById(R.id.container_1);
        containers[1] = rootView.findViewById(R.id.container_2);
        containers[2] = rootView.findViewById(R.id.container_3);
        containers[3] = rootView.findViewById(R.id.container_4);
        containers[4] = rootView.findViewById(R.id.container_5);

        // Every container has a child with the same id, so each lookup is scoped to its own
        // container. Searching rootView would return only the first match.
        titleViews[0] = containers[0].findViewById(R.id.title_text_view);
        titleViews[1] = containers[1].findViewById(R.id.title_text_view);
        titleViews[2] = containers[2].findViewById(R.id.title_text_view);
        titleViews[3] = containers[3].findViewById(R.id.title_text_view);
        titleViews[4] = containers[4].findViewById(R.id.title_text_view);

        return rootView;
    }

    /**
     * Binds data to the widget from the provided WidgetDetails.
     *
     * @param model                   The WidgetDetails containing the data.
     * @param widgetPageInfo          The WidgetPageInfo containing page-related information.
     * @param multiWidgetHost2Instance The instance of WidgetHost.
     */
    @Override
    public void bindData(WidgetDetails model, WidgetPageInfo widgetPageInfo, WidgetHost multiWidgetHost2Instance) {



        super.bindData(model, widgetPageInfo, multiWidgetHost2Instance);
        List<ValueWrapper<BaseModel>> assortment = getWidgetDataList(model);
        // A null list means there is no data: the else branch hides rootView and removes the
        // widget by its id and screen id. An empty list is not null, so it reaches the loop and
        // all five cells are hidden.
        if (assortment != null) {

            LayoutDetails layoutDetails = model.getLayout_details();
            applyLayoutDetailsToWidget(layoutDetails);

            // The background is replaced only when the layout details carry a non-empty color
            // string. Otherwise the widget keeps whatever background it already had.
            if (layoutDetails != null && !TextUtils.isEmpty(layoutDetails.backgroundColor)) {
                int color = ColorUtils.parseColor(layoutDetails.backgroundColor);
                rootView.setBackgroundColor(color);
            }

            int assortmentCount = assortment.size();

            // Loops over the five views, not over the list. With three entries, cells 0 to 2 are
            // bound and cells 3 and 4 are hidden; with seven entries, entries 5 and 6 are ignored.
            for (int i = 0; i < titleViews.length; i++) {


                TextView imageView = titleViews[i];

                if (i < assortmentCount) {
                    ValueWrapper<BaseModel> assortmentWrapper = assortment.get(i);
                    bindCell(multiWidgetHost2Instance, imageView, assortmentWrapper, i);

                } else {

                    imageView.setVisibility(View.GONE);
                }

            }

        } else {
            rootView.setVisibility(View.GONE);
            removeWidget(model.get_id(), model.getScreen_id());
        }


    }


}
