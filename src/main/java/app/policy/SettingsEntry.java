package app.policy;

import java.io.Serializable;
import java.util.Map;

/**
 * Additional settings that can accompany a policy document.
 */
public class SettingsEntry implements Serializable {
    public Map<String, String> extras;
    /**
     * A primitive boolean defaulting to false; extras may still be null.
     */
    public boolean enabled;
    public String name;
}
