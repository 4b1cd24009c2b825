/*
 * Page component gathering sections, rows of specs, a metadata map keyed by string, attributes, a
 * wrapped header and a content footer.
 */
package app.product.model;

import wrapper.ValueWrapper;

import app.model4.ProductDetails;
import app.model4.ProductMeta;
import app.model4.ProductSpec;
import app.model4.ProductTag;
import app.ui.BaseComponent;
import app.ui.CustomDenominationValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductPageData extends BaseComponent {
  public List<ProductMeta> sections;
  public List<List<ProductSpec>> rows;
  public Map<String, ProductDetails> metadata;
  public List<ProductTag> attributes;
  public ValueWrapper<CustomDenominationValue> pageHeader;
  public ProductContentData pageFooter;

  /**
   * Gives the four collections empty instances so callers can add to them without null checks;
   * pageHeader and pageFooter still start null.
   */
  public ProductPageData() {
    this.sections = new ArrayList<>();
    this.rows = new ArrayList<>();
    this.metadata = new HashMap<>();
    this.attributes = new ArrayList<>();
  }

}
