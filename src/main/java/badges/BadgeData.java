/*
 * Serializable badge text with style and color strings.
 */
package badges;

import java.io.Serializable;

public class BadgeData implements Serializable {
    public String style;
    public String text;
    public String color;
}
