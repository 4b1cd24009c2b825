/*
 * Renders one attachable product from a ModelItem payload as a card with title, subtitle,
 * description, prices, image and a checkbox, and records checkbox changes as page transient data.
 * createView must run first: it inflates the layout, binds the view fields and sets the static
 * image size that bindData later uses for the image request. bindData gets the first listing
 * through getProduct, which runs the payload through validateData, and removes the widget when no
 * priced listing exists. Toggling the checkbox converts the same payload into a WidgetItem via
 * TransientDataUtils and adds it to or removes it from the screen's stored transient data, keyed
 * by the bound widget's screen id.
 */
package app.widget.product;

import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;
import wrapper.ValueWrapper;
import app.database.WidgetDetails;
import app.model8.BaseEntity;
import app.event.ResponseDataEvent;
import app.log.Logger2;
import app.offer.PriceOfferText;
import app.product.model.ProductPriceDetail;
import X8.ModelItem;
import app.model4.WidgetHeader;
import app.model3.WidgetItem;

import catalog.product.ProductListing;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.ProductPageCheckBoxView;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.utils.BundledCartUtils;

import java.util.List;

public class DigitalAttachWidget extends BaseWidget implements CompoundButton.OnCheckedChangeListener {

  /**
   * Static, so every instance shares the size last computed in createView; both are set to the
   * same dimension, giving a square.
   */
  private static int imageWidth, imageHeight;
  private TextView titleTextView;
  private TextView subtitleView;
  private TextView priceView;
  private TextView strikePriceView;
  private TextView offerView;
  private TextView descriptionView;
  private ImageView imageView;
  private ProductPageCheckBoxView checkBox;
  private WidgetDetails widgetData;
  private View container;
  /**
   * Looks up the child views once per inflated layout; the checkbox, the product details container
   * and the image all register this widget as their listener, so check changes and clicks arrive
   * here.
   */
  private void bindViews(View view) {
    checkBox = (ProductPageCheckBoxView) view.findViewById(R.id.checkbox);
    titleTextView = (TextView) view.findViewById(R.id.title);
    subtitleView = (TextView) view.findViewById(R.id.product_view);
    priceView = (TextView) view.findViewById(R.id.popup_price);
    descriptionView = (TextView) view.findViewById(R.id.description);
    strikePriceView = (TextView) view.findViewById(R.id.popup_strike_price);
    offerView = (TextView) view.findViewById(R.id.offer_view);

    checkBox.setOnCheckedChangeListener(this);
    container = view.findViewById(R.id.product_details);
    container.setOnClickListener(this);
    imageView = (ImageView) view.findViewById(R.id.image_view);
    imageView.setOnClickListener(this);
  }

  /**
   * Returns the payload cast to ModelItem, or null when the details are null, their data is null
   * or validateData rejects it; validateData returns true only for a ModelItem with a non-empty
   * items list, which makes the cast hold.
   */
  private ModelItem getProductData(WidgetDetails widgetData) {
    if (widgetData == null) {
      return null;
    }
    ResponseDataEvent productsEvent = widgetData.getData_();
    if (productsEvent == null ||
        !(validateData(productsEvent.data, widgetData.getWidget_header(), widgetData.getWidget_attributes()))) {
      return null;
    }
    return (ModelItem) productsEvent.data;
  }

  /**
   * Yields the first listing only when it exists and carries a price; bindData treats a null
   * result as a reason to remove the widget.
   */
  private ProductListing getProduct(WidgetDetails widgetData) {
    ModelItem dataSection = getProductData(widgetData);
    if (dataSection != null && !StringUtils.isEmpty(dataSection.items)) {
      ProductListing listing = dataSection.items.get(0).value;
      if (listing == null) {
        return null;
      }
      if (listing.price == null) {
        return null;
      }
      return listing;
    }
    return null;
  }

  /**
   * Reads the widgetData field rather than a parameter, so it yields null until bindData has
   * stored a valid payload.
   */
  private WidgetItem getProductPriceInfo() {
    ModelItem product = getProductData(widgetData);
    return TransientDataUtils.getProductPriceInfo(product);
  }

  /**
   * Returns the whole first wrapper rather than its value, so bindData can read the navigationData
   * kept beside the listing.
   */
  private ValueWrapper<ProductListing> getFirstWidgetData(WidgetDetails widgetData) {
    ModelItem dataSection = getProductData(widgetData);
    if (dataSection != null && !StringUtils.isEmpty(dataSection.items)) {
      return dataSection.items.get(0);
    }
    return null;
  }

