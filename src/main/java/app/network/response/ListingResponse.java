/*
 * A listing response model with a query that defaults to a non-null string, a PageData map that
 * starts empty, paging data, sort order and an untyped payload.
 */
package app.network.response;

import app.page.model.PageData;
import app.page.model.PageMeta;

import java.util.HashMap;
import java.util.Map;
import tracking.FdpEventTracking;

public class ListingResponse extends BaseResponse {
    public String query = "";
    public Map<String, PageData> entries = new HashMap<>();
    public String nextPageToken;
    public boolean flag;
    public PageMeta paging;
    public String sortOrder;
    public Object payload;

    public String type;
    public String businessUnit;
    /**
     * This is held apart from the inherited meta field, even though both are of the same tracking
     * type.
     */
    public FdpEventTracking fdpEventTracking;
}
