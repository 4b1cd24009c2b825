package app.model.widget2;

import app.ui.BaseComponent;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import payload.Record;
import com.google.gson.annotations.SerializedName;

/**
 * Description block whose fields are each annotated with SerializedName and their own string key.
 */
public class ProductDescriptionWidget extends BaseComponent {
    @SerializedName("selected")
    public boolean selected;

    @SerializedName("productSummaryValue")
    public ProductListingData summaryValue;

    @SerializedName("descriptionText")
    public String descriptionText;

    @SerializedName("tip")
    public String tip;

    @SerializedName("hyperlink")
    public Record hyperlink;
}
