/*
 * Feeds a RecyclerView carousel from a list of Widget items, choosing one of three holder layouts
 * per item and filling it from that item's components. getItemViewType turns each widget's
 * viewType string into an integer through WidgetViewHolder.MAPPER. onCreateViewHolder turns that
 * integer back through TYPE_MAPPER to pick a layout and holder class. onBindViewHolder hands the
 * widget's component list to the holder and writes labels, price and image into its views. The
 * WidgetActionCallback given to the constructor is attached to every holder created, so taps on
 * any item reach the same receiver.
 */
package com.flipkart.chat.ui.builder.ui.input.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.ui.input.adapter.viewholder.ButtonViewHolder;
import com.flipkart.chat.ui.builder.ui.input.adapter.viewholder.ProductCardViewHolder;
import com.flipkart.chat.ui.builder.ui.input.adapter.viewholder.TextViewHolder;
import com.flipkart.chat.ui.builder.ui.input.adapter.viewholder.WidgetActionCallback;
import com.flipkart.chat.ui.builder.ui.input.adapter.viewholder.WidgetViewHolder;
import com.flipkart.chat.ui.builder.ui.input.model.Button;
import com.flipkart.chat.ui.builder.ui.input.model.ProductCard;
import com.flipkart.chat.ui.builder.ui.input.model.Widget;
import com.flipkart.chat.ui.builder.ui.input.model.WidgetComponent;
import com.flipkart.chat.ui.builder.ui.input.utils.MiscUtils;
import com.flipkart.chat.ui.builder.util.ChatUtils;
import app.image.request.ImageLoader;
import com.flipkart.satyabhama.models.RukminiRequest;

import java.util.List;

public class CarouselListAdapter extends RecyclerView.Adapter<WidgetViewHolder> {

    /**
     * Items shown in list order; a null list is reported as zero items by getItemCount. Replaced
     * as a whole by setDataset.
     */
    List<Widget> dataset;
    /**
     * Handed to each holder as it is created, so component actions from any item reach the
     * adapter's owner.
     */
    WidgetActionCallback callback;

    public CarouselListAdapter(List<Widget> dataset, WidgetActionCallback callback) {
        this.dataset = dataset;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return dataset != null ? dataset.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Unknown viewType strings fall back to the "text" entry. For example, a widget with
        // viewType "productCard" gets 2, while one with "gallery" gets 1 and is shown with the
        // text layout.
        return WidgetViewHolder.MAPPER.containsKey(dataset.get(position).viewType) ?
                WidgetViewHolder.MAPPER.get(dataset.get(position).viewType) :
                WidgetViewHolder.MAPPER.get(WidgetViewHolder.VH_DEFAULT);
    }

