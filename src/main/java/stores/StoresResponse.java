package stores;

import java.io.Serializable;

/**
 * Response body of MapiService.getAllStores.
 */
public class StoresResponse implements Serializable {
}
