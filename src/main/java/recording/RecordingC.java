package recording;

import java.io.Serializable;

/**
 * Model read and written by RecordingCAdapter.
 */
public class RecordingC implements Serializable {
}
