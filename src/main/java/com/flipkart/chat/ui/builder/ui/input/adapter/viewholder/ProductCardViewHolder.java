/*
 * Holder for a product card with image, title, subtitle, price and an action label. The whole card
 * and the action label both use this holder as their click listener, and each carries a string tag
 * so onClick can tell them apart. The card's tag selects component 0 and the label's tag selects
 * component 1, and that component's action goes to the callback.
 */
package com.flipkart.chat.ui.builder.ui.input.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.chat.ui.builder.R;

public class ProductCardViewHolder extends WidgetViewHolder {

    /**
     * Tag values read back in onClick to pick a component; the two must stay distinct.
     */
    private static final String TAG_ITEM = "item";
    private static final String TAG_ACTION = "action";

    public TextView title;
    public TextView subTitle;
    public TextView price;
    public ImageView imageView;
    public TextView actionText;

    public ProductCardViewHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;

        title = (TextView) itemView.findViewById(R.id.product_title);
        subTitle = (TextView) itemView.findViewById(R.id.product_sub_title);
        price = (TextView) itemView.findViewById(R.id.product_price);
        imageView = (ImageView) itemView.findViewById(R.id.product_image);
        actionText = (TextView) itemView.findViewById(R.id.action_text);

        itemView.setTag(TAG_ITEM);
        actionText.setTag(TAG_ACTION);

        itemView.setOnClickListener(this);
        actionText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if(widgetComponents != null) {

            switch ((String) v.getTag()) {

                case TAG_ACTION:
                    // An action tap needs at least two components with data in the second; with
                    // only one component, tapping the label does nothing.
                    if(widgetComponents.size() > 1 && widgetComponents.get(1) != null &&
                            widgetComponents.get(1).data != null) {

                        callback.onAction(widgetComponents.get(1).data.action);
                    }

                    break;

                case TAG_ITEM:
                default:
                    if(widgetComponents.size() > 0 && widgetComponents.get(0) != null &&
                            widgetComponents.get(0).data != null) {

                        callback.onAction(widgetComponents.get(0).data.action);
                    }

                    break;
            }
        }
    }
}
