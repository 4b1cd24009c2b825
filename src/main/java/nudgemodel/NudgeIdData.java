package nudgemodel;

import java.io.Serializable;

/**
 * Model read and written by NudgeIdDataTypeAdapter.
 */
public class NudgeIdData implements Serializable {
    public String nudgeId;
}
