package productmodel;

import java.io.Serializable;

/**
 * Model read and written by SaleIdAdapter.
 */
public class SaleIdRequest implements Serializable {
    public String saleId;
}
