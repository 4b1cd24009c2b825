/*
 * Serializable name and value strings with an enabled flag.
 */
package settings;

import java.io.Serializable;

public class SettingsEntry implements Serializable {

    public String name;

    public String value;

    public boolean enabled;

}
