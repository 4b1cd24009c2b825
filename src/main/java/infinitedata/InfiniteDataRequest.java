package infinitedata;

import java.io.Serializable;

/**
 * Request body of MapiService.getInfiniteData.
 */
public class InfiniteDataRequest implements Serializable {
}
