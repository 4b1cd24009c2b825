package cart;

import java.io.Serializable;

/**
 * Request body of MapiService.joinWaitList.
 */
public class AddToCartRequest implements Serializable {
}
