package varys.marker;

import java.io.Serializable;

/**
 * Model read and written by UserStateTypeAdapter.
 */
public class MarkerModel implements Serializable {
}
