package listrequest;

import java.io.Serializable;

/**
 * Request body of MapiService.getRefreshedProductCards.
 */
public class RefreshCardsRequest implements Serializable {
}
