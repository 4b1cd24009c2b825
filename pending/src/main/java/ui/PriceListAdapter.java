/*
 * Binds product cards in a RecyclerView, each row showing a plus-price message, a price and a
 * struck-through original price, offer text, a title and an image. A SparseBooleanArray keyed by
 * position holds each row's check state. Tapping a row toggles its checkbox. The holder's change
 * listener calls the lambda built in onCreateViewHolder, which records the state and then notifies
 * the external listener. An image load goes createImageRequest, then loadImage, which parks the
 * target in a shared field. onBindViewHolder copies that target into the holder so onViewRecycled
 * can clear it.
 */
package ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.product.model.ProductContentData;

import com.flipkart.mapi.model.component.data.renderables.Price;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import com.flipkart.mapi.model.discovery.Media;
import com.flipkart.mapi.model.discovery.MediaData;
import com.flipkart.satyabhama.models.SatyaViewTarget;
import com.flipkart.shopsy.customviews.formattedmessageview.FormattedMessageView;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import java.util.List;

import app.offer.PriceOfferText;

@SuppressWarnings("NullableProblems")
public class PriceListAdapter extends RecyclerView.Adapter<PriceListAdapter.ProductViewHolder> {

    private List<ProductCardData> items;
    private OnItemClickListener clickListener;
    /**
     * This is a shared scratch slot, not per-row state: loadImage writes the newest target here
     * and onBindViewHolder moves it onto the row's holder right away.
     */
    private SatyaViewTarget imageTarget;
    // Checks by position, so a reused row shows its own product's state.
    private final SparseBooleanArray checkedItems = new SparseBooleanArray();

    public PriceListAdapter(List<ProductCardData> items, OnItemClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
        setHasStableIds(true);
    }

