package nudgemodel;

import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by NudgeMapDataTypeAdapter.
 */
public class NudgeMapData implements Serializable {
    public Map<String, Object> nudgeMap;
}
