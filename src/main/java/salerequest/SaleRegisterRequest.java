package salerequest;

import java.io.Serializable;

/**
 * Request body of MapiService.registerForSale.
 */
public class SaleRegisterRequest implements Serializable {
}
