/*
 * Serializable named flag carrying two separate booleans, enabled and active.
 */
package app.document;

import java.io.Serializable;

public class Flag implements Serializable {
    public boolean enabled;
    public String name;

    public boolean active;
}
