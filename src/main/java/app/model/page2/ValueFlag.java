/*
 * Serializable pair of a key and a selected flag.
 */
package app.model.page2;

import java.io.Serializable;

public class ValueFlag implements Serializable {
    public String key;
    public boolean selected;
}
