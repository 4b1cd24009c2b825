/*
 * Shows up to five labelled slots, each with a title, an image and an optional navigation target.
 * createView must run first: it inflates rootView and fills the parallel container and label
 * arrays that bindData reads. bindData gets the element list, applies layout details and an
 * optional background color, then sends each slot to bindItem or hides it. bindItem sets the
 * title, builds an image request that is queued in imageTargets, and attaches the navigation and
 * tracking tags. A null list hides the widget and removes it from its screen.
 */
package app.widget.category;

import app.database.WidgetDetails;
import layout.LayoutDetails;
import app.ui.BaseComponent;
import app.ui.ContentItem;
import app.ui.ImageComponent;

import wrapper.ValueWrapper;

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
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ColorUtils;

import app.cart.model.NavigationData;

import network.NetworkDataProvider;

import java.util.List;

/**
 * A widget that binds up to five item labels.
 *
 * <p>This class extends {@link BaseWidget} and binds the labels from the
 * provided widget details.</p>
 */
public class GridWidget extends BaseWidget {

    /**
     * Slot i's label is the text view inside containers[i]; both arrays are filled by createView,
     * and their length of five caps how many elements bindData shows.
     */
    private TextView[] labels = new TextView[5];
    private FrameLayout[] containers = new FrameLayout[5];

    /**
     * Binds one element into one slot; index is the slot position and is reused in the WidgetInfo
     * tracking tag. A null element, or a value that is not a ContentItem, hides the label.
     */
    private void bindItem(WidgetHost host, TextView labelView, ValueWrapper<BaseComponent> element, int index) {
        ContentItem item = null;
        if (element != null && element.value instanceof ContentItem) {
            item = (ContentItem) element.value;
        }

        if (item != null) {

            labelView.setText(item.title);
            //for rukmini related stuff.
            FkRukminiRequest rukminiUrl = getSatyaUrl(item.image, 0, 2.1311653E9f);
            // When getSatyaUrl gives no request, one is built from the item's image url and image
            // map; item.image may be null, in which case both arguments are passed as null.
            if (rukminiUrl == null) {
                ImageComponent image = item.image;
                rukminiUrl = ImageUtils.getImageUrl(getContext(), image == null ? null : image.url, image == null ? null : image.imageMap, "EXPANDABLE");
                NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(getContext());
                String satyabhamaConfigKey = rukminiUrl != null ? rukminiUrl.getConfigId() : null;
                // The size comes from the network data provider only when the request has a
                // non-empty config id and a provider exists; otherwise the request keeps its own
                // width and height, which override then uses.
                if (rukminiUrl != null && !TextUtils.isEmpty(satyabhamaConfigKey) && networkDataProvider != null) {
                    rukminiUrl.setWidth(networkDataProvider.getWidth(satyabhamaConfigKey));
                    rukminiUrl.setHeight(networkDataProvider.getHeight(satyabhamaConfigKey));
                }
            }
            // The request is kept in imageTargets and loads into the label view itself.
            if (rukminiUrl != null) {
                imageTargets.add(host.getSatyabhamaBuilder()
                        .load(rukminiUrl)
                        .override(rukminiUrl.getWidth(), rukminiUrl.getHeight())
                        .listener(ImageUtils.getImageLoadListener(getContext()))
                        .into(labelView, 1));
            }

            // Visibility depends on navigation data, so a label with content but no navigation
            // data is hidden even though its text and image request were already set.
            NavigationData data = element.navigationData;

            if (data != null) {
                labelView.setVisibility(View.VISIBLE);
                // The navigation data is kept as the view tag and this widget is registered as the
                // click listener, so the click can be resolved from the view alone.
                labelView.setTag(data);
                if(element.tracking != null){
                    // The tracking tag pairs the slot index with the widget impression id;
                    // setTrackingInfo is called once for each tracked element, with null as its
                    // second argument.
                    labelView.setTag(R.string.language_widget_info_tag, new WidgetInfo(index, getWidgetImpressionId()));
                    setTrackingInfo(element.tracking, null);
                }
                labelView.setOnClickListener(this);
            } else {
                labelView.setVisibility(View.GONE);
            }

        } else {
            //hiding label if data is not present
            labelView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo widgetPageInfo, WidgetHost host) {
        super.bindData(data, widgetPageInfo, host);

        // A null list hides and removes the widget, while an empty list keeps the widget but hides
        // all five labels through the loop below.
        List<ValueWrapper<BaseComponent>> elements = getWidgetDataList(data);

        if (elements != null) {

            LayoutDetails layoutInfo = data.getLayout_details();
            applyLayoutDetailsToWidget(layoutInfo);

            // A non-empty backgroundColor is parsed as the background color.
            if (layoutInfo != null && !TextUtils.isEmpty(layoutInfo.backgroundColor)) {
                rootView.setBackgroundColor(ColorUtils.parseColor(layoutInfo.backgroundColor));
            }

            int itemCount = elements.size();

            // Example: with three elements, slots 0 to 2 go through bindItem and slots 3 and 4 are
            // hidden; with seven elements only the first five are bound and the other two are
            // ignored.
            for (int i = 0; i < labels.length; i++) {
                if (i < itemCount) {
                    bindItem(host, labels[i], elements.get(i), i);
                } else {
                    //hiding the view if number of elements less than grids
                    labels[i].setVisibility(View.GONE);
                }
            }
        } else {
            //hiding this widget if there is no data
            rootView.setVisibility(View.GONE);
            // The id and screen id come from the same details object that was just bound.
            removeWidget(data.get_id(), data.getScreen_id());
        }

    }

    @Override
    public View createView(ViewGroup viewGroup) {
        // Inflated with attachToRoot false, so the caller attaches the returned view; bindData
        // relies on rootView having been set here.
        rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_widget_root_view, viewGroup, false);

        containers[0] = rootView.findViewById(R.id.fr_container_1);
        containers[1] = rootView.findViewById(R.id.fr_container_2);
        containers[2] = rootView.findViewById(R.id.fr_container_3);
        containers[3] = rootView.findViewById(R.id.fr_container_4);
        containers[4] = rootView.findViewById(R.id.fr_container_5);

        // Each label is looked up inside its own container, because all five share the id
        // txt_label and a lookup on rootView would return only the first match.
        labels[0] = containers[0].findViewById(R.id.txt_label);
        labels[1] = containers[1].findViewById(R.id.txt_label);
        labels[2] = containers[2].findViewById(R.id.txt_label);
        labels[3] = containers[3].findViewById(R.id.txt_label);
        labels[4] = containers[4].findViewById(R.id.txt_label);

        return rootView;
    }

}
