/*
 * Extends the product listing model with parent product fields: the JSON parent flag, extra
 * messages, bundle offer flag and tags, variant and swatch flags, the selected swatch value and a
 * checkbox flag.
 */
package app.model.widget2;

import app.model.PriceInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import app.model.transfer.TransferItem;
import com.flipkart.mapi.model.component.data.renderables.SelectionData;

public class ParentProductWidget extends ProductListingWidget {
    public List<PriceInfo> tags2;

    @SerializedName("parent")
    public boolean parent;

    public List<String> additionalMessages;
    public boolean hasBundleOffer;
    public boolean variantsRequired;
    public boolean swatchPresentUpfront;
    public List<TransferItem> bundleOfferTags;
    public SelectionData productSwatchValue;
    public boolean showCheckBox;
}
