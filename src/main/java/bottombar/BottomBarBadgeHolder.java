package bottombar;

import java.io.Serializable;

/**
 * Model read and written by BottomBarBadgeHolderTypeAdapter.
 */
public class BottomBarBadgeHolder implements Serializable {
    public BadgeDescriptor badge;
}
