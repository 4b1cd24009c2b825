/*
 * Carries a list of attachments under JSON key "products". getProductData and setProductData read
 * and replace that same list, under names that differ from the key.
 */
package component.model;

import com.flipkart.mapi.model.component.data.renderables.attach.Attachment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model4.BaseModel;

public class ProductDataComponent  extends BaseModel {

  @SerializedName("products")
  public List<Attachment> products;

  public List<Attachment> getProductData() {
    return products;
  }

  public void setProductData(List<Attachment> products) {
    this.products = products;
  }

}
