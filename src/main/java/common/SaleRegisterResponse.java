package common;

import java.io.Serializable;

/**
 * Response body of MapiService.registerForSale.
 */
public class SaleRegisterResponse implements Serializable {
}
