package requests;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ChildrenRequestAdapter.
 */
public class ChildrenRequest implements Serializable {
    public String parentProductId;
    public String parentListingId;
    public List<ProductRequest> childrenList;
    public String pincode;
}