    @Override
    public void onBindViewHolder(WidgetViewHolder holder, int position) {

        // With a null widget the holder is left untouched, keeping whatever an earlier binding
        // wrote into its views.
        if(dataset.get(position) == null) {
            return;
        }

        // Components are stored on the holder first, so its click handler reads this item's list
        // rather than one left over from a recycled binding.
        holder.setWidgetComponents(dataset.get(position).widgetComponents);

        if(holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).text.setText((dataset.get(position).viewType));
        }
        else if(holder instanceof ButtonViewHolder) {

            // Only the first component is read, and its data value must be a Button for a label to
            // appear.
            Button button = null;

            if(dataset.get(position) != null && dataset.get(position).widgetComponents != null&&
                    dataset.get(position).widgetComponents.size() > 0) {

                WidgetComponent widgetComponent = dataset.get(position).widgetComponents.get(0);

                if(widgetComponent != null && widgetComponent.data != null) {
                    if (widgetComponent.data.value instanceof Button) {
                        button = (Button) widgetComponent.data.value;
                    }
                }
            }

            TextView textView = ((ButtonViewHolder) holder).text;

            // The label is cleared to an empty string rather than left alone, because a recycled
            // holder would otherwise keep the previous item's label.
            if(button == null) {
                textView.setText("");
            }
            else {
                textView.setText(button.text);
            }
        }
        else if(holder instanceof ProductCardViewHolder) {
            ProductCard card = null;
            Button button = null;

            ProductCardViewHolder productHolder = ((ProductCardViewHolder) holder);
            // All three optional text views are hidden first and shown again below only when the
            // card has that value, so a recycled holder never shows fields from an earlier
            // product.
            productHolder.title.setVisibility(View.GONE);
            productHolder.subTitle.setVisibility(View.GONE);
            productHolder.price.setVisibility(View.GONE);

            if(dataset.get(position) != null && dataset.get(position).widgetComponents != null) {

                // Component 0 holds the product and component 1 the action button. A list with one
                // entry yields a card with no button, and an empty list yields neither.
                WidgetComponent widgetComponentProduct = dataset.get(position).widgetComponents.size() > 0 ?
                        dataset.get(position).widgetComponents.get(0) : null;

                WidgetComponent widgetComponentAction = dataset.get(position).widgetComponents.size() > 1 ?
                        dataset.get(position).widgetComponents.get(1) : null;


                if (widgetComponentProduct != null && widgetComponentProduct.data != null) {
                    if (widgetComponentProduct.data.value instanceof ProductCard) {
                        card = (ProductCard) widgetComponentProduct.data.value;
                    }
                }

                if (widgetComponentAction != null && widgetComponentAction.data != null) {
                    if (widgetComponentAction.data.value instanceof Button) {
                        button = (Button) widgetComponentAction.data.value;
                    }
                }
            }

            if(card != null) {

                if(!TextUtils.isEmpty(card.title)) {
                    productHolder.title.setVisibility(View.VISIBLE);
                    productHolder.title.setText(card.title);
                }
                if(!TextUtils.isEmpty(card.subTitle)) {
                    productHolder.subTitle.setVisibility(View.VISIBLE);
                    productHolder.subTitle.setText(card.subTitle);
                }
                // A zero price hides the price view; any other value is formatted by
                // MiscUtils.formatNumberValue and prefixed with the rupee sign.
                if(card.price != 0) {
                    productHolder.price.setVisibility(View.VISIBLE);
                    productHolder.price.setText("₹" + MiscUtils.formatNumberValue(card.price));
                }

                String url = card.image;
                Context context = productHolder.imageView.getContext();

                // An image request is made only when ChatUtils returns a loader and the card has a
                // non-empty image URL; otherwise no request is made.
                ImageLoader satyabhama = ChatUtils.getSatyabhama();

                if (satyabhama != null && !TextUtils.isEmpty(url)) {
                    satyabhama
                            .with(context)
                            .loadBitmap(new RukminiRequest(url))
                            .into(productHolder.imageView);
                }
            }

            // The action label is set or cleared on every bind, for the same recycling reason as
            // the big button's text.
            if(button != null) {
                productHolder.actionText.setText(button.text);
            }
            else {
                productHolder.actionText.setText("");
            }
        }
    }

    @Override
    public WidgetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        WidgetViewHolder widgetViewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType here is the integer from getItemViewType, mapped back to its string key. Any
        // key other than product card or big button builds a text holder.
        switch (WidgetViewHolder.TYPE_MAPPER.get(viewType)) {
            case WidgetViewHolder.VH_PRODUCT_CARD:
                View views = inflater.inflate(R.layout.carousel_product_card, parent, false);
                widgetViewHolder = new ProductCardViewHolder(views);
                break;
            case WidgetViewHolder.VH_BUTTON_BIG:
                View view = inflater.inflate(R.layout.carousel_button, parent, false);
                widgetViewHolder = new ButtonViewHolder(view);
                break;
            case WidgetViewHolder.VH_TEXT:
            default:
                View v = inflater.inflate(R.layout.carousel_text, parent, false);
                widgetViewHolder = new TextViewHolder(v);
                break;
        }

        // Every holder gets the same callback, whatever its layout.
        widgetViewHolder.setOnWidgetComponentCallback(callback);

        return widgetViewHolder;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the display changes only after the
     * caller signals a data change through the adapter.
     */
    public void setDataset(List<Widget> dataset) {
        this.dataset = dataset;
    }
}
