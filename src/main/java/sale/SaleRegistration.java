package sale;

import java.io.Serializable;

/**
 * Response body of MapiService.registerForSaleV4.
 */
public class SaleRegistration implements Serializable {
}
