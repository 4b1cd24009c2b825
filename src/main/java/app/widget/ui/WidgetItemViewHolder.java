/*
 * Caches the root, image and title views of one widget_item_view row, looked up once when the
 * holder is created, so WidgetItemAdapter can bind rows without further lookups.
 */
package app.widget.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;

class WidgetItemViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public ImageView imageView;
    public TextView titleView;

    WidgetItemViewHolder(View view) {
        super(view);

        rootView = view;
        imageView = view.findViewById(R.id.product_image);
        titleView = view.findViewById(R.id.title);
    }
}
