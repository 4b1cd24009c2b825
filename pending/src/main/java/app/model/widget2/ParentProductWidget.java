package app.model.widget2;

import app.model.PriceInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Listing widget extended with a list of price info and a parent flag.
 */
public class ParentProductWidget extends ProductListingWidget {
    public List<PriceInfo> tags2;

    @SerializedName("parent")
    public boolean parent;
}
