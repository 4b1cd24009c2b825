/*
 * Serializable holder of one public enabled flag, which is false until set.
 */
package app.page.model;

import java.io.Serializable;

public class FlagHolder implements Serializable {
    public boolean enabled;
}
