package nudgemodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyNudgeDataTypeAdapter.
 */
public class EmptyNudgeData implements Serializable {
}
