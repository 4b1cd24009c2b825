/*
 * Serializable wrapper around a single BadgeData.
 */
package badges;

import java.io.Serializable;

public class BadgeContainer implements Serializable {
    public BadgeData badge;
}
