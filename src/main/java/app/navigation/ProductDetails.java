/*
 * Action event for product details. The image URL, item id and product id stay null until their
 * setters are called.
 */
package app.navigation;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public class ProductDetails extends ActionEvent {
     String primaryImageUrl;
     String itemId;
     String productId;


    public ProductDetails(RenderableAction action) {
        super(action);
    }

    public String getItemId() {
        return itemId;
    }

    public String getPrimaryImageUrl() {
        return primaryImageUrl;
    }

    public String getProductId() {
        return productId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPrimaryImageUrl(String primaryImageUrl) {
        this.primaryImageUrl = primaryImageUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
