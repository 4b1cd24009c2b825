/*
 * Listing data model that adds several things to ProductListingData: product ids, display flags
 * for header, footer, expansion and clicks, transfer entries, a layout selection, a more-available
 * flag, pricing, a listing summary and tooltip text values.
 */
package app.model.widget2;

import app.model.transfer.TransferItem;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.component.data.renderables.SelectionData;

import java.util.List;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.ServiceabilityData;
import com.flipkart.mapi.model.component.data.renderables.TextValue;
import java.util.ArrayList;

public class ProductListingWidget extends ProductListingData {

    public List<String> productIds;

    public boolean showHeader;

    public boolean showFooter;

    public boolean expanded;

    public boolean clickable;
    public List<TransferItem> entries;
    public SelectionData layout;
    public boolean hasMore;

    public PriceData pricing;
    public ServiceabilityData listingSummary;
    public ArrayList<TextValue> tooltips;
}
