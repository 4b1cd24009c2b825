package ultramodel;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by EventBatchAdapter.
 */
public class BreadcrumbBatchRequest implements Serializable {
    public long batchIngestedTimestamp;
    public java.util.List<BreadcrumbEvent> eventsList;
}
