/*
 * Holds an address tooltip's address info, its plain and tooltip prefix texts, an icon and a type
 * string.
 */
package app.ui;

import app.product.model.ProductImageWidget;
import java.io.Serializable;

/**
 * Model read and written by AddressTooltipAdapter.
 */
public class AddressTooltip implements Serializable {
    public ProductImageWidget addressInfo;
    public CalloutData prefixText;
    public CalloutData tooltipPrefixText;
    public ImageComponent icon;
    public String type;
}
