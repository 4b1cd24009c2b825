/*
 * Serializable record of text, size and boolean flags; unlike the other flags, active and primary
 * start true.
 */
package records;

import java.io.Serializable;

public class FlagRecord implements Serializable {

    public String code;
    public String label;
    public String hint;
    public String name;

    public double width;
    public double height;

    public boolean checked;
    public boolean selected;
    public boolean visible;

    public boolean active = true;
    public boolean primary = true;
}
