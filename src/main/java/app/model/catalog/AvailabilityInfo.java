/*
 * Availability flags and status texts of one listing, held as plain fields with no logic. Unset
 * booleans read false and unset strings read null.
 */
package app.model.catalog;

import java.io.Serializable;

/**
 * Model read and written by AvailabilityInfoAdapter.
 */
public class AvailabilityInfo implements Serializable {
    public boolean showBuyButton;
    public String status;
    public boolean showBookNow;
    public boolean showPreorder;
    public boolean showNotifyMe;
    public boolean enableCheckout;
    public String statusMessage;
    public String statusIntent;
    public String shippingText;
    public boolean showStatus;
    public boolean showPincodeWidget;
}
