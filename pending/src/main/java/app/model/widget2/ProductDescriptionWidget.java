package app.model.widget2;

import app.ui.BaseComponent;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import payload.Record;
import Wf.c_2;

/**
 * Description block whose fields are each annotated with c_2 and their own string key.
 */
public class ProductDescriptionWidget extends BaseComponent {
    @c_2("selected")
    public boolean selected;

    @c_2("productSummaryValue")
    public ProductListingData summaryValue;

    @c_2("descriptionText")
    public String descriptionText;

    @c_2("tip")
    public String tip;

    @c_2("hyperlink")
    public Record hyperlink;
}
