/*
 * Grid component model holding a count, sponsored and paginated flags, a header and a footer item,
 * and the product listing items read from the products key.
 */
package app.model.widget2;

import app.product.model.ProductBaseWidget;
import app.ui.BaseComponent;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductGridWidget extends BaseComponent {
    public int count;

    public boolean sponsored;

    public boolean paginated;

    public WidgetItem<ProductListingData> header;

    public WidgetItem<ProductBaseWidget> footer;

    @SerializedName("products")
    public List<WidgetItem<ProductListingWidget>> products;
}
