package cockpit;

import java.io.Serializable;

/**
 * Model read and written by CockpitEnumTypeAdapter.
 */
public class CockpitEnumData implements Serializable {
}
