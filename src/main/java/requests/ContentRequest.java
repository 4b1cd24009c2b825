/*
 * Asks for content by ids from a start offset, with extra string params and the type of the widget
 * that asked.
 */
package requests;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Model read and written by ContentRequestAdapter.
 */
public class ContentRequest implements Serializable {
    public Integer start;
    public List<String> contentIds;
    public Map<String, String> params;
    public String sourceWidgetType;
}
