/*
 * Names a content provider and data key, with a start offset, content ids and a title.
 */
package requests;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ContentProviderRequestAdapter.
 */
public class ContentProviderRequest implements Serializable {
    public String contentProvider;
    public String dataKey;
    /**
     * Boxed, so it can be null.
     */
    public Integer start;
    public List<String> contentIds;
    public String title;
}
