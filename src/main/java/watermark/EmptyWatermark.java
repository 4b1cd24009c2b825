package watermark;

import java.io.Serializable;

/**
 * Model read and written by EmptyWatermarkAdapter.
 */
public class EmptyWatermark implements Serializable {
}