    /**
     * Returns null for a null or empty URL, in which case the placeholder stays in the view. The
     * view is made visible in both cases. Sizes are truncated to int, so 120.7f becomes 120.
     */
    private FkRukminiRequest createImageRequest(Context context, String imageRequestUrl, float width, float height, final ImageView imageView) {
        // Without a URL a centered placeholder drawable is shown
        if (StringUtils.isNullOrEmpty(imageRequestUrl)) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageDrawable(DrawableUtils.getDrawable(context, 2131231250));
        }
        imageView.setVisibility(View.VISIBLE);
        FkRukminiRequest fkRukminiRequest = null;
        if (!TextUtils.isEmpty(imageRequestUrl)) {
            fkRukminiRequest = new FkRukminiRequest(imageRequestUrl);
            fkRukminiRequest.setHeight((int) height);
            fkRukminiRequest.setWidth((int) width);
        }
        return fkRukminiRequest;
    }

    /**
     * Gives the first media entry. A null media, a null list or an empty list gives null.
     */
    private static MediaData getFirstMediaData(Media media) {
        MediaData mediaData = null;
        List<MediaData> mediaDataList = null;
        if (media != null) {
            mediaDataList = media.mediaDataList;
        }
        if (mediaDataList != null && !mediaDataList.isEmpty()) {
            mediaData = mediaDataList.get(0);
        }
        return mediaData;
    }

    /**
     * The text is cleared as well as hidden, so stale text from a reused row cannot reappear
     * later.
     */
    private void hideText(TextView textView) {
        textView.setText("");
        textView.setVisibility(View.GONE);
    }

    private void bindMessage(FormattedMessageView messageView, ProductContentData message) {
        if (message != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.bindData(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * When no request is built, imageTarget keeps its previous value. onBindViewHolder nulls it
     * beforehand for this reason.
     */
    private void loadImage(Context context, String imageRequestUrl, float width, float height, final ImageView imageView) {
        FkRukminiRequest fkRukminiRequest = createImageRequest(context, imageRequestUrl, width, height, imageView);
        if (fkRukminiRequest != null) {
            imageTarget = SatyabhamaProvider.getSatyabhama(context).with(context).load(fkRukminiRequest).override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight()).listener(ImageUtils.getImageLoadListener(context)).into(imageView);
        }
    }

    private void showSpannableText(TextView textView, SpannableString spannableString) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(spannableString);
    }

    /**
     * A null or empty string hides the view without clearing the text it already has.
     */
    private void showTextOrHide(TextView textView, String toText) {
        if (!TextUtils.isEmpty(toText)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(toText);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // items must be non-null, or this throws a NullPointerException.
        return items.size();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * This does not notify the adapter, so the caller must do so. checkedItems is keyed by
     * position and carries over to the new list.
     */
    public void setData(List<ProductCardData> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        ProductCardData productCardData = items.get(position);
        // The listener is detached before restoring the state, so setChecked does not fire
        // onCheckedChanged and report a click that was only a bind.
        holder.checkBox.setOnCheckedChangeListener(null);
        // A position never recorded reads as false.
        holder.checkBox.setChecked(checkedItems.get(position));
        holder.checkBox.setOnCheckedChangeListener(holder);
        if (productCardData != null) {
            PriceData priceData = productCardData.getPrices();
            // With null price data, the message, price, strike and discount views keep whatever
            // state they already had.
            if (priceData != null) {
                bindMessage(holder.messageView, priceData.plusPriceInfo);
                List<Price> priceList = priceData.getPrices();
                if (priceList != null && !priceList.isEmpty()) {
                    // The last price is the selling price, the first one the original price
                    String actualPrice = AppUiUtils.formatPriceValue(priceList.get(priceList.size() - 1).getValue());
                    // Example: prices [999, 749] show ₹749 as the price and 999 struck through. A
                    // single price shows no strike.
                    Boolean areOffers = priceList.size() > 1;
                    // A formatted price that is null, empty or "0" hides only the price view. The
                    // strike and discount views are not touched on that branch.
                    if (!StringUtils.isNullOrEmpty(actualPrice) && !"0".equals(actualPrice)) {
                        showTextOrHide(holder.priceView, "\u20b9" + actualPrice);
                        if (areOffers) {
                            String strikePrice = AppUiUtils.formatPriceValue(priceList.get(0).getValue());
                            if (!StringUtils.isNullOrEmpty(strikePrice)) {
                                showSpannableText(holder.strikePriceView, AppUiUtils.getStrikedString(strikePrice));
                            } else {
                                hideText(holder.strikePriceView);
                            }
                        } else {
                            hideText(holder.strikePriceView);
                        }
                        PriceOfferText.setOfferTextOrHide(holder.discountView, priceData);
                    } else {
                        hideText(holder.priceView);
                    }
                } else {
                    hideText(holder.priceView);
                    hideText(holder.strikePriceView);
                }
            }

            if (!StringUtils.isNull(productCardData.getTitles())) {
                showTextOrHide(holder.titleView, productCardData.getTitles().title);
            } else {
                hideText(holder.titleView);
            }

            MediaData mediaData = getFirstMediaData(productCardData.getMedia());
            if (mediaData != null) {
                float width = holder.itemView.getContext().getResources().getDimension(2131165882);
                float height = holder.itemView.getContext().getResources().getDimension(2131165881);
                // This reset means an empty URL leaves the holder with null rather than another
                // row's target.
                imageTarget = null;
                loadImage(holder.itemView.getContext(), mediaData.url, width, height, holder.imageView);
                holder.imageTarget = imageTarget;
            }
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131624245, parent, false);
        // The listener is captured when the holder is created. A later setClickListener reaches
        // only holders created after that call.
        final OnItemClickListener listener = clickListener;
        return new ProductViewHolder(view, (position, isSelected) -> {
            // The state is recorded before the external listener is called, so a rebind during the
            // callback already sees it.
            checkedItems.put(position, isSelected);
            if (listener != null) {
                listener.onItemClicked(position, isSelected);
            }
        });
    }

    /**
     * Cancels this row's image load and drops the reference, so it is not cleared twice.
     */
    @Override
    public void onViewRecycled(ProductViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.imageTarget != null) {
            holder.imageTarget.clear(holder.itemView.getContext());
            holder.imageTarget = null;
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(int position, boolean isSelected);
    }

    /**
     * The holder's clickListener is the adapter's recording lambda, not the external listener
     * passed to the adapter.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        FormattedMessageView messageView;
        ImageView imageView;
        TextView titleView, priceView, discountView, strikePriceView;
        View itemView;
        private CheckBox checkBox;
        private OnItemClickListener clickListener;
        SatyaViewTarget imageTarget;

        ProductViewHolder(View itemView, OnItemClickListener clickListener) {
            super(itemView);
            imageView = itemView.findViewById(2131428420);
            titleView = itemView.findViewById(2131428429);
            priceView = itemView.findViewById(2131428427);
            discountView = itemView.findViewById(2131428419);
            strikePriceView = itemView.findViewById(2131428423);
            checkBox = itemView.findViewById(2131427668);
            messageView = itemView.findViewById(2131428424);
            // This field shadows ViewHolder's own itemView and holds the same view.
            this.itemView = itemView;
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (clickListener != null) {
                // Between layout passes, getAdapterPosition can return RecyclerView.NO_POSITION
                // (-1), and that value is passed on and recorded as it is.
                clickListener.onItemClicked(getAdapterPosition(), isChecked);
            }
        }

        @Override
        public void onClick(View v) {
            // Clicking the row toggles the check box
            checkBox.setChecked(!checkBox.isChecked());
        }
    }
}
