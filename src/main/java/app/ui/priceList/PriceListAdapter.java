/*
 * Binds a list of ProductListingData to RecyclerView rows, each showing an image, a title, a final
 * price, a struck-through earlier price, offer text and a price message, plus a checkbox.
 * onCreateViewHolder gives every holder a lambda that records the checked state in checkedItems by
 * position and forwards it to the optional ItemClickListener. onBindViewHolder restores that state
 * and fills the views. Image loads go through loadImage, which leaves its target in the adapter
 * field imageTarget; onBindViewHolder copies it into the holder at once, and onViewRecycled clears
 * it. Tapping anywhere on a row toggles its checkbox, which then follows the same path.
 */
package app.ui.priceList;

import app.offer.PriceOfferText;
import app.product.model.ProductContentData;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.mapi.model.component.data.renderables.Price;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.discovery.Media;
import com.flipkart.mapi.model.discovery.MediaData;
import com.flipkart.satyabhama.models.SatyaViewTarget;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.formattedmessageview.FormattedMessageView;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

import java.util.List;

public class PriceListAdapter extends RecyclerView.Adapter<PriceListAdapter.ItemViewHolder> {

  private List<ProductListingData> items;
  /**
   * Receives the adapter position and the new checked state each time a row's checkbox changes,
   * whether the user tapped the row or the box itself.
   */
  public interface ItemClickListener{
    void onItemClicked(int position,boolean isSelected);
  }

  /**
   * Optional: it is null-checked before each call, and setClickListener can replace it after
   * construction.
   */
  private ItemClickListener clickListener;
  // Checks by position, so a reused row shows its own product's state.
  private final SparseBooleanArray checkedItems = new SparseBooleanArray();

  public PriceListAdapter(List<ProductListingData> items,ItemClickListener itemClickListener) {
    this.items = items;
    clickListener = itemClickListener;
    setHasStableIds(false);
  }

  @Override
  public int getItemCount() {
        return items.size();
    }

  public void setClickListener(ItemClickListener clickListener) {
    this.clickListener = clickListener;
  }

  /**
   * Replaces the list without any notify call, so rows on screen change only when the caller
   * notifies the adapter.
   */
  public void setData(List<ProductListingData> productData){
    items = productData;
  }

  /**
   * A non-null ProductContentData is bound and shown; null hides the view with GONE, so it takes
   * no space.
   */
  private void bindFormattedMessage(FormattedMessageView messageView, ProductContentData data) {
    if (data != null) {
      messageView.setVisibility(View.VISIBLE);
      messageView.bindData(data);
    } else {
      messageView.setVisibility(View.GONE);
    }
  }

