/*
 * Builds and binds a chat bubble that shows a product card: title, subtitle, price, struck price,
 * discount, rating, review count, image and an action label. createViewHolder inflates the card
 * layout, wraps it in a ProductDetailsViewHolder that takes this generator as its component
 * callback, and nests it inside a bubble holder made by the superclass. onBindViewHolder first
 * blanks the card's text fields, then reads the message's ChatWidgetInput. The first widget
 * component supplies the product details, and the second supplies the action button text (or the
 * first, when only one exists). Nothing beyond the blanking happens unless the input's view type
 * is "productDetails".
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.components.Message;
import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.callbacks.MessageActionListener;
import com.flipkart.chat.ui.builder.callbacks.MessageDataProvider;
import com.flipkart.chat.ui.builder.helper.VerificationContactImageUriHelper;
import com.flipkart.chat.ui.builder.ui.input.adapter.viewholder.ProductDetailsViewHolder;
import com.flipkart.chat.ui.builder.ui.input.model.Button;
import com.flipkart.chat.ui.builder.ui.input.model.ProductDetails;
import com.flipkart.chat.ui.builder.ui.input.model.WidgetComponent;
import com.flipkart.chat.ui.builder.ui.input.utils.MiscUtils;
import com.flipkart.chat.ui.builder.util.ChatUtils;
import app.image.request.ImageLoader;
import com.flipkart.satyabhama.models.RukminiRequest;

public class ProductDetailsWidgetViewGenerator extends ChatWidgetViewGenerator {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int viewType, boolean chatAsInput) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds item views itself; this view is handed
        // to the bubble holder below instead.
        View inputView = inflater.inflate(R.layout.widget_product_details, viewGroup, false);
        ProductDetailsViewHolder inputViewHolder = new ProductDetailsViewHolder(inputView);
        inputViewHolder.setOnWidgetComponentCallback(this);

        // The bubble shell is created with a widget view type: VIEW_SELF_MESSAGE (2) maps to
        // VIEW_WIDGET_MESSAGE_SELF (5), and every other type, e.g. VIEW_NORMAL (1), maps to
        // VIEW_WIDGET_MESSAGE (6). chatAsInput is not forwarded; false is passed instead.
        ChatBubbleHolder bubbleHolder = (ChatBubbleHolder) super.createViewHolder(viewGroup, viewType == ViewGenerator.VIEW_SELF_MESSAGE ? ViewGenerator.VIEW_WIDGET_MESSAGE_SELF : ViewGenerator.VIEW_WIDGET_MESSAGE, false);
        // The bubble keeps the inner holder and this generator so that onBindViewHolder can cast
        // inputViewHolder back to ProductDetailsViewHolder; without these links the bind step
        // finds no inner holder.
        bubbleHolder.inputViewHolder = inputViewHolder;
        bubbleHolder.setInputView(inputView);
        bubbleHolder.inputViewGenerator = this;

        return bubbleHolder;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder vh, VerificationContactImageUriHelper verificationContactImageUriHelper, final MessageAndContact messageAndContact, boolean isSelf, MessageActionListener messageActionListener, MessageDataProvider messageDataProvider) {
        super.onBindViewHolder(context, vh, verificationContactImageUriHelper, messageAndContact, isSelf, messageActionListener, messageDataProvider);
        ChatBubbleHolder bubbleHolder = (ChatBubbleHolder) vh;
        final Message message = messageAndContact.getMessage();

        // reset view
        ProductDetailsViewHolder productDetailsViewHolder = (ProductDetailsViewHolder) bubbleHolder.inputViewHolder;
        // Holders are recycled across messages, so the fields are blanked and the rating row
        // hidden before binding; any price, discount or review count that is zero below then stays
        // blank instead of showing the previous product's value.
        productDetailsViewHolder.title.setText("");
        productDetailsViewHolder.subTitle.setText("");
        productDetailsViewHolder.price.setText("");
        productDetailsViewHolder.strikePrice.setText("");
        productDetailsViewHolder.discount.setText("");
        productDetailsViewHolder.ratingContainer.setVisibility(View.GONE);
        productDetailsViewHolder.reviews.setText("");

        // The cast assumes this generator only receives messages whose input is a ChatWidgetInput;
        // a null input skips everything after the blanking.
        ChatWidgetInput chatWidgetInput = (ChatWidgetInput) message.getInput();
        if (chatWidgetInput != null) {
            // Components are handed to the holder before the view type check, so the holder
            // receives them even when the card fields stay blank.
            productDetailsViewHolder.setWidgetComponents(chatWidgetInput.widgetComponents);
            if ("productDetails".equals(chatWidgetInput.viewType)) { // product details widget
                if (chatWidgetInput.widgetComponents != null) {
                    // An empty list gives a null product component, which also leaves the action
                    // label cleared further down.
                    WidgetComponent productDetailsComponent = chatWidgetInput.widgetComponents.size() > 0 ? chatWidgetInput.widgetComponents.get(0) : null;
                    if (productDetailsComponent != null && productDetailsComponent.data != null && productDetailsComponent.data.value instanceof ProductDetails) {
                        ProductDetails productDetails = (ProductDetails) productDetailsComponent.data.value;

                        productDetailsViewHolder.title.setText(productDetails.title);
                        productDetailsViewHolder.subTitle.setText(productDetails.subTitle);
                        // Zero means absent: finalPrice 0 leaves the price blank from the reset,
                        // while a non-zero value is formatted by MiscUtils.formatNumberValue and
                        // given a fixed symbol prefix.
                        if (productDetails.finalPrice != 0)
                            productDetailsViewHolder.price.setText("\u20B9" + MiscUtils.formatNumberValue(productDetails.finalPrice));
                        if (productDetails.strikeOffPrice != 0)
                            productDetailsViewHolder.strikePrice.setText(MiscUtils.formatNumberValue(productDetails.strikeOffPrice));
                        // Discount is shown as the raw number followed by the per_off string
                        // resource, e.g. 20 gives "20" plus that suffix; the resource is read
                        // through the reviews view's context.
                        if (productDetails.discount != 0)
                            productDetailsViewHolder.discount.setText(productDetails.discount + productDetailsViewHolder.reviews.getContext().getString(R.string.per_off));
                        // A non-zero rating shows the row with the value from Double.toString, so
                        // a whole rating of 4 appears as "4.0"; zero hides the row.
                        if (productDetails.rating != 0) {
                            productDetailsViewHolder.ratingContainer.setVisibility(View.VISIBLE);
                            productDetailsViewHolder.rating.setText(Double.toString(productDetails.rating));
                        }else {
                            productDetailsViewHolder.ratingContainer.setVisibility(View.GONE);
                        }
                        // Review count is formatted the same way as prices and followed by the
                        // reviews string resource; zero leaves the text blank.
                        if (productDetails.reviews != 0) {
                            productDetailsViewHolder.reviews.setText(MiscUtils.formatNumberValue(productDetails.reviews) + productDetailsViewHolder.reviews.getContext().getString(R.string.reviews));
                        }

                        String imageUrl = productDetails.image;
                        ImageLoader shareCardRenderer = ChatUtils.getSatyabhama();
                        // The image is requested only when ChatUtils.getSatyabhama() returns a
                        // loader and the URL is non-empty; otherwise the image view is not touched
                        // here.
                        if (shareCardRenderer != null && !TextUtils.isEmpty(imageUrl)) {
                            shareCardRenderer
                                    .with(context)
                                    .loadBitmap(new RukminiRequest(imageUrl))
                                    .into(productDetailsViewHolder.imageView);
                        }
                    }

                    // with a single component, the first component is checked for a button as well
                    WidgetComponent actionButton = chatWidgetInput.widgetComponents.size() > 1 ? chatWidgetInput.widgetComponents.get(1) : productDetailsComponent;
                    // A component counts as a button only if its data value is a Button; for a
                    // single ProductDetails component this fails and the label is cleared.
                    // Components after the second are never read.
                    if (actionButton != null && actionButton.data != null && actionButton.data.value instanceof Button) {
                        Button button = (Button) actionButton.data.value;
                        productDetailsViewHolder.actionText.setText(button.text);
                    } else {
                        productDetailsViewHolder.actionText.setText("");
                    }
                }
            }
        }
    }
}
