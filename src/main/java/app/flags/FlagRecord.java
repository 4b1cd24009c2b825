/*
 * Serializable holder of a flag's on/off state with its hint and text strings.
 */
package app.flags;

import java.io.Serializable;

public class FlagRecord implements Serializable {

    public boolean enabled;
    public String hint;
    public String text;
}
