package bottombar;

import java.io.Serializable;

/**
 * Model read and written by BadgeTypeAdapter.
 */
public class BadgeDescriptor implements Serializable {
    public String badgeType;
    public String value;
    public String badgeDataIdentifier;
}
