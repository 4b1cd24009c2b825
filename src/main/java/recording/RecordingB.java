package recording;

import java.io.Serializable;

/**
 * Model read and written by RecordingBAdapter.
 */
public class RecordingB implements Serializable {
}
