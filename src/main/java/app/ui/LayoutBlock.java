/*
 * Serializable layout entry with an id, a GridSection and three flags.
 */
package app.ui;

import java.io.Serializable;

public class LayoutBlock implements Serializable {
    public String id;
    public GridSection grid;
    public boolean locked;
    public boolean hidden;
    public boolean pinned;
}
