/*
 * Price widget holding discount, final, original and current prices, each in a ValueWrapper but of
 * differing content types: callouts, a button and a media value.
 */
package app.product.model;

import wrapper.ValueWrapper;

import app.ui.BaseComponent;
import app.ui.ButtonData;
import app.ui.CalloutData;
import app.ui.MediaValue;

public class ProductPriceWidget extends BaseComponent {
  public ValueWrapper<CalloutData> discountPrice;
  public ValueWrapper<ButtonData> finalPrice;
  public ValueWrapper<CalloutData> originalPrice;
  public ValueWrapper<MediaValue> currentPrice;
}
