package seller;

import java.io.Serializable;

/**
 * Response body of MapiService.getSellerInfo.
 */
public class SellerSummary implements Serializable {
}
