package cart;

import java.io.Serializable;

/**
 * Model read and written by ProductEventAdapter.
 */
public class ProductEvent implements Serializable {
    public String sProductEvent;
    public String sProductSuffix;
    public String fsn;
    public String childErrorCode;
    public String category;
}
