package recording;

import java.io.Serializable;

/**
 * Model read and written by RecordingAAdapter.
 */
public class RecordingA implements Serializable {
}
