package pulldown;

import java.io.Serializable;

/**
 * Model read and written by PriceTypeAdapter.
 */
public class Price implements Serializable {
    public String fsp;
    public String mrp;
    public String offPercent;
    public String offAmount;
}
