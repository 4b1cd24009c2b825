/*
 * PageContext request carrying a product id and a list of ExtendedProfile entries, serialized
 * under the keys productId and productSwatchContexts.
 */
package app.product.widget;

import com.flipkart.mapi.model.models.PageContext;

import com.google.gson.annotations.SerializedName;
import app.data.ExtendedProfile;

import java.util.List;

public class ProductSwatchRequest extends PageContext {

    @SerializedName("productId")
    public String productId;
    @SerializedName(value = "productSwatchContexts")
    public List<ExtendedProfile> productSwatchContexts;

    public ProductSwatchRequest() {

    }
}
