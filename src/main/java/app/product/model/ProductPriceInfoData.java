/*
 * Price component pairing one Price with a list of offer result payloads.
 */
package app.product.model;

import app.metrics.ResultPayload;
import app.ui.BaseComponent;

import com.flipkart.rome.datatypes.response.product.Price;

import java.util.List;

public class ProductPriceInfoData extends BaseComponent {
  public List<ResultPayload> offers;
  public Price price;
}
