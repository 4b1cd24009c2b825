package clearcart;

import java.io.Serializable;

/**
 * Response body of MapiService.clearCart.
 */
public class ClearCartResponse implements Serializable {
}
