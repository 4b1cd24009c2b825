package app.model.catalog;

import java.io.Serializable;

/**
 * Model read and written by PriceInfoAdapter.
 */
public class PriceInfo implements Serializable {
    public boolean isFinal;
    public String price;
    public String displayName;
    public String currency;
}
