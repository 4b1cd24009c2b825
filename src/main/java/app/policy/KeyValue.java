package app.policy;

import java.io.Serializable;

/**
 * Key-Value pair model for additional policy metadata.
 */
public class KeyValue implements Serializable {
    /**
     * Both fields are nullable; nothing ties a key to a value.
     */
    public String key;
    public String value;
}
