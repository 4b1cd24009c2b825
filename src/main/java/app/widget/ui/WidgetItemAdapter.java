/*
 * Shows a horizontal row of ScoreEntry items, each as a score number and an optional image.
 * ActionCardWidget creates the adapter once and later swaps lists through setItems, which redraws
 * every row. Each image is loaded through the host's Satyabhama builder, and its target is
 * appended to the list handed in by the widget.
 */
package app.widget.ui;

import app.model.checkout.ScoreEntry;
import app.ui.ImageComponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.satyabhama.models.SatyaViewTarget;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

class WidgetItemAdapter extends RecyclerView.Adapter<WidgetItemViewHolder> {

    private Context context;
    private List<ScoreEntry> items;

    /**
     * Shared with the owning widget. Every bind that loads an image adds one target to this list,
     * and nothing here removes them.
     */
    private final ArrayList<SatyaViewTarget> viewTargets;
    private final WidgetHost widgetHost;

    WidgetItemAdapter(Context context, List<ScoreEntry> items, ArrayList<SatyaViewTarget> arrayList, WidgetHost widgetHost) {
        this.context = context;
        this.items = items;
        this.viewTargets = arrayList;
        this.widgetHost = widgetHost;
        setHasStableIds(true);
    }

    void setItems(List<ScoreEntry> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Items must not be null. The widget only creates or updates this adapter with a non-empty
        // list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(WidgetItemViewHolder viewHolder, int position) {
        // A null entry returns early, so a reused row keeps the score and image it showed before.
        ScoreEntry entry = items.get(position);
        if (entry == null) {
            return;
        }

        if (entry.score != null) {
            viewHolder.titleView.setText(String.valueOf(entry.score));
            viewHolder.titleView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.titleView.setVisibility(View.GONE);
        }

        if (entry.detail != null) {
            ImageComponent imageComponent = entry.detail;
            if (imageComponent.url != null) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                // getDimension gives a float in pixels, and the cast drops the fraction. The
                // height then comes from ImageUtils.getHeight, using this width, the entry's
                // aspect ratio and the max-height dimension.
                int imageWidth = (int) context.getResources().getDimension(R.dimen.ibo_sb_carousel_image_width_66);
                int maxHeight = (int) context.getResources().getDimension(R.dimen.ibo_sb_carousel_image_height_58);
                int imageHeight = ImageUtils.getHeight(imageWidth, imageComponent.aspectRatio, maxHeight);

                FkRukminiRequest rukminiRequest = new FkRukminiRequest(imageComponent.url);
                rukminiRequest.setHeight(imageHeight);
                rukminiRequest.setWidth(imageWidth);

                viewTargets.add(widgetHost.getSatyabhamaBuilder().load(rukminiRequest).override(rukminiRequest.getWidth(), rukminiRequest.getHeight()).listener(ImageUtils.getImageLoadListener(context)).into(viewHolder.imageView));
            } else {
                // INVISIBLE rather than GONE keeps the image's space in the row.
                viewHolder.imageView.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.imageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public WidgetItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.widget_item_view, parent, false);
        return new WidgetItemViewHolder(view);
    }

    /**
     * Each position is its own view type, so a row is only recycled into the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
