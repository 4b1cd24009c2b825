/*
 * Price detail component holding content and extended content options, several Price values such
 * as final, selling and MRP, per-unit and part price data, a currency code, item detail text pairs
 * and a wrapped banner.
 */
package app.product.model;

import wrapper.ValueWrapper;

import app.cart.model.TextPair;
import app.ui.BaseComponent;
import app.ui.NewVersionComponentData;

import com.flipkart.rome.datatypes.response.partorder.PartPriceInfo;
import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.rome.datatypes.response.product.PricePerUnitAttributes;

import java.util.List;

public class ProductPriceDetail extends BaseComponent {
  public ProductContentData content;
  public List<ProductExtendedContent> options;
  public boolean available;
  public String label;
  public Boolean flag;
  public String text;
  /**
   * Boxed like quantity and flag, so null means the value was not provided, whereas available
   * falls back to false.
   */
  public Integer discount;
  public List<Price> prices;
  public Integer quantity;
  public Price finalPrice;
  public Price price;
  public Price mrp;
  public Price sellingPrice;
  public PricePerUnitAttributes unitAttributes;
  public PartPriceInfo partPriceInfo;
  public String currencyCode;
  public List<TextPair> itemDetails;
  public ValueWrapper<NewVersionComponentData> banner;
}
