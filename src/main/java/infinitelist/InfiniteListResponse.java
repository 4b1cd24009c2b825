package infinitelist;

import java.io.Serializable;

/**
 * Response body of MapiService.getInfiniteListData.
 */
public class InfiniteListResponse implements Serializable {
}
