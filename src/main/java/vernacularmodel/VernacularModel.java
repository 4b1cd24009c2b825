package vernacularmodel;

import java.io.Serializable;

/**
 * Model read and written by VernacularAdapter.
 */
public class VernacularModel implements Serializable {
}
