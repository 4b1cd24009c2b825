package comparison;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by CompareRequestTypeAdapter.
 */
public class CompareRequest implements Serializable {
    public List<ProductContext> productContexts;
    public String basketId;
    public Integer maxCount;
}
