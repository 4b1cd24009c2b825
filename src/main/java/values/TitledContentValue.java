/*
 * Its fields match SubTitledContentValue exactly, and SubTitleValue except for that class's typed
 * metaData.
 */
package values;

import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by TitledContentValueAdapter.
 */
public class TitledContentValue implements Serializable {
    public String type;
    public Map metaData;
    public String contentType;
    public String title;
    public String imageUrl;
    public String attractor;
    public String backFill;
    public String subTitle;
}
