/*
 * Holds one selectable product entry: description text, a hyperlink entry, a tip, a selected flag
 * and a product summary. The summary is read from JSON key "productSummaryValue", which differs
 * from its field name.
 */
package component.model;

import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import com.google.gson.annotations.SerializedName;

import app.model4.BaseModel;

public class SelectableProductItem extends BaseModel {
  @SerializedName("descriptionText")
  public String descriptionText;

  @SerializedName("hyperlink")
  public app.document.Entry hyperlink;

  @SerializedName("tip")
  public String tip;

  @SerializedName("selected")
  public boolean selected;

  @SerializedName("productSummaryValue")
  public ProductCardData productSummary;

}
