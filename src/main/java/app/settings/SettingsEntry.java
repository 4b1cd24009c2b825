/*
 * Serializable entry of four strings: key, value, label and hint.
 */
package app.settings;

import java.io.Serializable;

public class SettingsEntry implements Serializable {
    public String hint;
    public String key;
    public String label;
    public String value;
}
