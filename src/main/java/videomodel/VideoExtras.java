package videomodel;

import java.io.Serializable;

/**
 * Model read and written by VideoExtrasTypeAdapter.
 */
public class VideoExtras implements Serializable {
}
