package listrequest;

import java.io.Serializable;

/**
 * Request body of MapiService.getInfiniteListData.
 */
public class InfiniteListRequest implements Serializable {
}
