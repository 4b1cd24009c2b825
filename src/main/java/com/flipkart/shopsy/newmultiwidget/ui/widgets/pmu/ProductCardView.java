/*
 * Fills one product card from a ValueWrapper holding a ProductSourceItem. setProductLayout first
 * hides the core fields, then shows each one that has data, loading the image through Satyabhama
 * or falling back to a local placeholder. The image request's target is kept so onRecycled can
 * clear it. sendContentImpressionEvent and setOnClickListener both work on the card's root view.
 * View lookups happen once in the constructor, and width and height are only used to size the
 * image request.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmu;

import app.model.catalog.ProductInfo;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.mapi.model.component.data.renderables.ProductSourceItem;
import com.flipkart.satyabhama.models.SatyaViewTarget;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;

import app.model4.BaseModel;
import wrapper.ValueWrapper;

/**
 * Holds one product card's views and fills them from a ProductSourceItem. Subtitle, discount and
 * stock views may be absent from the layout and are null-checked.
 */
public class ProductCardView {
  private View view;
  private Context context;
  private ImageView imageView;
  private TextView titleView;
  private TextView subtitleView;
  private TextView priceView;
  private TextView strikePriceView;
  private TextView discountView;
  private TextView stockView;
  private int width;
  private int height;
  private SatyaViewTarget imageTarget;

  public ProductCardView(Context context, View view, int width, int height) {
    this.context = context;
    this.view = view;
    this.imageView = (ImageView) view.findViewById(R.id.iv_product_image);
    this.titleView = (TextView) view.findViewById(R.id.product_title);
    this.priceView = (TextView) view.findViewById(R.id.tv_product_price);
    this.strikePriceView = (TextView) view.findViewById(R.id.product_strike_price);
    this.subtitleView = (TextView) view.findViewById(R.id.tv_product_subtitle);
    this.discountView = (TextView) view.findViewById(R.id.tv_product_discount);
    this.stockView = (TextView) view.findViewById(R.id.tv_product_stock);
    this.width = width;
    this.height = height;
  }

  /**
   * image, title, price and strikePrice must be non-null; the subtitle and discount views are
   * null-checked because the layout may omit them. The stock view is not touched here.
   */
  private void hideViews(ImageView image, TextView title, TextView price, TextView strikePrice, TextView subTitle, TextView discount) {
    image.setVisibility(View.GONE);
    title.setVisibility(View.GONE);
    price.setVisibility(View.GONE);
    strikePrice.setVisibility(View.GONE);
    if (subTitle != null)
      subTitle.setVisibility(View.GONE);
    if (discount != null)
      discount.setVisibility(View.GONE);
  }

  private void loadImage(FkRukminiRequest rukminiRequest, ImageView imageView) {

    if (rukminiRequest != null) {
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      // The request is sized with override(height, width) in that order, and the returned target
      // is kept for onRecycled.
      imageTarget = SatyabhamaProvider.getSatyabhama(this.context).with(this.context).load(rukminiRequest).override(height, width).listener(ImageUtils.getImageLoadListener(this.context)).into(imageView);
    } else {
      // With no request, the square placeholder is shown centred and unscaled instead of fitted.
      imageView.setScaleType(ImageView.ScaleType.CENTER);
      imageView.setImageResource(R.drawable.placeholder_product_img_square);
    }
    imageView.setVisibility(View.VISIBLE);
  }

  private void setStrikedText(TextView textView, SpannableString strikedString) {
    textView.setVisibility(View.VISIBLE);
    textView.setText(strikedString);
  }

  /**
   * Shows value in view, upper-cased when asked. A null or empty value hides the view, and a null
   * view makes the call a no-op, so optional views can be passed straight in.
   */
  private void setTextOrHide(String value, TextView view, boolean isUpperCase) {
    if (view == null) {
      return;
    }

    if (!TextUtils.isEmpty(value)) {
      view.setVisibility(View.VISIBLE);
      value = isUpperCase ? value.toUpperCase() : value;
      view.setText(value);
    } else view.setVisibility(View.GONE);
  }