  /**
   * Treats the last entry of prices as the current price and, when there are two or more entries,
   * the first as the struck-through price. For values 999 then 499, 499 is formatted and shown
   * after the rupee sign and 999 is shown struck; with a single entry the strike view is hidden. A
   * formatted current price that is empty or "0" hides the price view instead.
   */
  private void bindPriceInfo(ProductPriceDetail price) {
    if (price == null || StringUtils.isEmpty(price.prices)) {
      strikePriceView.setVisibility(View.GONE);
      priceView.setVisibility(View.GONE);
      offerView.setVisibility(View.GONE);

      return;
    }
    List<Price> priceList = price.prices;
    String currentPrice = AppUiUtils.formatPriceValue(priceList.get(priceList.size() - 1).value);
    boolean hasMultiplePrices = priceList.size() > 1;
    if (!StringUtils.isNullOrEmpty(currentPrice) && !"0".equals(currentPrice)) {
      setTextOrHide(priceView, "\u20b9" + currentPrice);
      if (hasMultiplePrices) {
        String strikePrice = AppUiUtils.formatPriceValue(priceList.get(0).value);
        if (!StringUtils.isNullOrEmpty(strikePrice)) {
          setTextOrHide(strikePriceView, AppUiUtils.getStrikedString(strikePrice));
        } else {
          strikePriceView.setVisibility(View.GONE);
        }
      } else {
        strikePriceView.setVisibility(View.GONE);
      }
      PriceOfferText.setOfferTextOrHide(offerView, price);
    } else {
      priceView.setVisibility(View.GONE);
    }
  }

  /**
   * Hides the view for null or empty text and otherwise makes it visible, so a view hidden on an
   * earlier bind is shown again.
   */
  private void setTextOrHide(TextView textView, CharSequence text) {
    if (TextUtils.isEmpty(text)) {
      textView.setVisibility(View.GONE);
    } else {
      textView.setVisibility(View.VISIBLE);
      textView.setText(text);
    }
  }

  @Override
  public void bindData(WidgetDetails widgetData, WidgetPageInfo info, WidgetHost host) {
    // With no priced first listing the widget asks to be removed using the details' id and screen
    // id; with null details there is nothing to identify, so it just returns.
    ProductListing product = getProduct(widgetData);
    if (product == null) {
      if(widgetData!=null) {
        removeWidget(widgetData.get_id(), widgetData.getScreen_id());
      }
      return;
    }
    // Stored before the checkbox is touched, since onCheckedChanged reads this field to build the
    // item it records.
    this.widgetData = widgetData;
    checkBox.setVisibility(product.inStock ? View.GONE : View.VISIBLE);
    // Checks the box when BundledCartUtils reports the product's brand value as in the cart;
    // nothing here unchecks it, so an earlier checked state is left as it is.
    if (BundledCartUtils.isInCart(product.brand)) {
      checkBox.setChecked(true);
    }
    // A null title is shown as empty text rather than hiding the view.
    titleTextView.setText(product.titles.title == null ? "" : product.titles.title);

    if (product.titles.subtitle == null) {
      subtitleView.setVisibility(View.GONE);
    } else {
      subtitleView.setText(product.titles.subtitle);
      if (subtitleView.getVisibility() != View.VISIBLE) {
        subtitleView.setVisibility(View.VISIBLE);
      }
    }
    // The listing's url string is what fills the description view.
    if (StringUtils.isNullOrEmpty(product.url)) {
      descriptionView.setVisibility(View.GONE);
    } else {
      descriptionView.setVisibility(View.VISIBLE);
      descriptionView.setText(product.url);
    }
    // bindPriceInfo overwrites this text whenever it shows a current price; in every other case it
    // hides the view, leaving this text set but unseen.
    priceView.setText(product.price != null ? "\u20b9" + product.price.sellingPrice.value : "");
    bindPriceInfo(product.price);
    // The product's sku is what the image request is built from.
    FkRukminiRequest satyabhamaRequest = new FkRukminiRequest(product.sku);
    // The image request is added to imageTargets and sized to a square of imageWidth.
    imageTargets.add(host.getSatyabhamaBuilder()
      .load(satyabhamaRequest)
      .override(imageWidth, imageHeight)
      .listener(ImageUtils.getImageLoadListener(getContext()))
      .into(imageView));

    // Both clickable views carry the first item's navigationData as their tag, or null when it is
    // absent.
    final ValueWrapper<ProductListing> firstWidgetData = getFirstWidgetData(widgetData);
    NavigationData navigationData=null;
    if(firstWidgetData!=null){
      navigationData = firstWidgetData.navigationData;
    }
    container.setTag(navigationData);
    imageView.setTag(navigationData);
  }

  @Override
  public View createView(ViewGroup parent) {
    rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.digital_attach_layout, parent, false);
    bindViews(rootView);

    // getDimension returns pixels as a float, and the cast truncates it; the result is shared by
    // every instance through the static fields.
    imageWidth = (int) getContext().getResources().getDimension(R.dimen.product_page_image_height);
    imageHeight = imageWidth;
    return rootView;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    WidgetItem productPriceInfo = getProductPriceInfo();
    if (productPriceInfo != null) {
      TransientDataUtils.addTransientData(getContext(), productPriceInfo, checked, false, widgetData.getScreen_id());
    } else {
      Logger2.error("DigitalAttachProductWidget", "Error productPriceInfo null");
    }
  }

  @Override
  public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData attributes) {
    return data instanceof ModelItem && !StringUtils.isEmpty(((ModelItem) data).items);
  }
}
