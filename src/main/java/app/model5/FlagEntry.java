/*
 * Serializable key and value strings with an enabled flag, and no logic.
 */
package app.model5;

import java.io.Serializable;

public class FlagEntry implements Serializable {
    public String key;
    public String value;
    public boolean enabled;
}