  public void onRecycled(Context context) {
    if (imageTarget != null) {
      // The target is cleared with the application context. With a null context the reference is
      // still dropped, so a later recycle does nothing.
      if (context != null) imageTarget.clear(context.getApplicationContext());
      imageTarget = null;
    }
  }

  public void sendContentImpressionEvent(TrackableWidget trackableWidgetCallback, ValueWrapper<BaseModel> valueWrapper, int position) {
    WidgetInfo widgetInfo = new WidgetInfo(position, trackableWidgetCallback.getWidgetImpressionId());
    // The WidgetInfo is stored under the widget_info key with the given position, whether or not
    // tracking data exists.
    view.setTag(R.string.widget_info, widgetInfo);
    if (valueWrapper != null && valueWrapper.tracking != null) {
      trackableWidgetCallback.setTrackingInfo(valueWrapper.tracking, view);
    }
  }

  public void setOnClickListener(View.OnClickListener clickListener) {
    view.setOnClickListener(clickListener);
  }

  public void setProductLayout(ValueWrapper<BaseModel> valueWrapper) {

    // valueWrapper must be non-null. Its value must be a ProductSourceItem or null; a null value
    // leaves every field hidden.
    ProductSourceItem productSnippet = (ProductSourceItem) valueWrapper.value;
    Boolean showMRP = false;
    String price = null;
    // Everything is hidden first so a reused card shows no fields from its previous product.
    hideViews(imageView, titleView, priceView, strikePriceView, subtitleView, discountView);

    // The wrapper's action rides on the view tag, where a click listener can read it back.
    view.setTag(valueWrapper.action);

    if (productSnippet != null) {

      ProductInfo productItem = productSnippet.getProduct();
      // The formatted price only gates whether a price is shown; the text set below uses the raw
      // sellingPrice.
      price = AppUiUtils.formatPriceValue(productItem.sellingPrice);
      showMRP = productItem.showMrp;


      String url = null;
      // The image URL is looked up in the dynamic URL map by primaryImageId. A missing map, id or
      // entry leaves url null, and the placeholder is used.
      if (!StringUtils.isNullOrEmpty(productItem.dynamicImageUrl)) {
        if (!TextUtils.isEmpty(productItem.primaryImageId)) {
          url = productItem.dynamicImageUrl.get(productItem.primaryImageId);
        }
      }

      FkRukminiRequest rukminiRequest = null;
      if (!TextUtils.isEmpty(url)) {
        rukminiRequest = new FkRukminiRequest(url);
      }
      loadImage(rukminiRequest, imageView);

      setTextOrHide(productItem.mainTitle, titleView, false);
      if (subtitleView != null)
        setTextOrHide(productItem.subTitle, subtitleView, false);


      // A formatted price of "0" counts as no price, so no price row is shown. For sellingPrice
      // 499 the row reads "₹499".
      if (price != null && !"0".equals(price)) {

        setTextOrHide("₹" + productItem.sellingPrice, priceView, false);
        // The struck-through MRP and the discount appear only when showMrp is set and the
        // formatted MRP is non-empty. The MRP text is the plain integer, e.g. 999.
        if (showMRP && !StringUtils.isNullOrEmpty(AppUiUtils.formatPriceValue(productItem.mrp))) {
          SpannableString stricken = AppUiUtils.getStrikedString(Integer.toString(productItem.mrp));
          String discountStr = AppUiUtils.getDiscount(productItem.mrp, productItem.sellingPrice);
          setStrikedText(strikePriceView, stricken);
          setTextOrHide(discountStr, discountView, false);
        }

      }

      String productStatus = productItem.productStatus;
      // The status is matched against the localized out-of-stock string, ignoring case; any other
      // status leaves the stock view as it was.
      if (stockView != null && context.getResources().getString(R.string.out_of_stock).equalsIgnoreCase(productStatus)) {
        stockView.setVisibility(View.VISIBLE);
      }

    }
  }

}
