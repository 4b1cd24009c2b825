package wishlist;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ProductIdsResponseAdapter.
 */
public class ProductIdsResponse implements Serializable {
    public String errorMessage;
    public boolean isSuccess;
    public List<String> productIds;
    public int totalElements;
}
