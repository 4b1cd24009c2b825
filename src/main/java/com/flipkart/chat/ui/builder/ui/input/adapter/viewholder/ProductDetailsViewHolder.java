/*
 * Holder for a detailed product layout with title, subtitle, price, struck-through price,
 * discount, rating with its container, reviews, image and an action label. The constructor only
 * looks up these views and wires clicks; it sets no text itself. As with the product card, the
 * whole item and the action label carry different string tags. onClick uses the tag to send the
 * action of component 0 or component 1 to the callback.
 */
package com.flipkart.chat.ui.builder.ui.input.adapter.viewholder;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.chat.ui.builder.R;

public class ProductDetailsViewHolder extends WidgetViewHolder {

    private static final String TAG_ITEM = "item";
    private static final String TAG_ACTION = "action";

    public TextView title;
    public TextView subTitle;
    public TextView price;
    public TextView strikePrice;
    public TextView discount;
    public TextView rating;
    public View ratingContainer;
    public TextView reviews;
    public TextView actionText;
    public ImageView imageView;
    public ProductDetailsViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        itemView.setOnClickListener(this);

        title = (TextView) itemView.findViewById(R.id.product_title);
        subTitle = (TextView) itemView.findViewById(R.id.product_sub_title);
        price = (TextView) itemView.findViewById(R.id.product_price);
        strikePrice = (TextView) itemView.findViewById(R.id.product_strike_price);
        // The strike-through flag is added to the existing paint flags with a bitwise or, so other
        // flags already set on that view stay in place.
        strikePrice.setPaintFlags(strikePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        discount = (TextView) itemView.findViewById(R.id.product_discount);
        rating = (TextView) itemView.findViewById(R.id.product_rating);
        ratingContainer = itemView.findViewById(R.id.product_rating_container);
        reviews = (TextView) itemView.findViewById(R.id.product_reviews);
        imageView = (ImageView) itemView.findViewById(R.id.product_image);

        // The item tag sends taps on the card body to the first component; the action label gets
        // its own tag below.
        itemView.setTag(TAG_ITEM);

        actionText = (TextView) itemView.findViewById(R.id.action_text);
        actionText.setTag(TAG_ACTION);

        actionText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if(widgetComponents != null) {

            switch ((String) v.getTag()) {

                case TAG_ACTION:
                    // The action branch needs a second component whose data is present; otherwise
                    // the tap is ignored.
                    if(widgetComponents.size() > 1 && widgetComponents.get(1) != null &&
                            widgetComponents.get(1).data != null) {

                        callback.onAction(widgetComponents.get(1).data.action);
                    }

                    break;

                case TAG_ITEM:
                default:
                    // Taps on the card body, or on any view whose tag is neither string, use the
                    // first component's action.
                    if(widgetComponents.size() > 0 && widgetComponents.get(0) != null &&
                            widgetComponents.get(0).data != null) {

                        callback.onAction(widgetComponents.get(0).data.action);
                    }

                    break;
            }
        }
    }
}
