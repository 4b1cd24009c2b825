/*
 * Serializable label with a boxed Boolean enabled state that may be null.
 */
package app.response3;

import java.io.Serializable;

public class Flag implements Serializable {
    public String label;
    public Boolean enabled;
}
