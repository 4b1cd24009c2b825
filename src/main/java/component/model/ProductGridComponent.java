/*
 * Describes a grid of product groups, read from JSON key "products" into productGroups. It also
 * has an optional summary card, a sponsored footer, a count, and sticky and scrollable flags.
 */
package component.model;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model4.BaseModel;

import app.catalog.SponsoredItem;

public class ProductGridComponent extends BaseModel {


  public WidgetItem<ProductCardData> summary;
  @SerializedName("products")
  public List<WidgetItem<ComponentData>> productGroups;
  public WidgetItem<SponsoredItem> footer;
  /**
   * count is stored apart from productGroups and is not derived from its size here.
   */
  public int count;
  public boolean sticky;
  public boolean scrollable;
}
