package app.model.widget2;

import app.model.PriceInfo;
import Wf.c_2;

import java.util.List;

/**
 * Listing widget extended with a list of price info and a parent flag.
 */
public class ParentProductWidget extends ProductListingWidget {
    public List<PriceInfo> tags2;

    @c_2("parent")
    public boolean parent;
}
