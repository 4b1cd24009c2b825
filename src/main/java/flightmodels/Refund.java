package flightmodels;

import flightenums.RefundType;
import java.io.Serializable;

/**
 * Model read and written by RefundTypeAdapter.
 */
public class Refund implements Serializable {
    public String title;
    public RefundType refundType;
    public String value;
}
