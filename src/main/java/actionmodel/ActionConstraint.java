package actionmodel;

import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by ActionInfoAdapter.
 */
public class ActionConstraint implements Serializable {
    public String type;
    public Map<String, String> metaInfo;
}