  /**
   * Builds the request through createRequest and starts a load only when a request comes back,
   * sized to its width and height. The resulting target goes into the field imageTarget rather
   * than being returned. With an empty URL, imageTarget keeps its old value, which is why
   * onBindViewHolder sets it to null first.
   */
  private void loadImage(Context context, String url, float requiredWidth, float requiredHeight, ImageView imageView) {

    FkRukminiRequest fkRukminiRequest = createRequest(context, url, requiredWidth, requiredHeight, imageView);
    if (fkRukminiRequest != null) {
      imageTarget = SatyabhamaProvider.getSatyabhama(context).with(context).load(fkRukminiRequest).override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight()).listener(ImageUtils.getImageLoadListener(context)).into(imageView);
    }
  }

  /**
   * For a null or empty URL, puts the centred placeholder in the view and returns null. Otherwise
   * it returns a request for the URL with the float sizes cast to int, so 120.7f becomes 120. The
   * view is made visible in both cases.
   */
  private FkRukminiRequest createRequest(Context context, String url, float requiredWidth, float requiredHeight, ImageView imageView) {
    if (StringUtils.isNullOrEmpty(url)) {
      imageView.setScaleType(ImageView.ScaleType.CENTER);
      imageView.setImageDrawable(DrawableHelper.getDrawable(context, R.drawable.price_list_image_placeholder));
    }
    imageView.setVisibility(View.VISIBLE);
    FkRukminiRequest fkRukminiRequest = null;
    if (!TextUtils.isEmpty(url)) {
      fkRukminiRequest = new FkRukminiRequest(url);
      fkRukminiRequest.setHeight((int) requiredHeight);
      fkRukminiRequest.setWidth((int) requiredWidth);
    }
    return fkRukminiRequest;
  }

  /**
   * Null or empty text hides the view with GONE instead of showing a blank line.
   */
  private void setTextOrHide(TextView textView, String text) {
    if (!TextUtils.isEmpty(text)) {
      textView.setVisibility(View.VISIBLE);
      textView.setText(text);
    } else {
      textView.setVisibility(View.GONE);
    }
  }

  /**
   * Clears the old text before hiding, so the view holds nothing from an earlier binding.
   */
  private void hideView(TextView view) {
    view.setText("");

    view.setVisibility(View.GONE);
  }

  private void showSpannableText(TextView view, SpannableString spannableString) {
    view.setVisibility(View.VISIBLE);
    view.setText(spannableString);
  }

  /**
   * Returns the first media entry, or null when the media, its list, or the list's contents are
   * missing.
   */
  private static MediaData getFirstMediaData(Media media) {
    List<MediaData> imageList = media != null ? media.mediaDataList : null;
    if (imageList != null && !imageList.isEmpty()) {
      return imageList.get(0);
    }

    return null;
  }

  @Override
  public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

    ProductListingData item = items.get(position);
    // The listener is detached so that setChecked does not report a bind-time state as a user
    // change and rewrite checkedItems; it is attached again right after.
    holder.selectBox.setOnCheckedChangeListener(null);
    // SparseBooleanArray.get returns false for positions never stored, so rows nobody has touched
    // start unchecked.
    holder.selectBox.setChecked(checkedItems.get(position));
    holder.selectBox.setOnCheckedChangeListener(holder);
    if(item != null) {
      PriceData priceData = item.getPrices();
      if(priceData != null){
        bindFormattedMessage(holder.messageView, priceData.plusPriceInfo);
      List<Price> prices = priceData.getPrices();
      if(prices != null && !prices.isEmpty()){
        final String displayPrice;
        Boolean isValueInt;

        // The last price is the one shown, and with two or more prices the first one is struck
        // through. For example, prices [999, 499] show 499 as the final price and 999 struck, both
        // after formatPriceValue.
        displayPrice = AppUiUtils.formatPriceValue(prices.get(prices.size() - 1).getValue());
        isValueInt = (prices.size() > 1) ? true : false;

        // A formatted price that is null, empty or "0" hides the final price line instead of
        // showing a zero amount.
        if (StringUtils.isNullOrEmpty(displayPrice) || "0".equals(displayPrice)) {
          hideView(holder.price);

        } else {
          setTextOrHide(holder.price, "\u20b9" + displayPrice);
          // isValueInt is true only with at least two prices; a single price leaves no earlier
          // price to strike.
          if (isValueInt) {
            final String strikeAmount = AppUiUtils.formatPriceValue(prices.get(0).getValue());

            if (!StringUtils.isNullOrEmpty(strikeAmount)) {
              SpannableString spannableString = AppUiUtils.getStrikedString(strikeAmount);
              showSpannableText(holder.strikePrice, spannableString);
            } else {
              hideView(holder.strikePrice);
            }
          } else {
            hideView(holder.strikePrice);
          }
          // The offer text is set or hidden from the whole PriceData, and only when a non-zero
          // price is shown.
          PriceOfferText.setOfferTextOrHide(holder.discountText, priceData);

        }
      } else {
        // An empty or missing price list hides both price lines.
        hideView(holder.price);
        hideView(holder.strikePrice);

      }
      }

      // When the titles object is present, an empty title still hides the view through
      // setTextOrHide.
      if(!StringUtils.isNull(item.getTitles())) {
        String title = item.getTitles().title;
        setTextOrHide(holder.title, title);
      }else{
        hideView(holder.title);
      }
      MediaData firstMediaImageData = getFirstMediaData(item.getMedia());
      if (firstMediaImageData != null) {
        // getDimension returns pixels, so the requested size matches the image slot at the current
        // screen density.
        float productImageWidth = holder.itemView.getContext().getResources().getDimension(R.dimen.price_list_adapter_product_image_width);
        float productImageHeight = holder.itemView.getContext().getResources().getDimension(R.dimen.price_list_adapter_product_image_height);
        // Reset before loadImage because that method writes imageTarget only when it builds a
        // request; otherwise an empty URL would copy the previous row's target into this holder.
        imageTarget = null;
        loadImage(holder.itemView.getContext(),firstMediaImageData.url,productImageWidth,productImageHeight,holder.image);
        holder.imageTarget = imageTarget;
      } else {
        // With no media, the image is cleared so a reused view does not keep another product's
        // picture.
        holder.image.setImageDrawable(null);
      }
    }
  }

  @NonNull
  @Override
  public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflated with attachToRoot false because RecyclerView attaches the row itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.price_list_item, parent, false);
    // Each holder's listener stores the state by position first, so checkedItems stays current
    // even when no ItemClickListener is set.
    return new ItemViewHolder(view, (position, isSelected) -> {
      checkedItems.put(position, isSelected);
      if (clickListener != null) {
        clickListener.onItemClicked(position, isSelected);
      }
    });
  }


  /**
   * Used only to pass the target of the latest load from loadImage back to onBindViewHolder.
   */
  private SatyaViewTarget imageTarget;



  /**
   * Finds the row's views once per inflated layout and turns row taps and checkbox changes into
   * listener calls.
   */
  static class  ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    ImageView image;
    TextView title;
    TextView price;
    TextView discountText;
    TextView strikePrice;
    FormattedMessageView messageView;

    private CheckBox selectBox;
    View itemView;
    /**
     * Target of this row's current image load, or null when no request was built.
     */
    SatyaViewTarget imageTarget;
    private ItemClickListener listener;

     ItemViewHolder(@NonNull View itemView ,ItemClickListener listener) {
      super(itemView);
      image = itemView.findViewById(R.id.product_image);
      title = itemView.findViewById(R.id.product_title);
      price  = itemView.findViewById(R.id.price_final);
      discountText = itemView.findViewById(R.id.discount_text);
      strikePrice = itemView.findViewById(R.id.price_strike);
      selectBox = itemView.findViewById(R.id.select_checkbox);
      messageView = itemView.findViewById(R.id.priceInfoContainer);
      this.itemView = itemView;
      this.listener = listener;
      itemView.setOnClickListener(this);
      // Registered here, but onBindViewHolder removes and re-adds it around each setChecked.
      selectBox.setOnCheckedChangeListener(this);
    }

    /**
     * getAdapterPosition gives the row's position when the change happens, not the one captured at
     * bind time.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
      if(listener != null) {
        listener.onItemClicked(getAdapterPosition(), isChecked);
      }
    }

    @Override
    public void onClick(View view) {
      // Toggling the box fires onCheckedChanged, so a tap on the row and a tap on the box reach
      // the listener the same way.
      selectBox.setChecked(!selectBox.isChecked());
    }
  }

  /**
   * Runs when a row is taken for reuse; a row whose load never built a request has a null target,
   * so there is nothing to clear.
   */
  @Override
  public void onViewRecycled(@NonNull ItemViewHolder holder) {
    super.onViewRecycled(holder);

    if(holder.imageTarget != null){
      // Cancels this row's image load when it is recycled, then drops the reference.
      holder.imageTarget.clear(holder.itemView.getContext());
      holder.imageTarget = null;
    }
  }
}
