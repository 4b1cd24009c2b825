/*
 * Serializable holder for a single enabled flag, false until set.
 */
package app.settings2;

import java.io.Serializable;

public class SettingFlags implements Serializable {
    public boolean enabled;
}
