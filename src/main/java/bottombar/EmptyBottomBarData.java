package bottombar;

import java.io.Serializable;

/**
 * Model read and written by EmptyBottomBarTypeAdapter.
 */
public class EmptyBottomBarData implements Serializable {
}
