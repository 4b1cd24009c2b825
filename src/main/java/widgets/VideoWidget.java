package widgets;

import java.io.Serializable;

/**
 * Model read and written by VideoWidgetAdapter. The server sends it as an object whose keys the app does not read.
 */
public class VideoWidget implements Serializable {
}
