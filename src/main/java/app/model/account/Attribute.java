package app.model.account;

import java.io.Serializable;

/**
 * A key-value pair used by {@link Settings2}.
 */
public class Attribute implements Serializable {
    /**
     * Both fields start null; Settings2.attributes maps string keys to these.
     */
    public String key;
    public String value;
}
