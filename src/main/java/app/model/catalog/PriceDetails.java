package app.model.catalog;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model read and written by PriceDetailsAdapter.
 */
public class PriceDetails implements Serializable {
    public ArrayList<PriceInfo> prices;
    public String discount;
    public String emi;
    public String emiUrl;
}
