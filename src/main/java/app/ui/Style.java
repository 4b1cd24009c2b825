/*
 * Serializable colour, shadow and gradient strings with Integer elevation and radius that stay
 * null when unset.
 */
package app.ui;

import java.io.Serializable;

public class Style implements Serializable {
    public String backgroundColor;
    public String textColor;
    public String iconColor;
    public String hoverColor;
    public String borderColor;
    public String shadow;
    public String gradient;
    public Integer elevation;
    public Integer radius;
}
