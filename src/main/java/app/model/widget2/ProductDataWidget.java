/*
 * Component whose products JSON array is bound by Gson to a list of AttachData, exposed through a
 * plain getter and setter.
 */
package app.model.widget2;

import app.ui.BaseComponent;
import com.flipkart.mapi.model.component.data.renderables.attach.AttachData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDataWidget extends BaseComponent {
    @SerializedName("products")
    public List<AttachData> productData;

    public List<AttachData> getProductData() {
        return productData;
    }

    public void setProductData(List<AttachData> productData) {
        this.productData = productData;
    }
}
