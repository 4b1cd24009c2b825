package component.model;

import com.flipkart.mapi.model.component.data.renderables.attach.Attachment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model4.MediaAdapters;

public class ProductDataComponent  extends MediaAdapters {

  @SerializedName("products")
  public List<Attachment> products;

  /**
   * These accessors read and write the "products" list directly.
   */
  public List<Attachment> getProductData() {
    return products;
  }

  public void setProductData(List<Attachment> products) {
    this.products = products;
  }

}
