package clearcartrequest;

import java.io.Serializable;

/**
 * Request body of MapiService.clearCart.
 */
public class ClearCartRequest implements Serializable {
}
