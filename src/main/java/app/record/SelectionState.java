/*
 * Serializable list of selected strings with an enabled flag that defaults to false.
 */
package app.record;

import java.io.Serializable;
import java.util.List;

public class SelectionState implements Serializable {
    public List<String> selected;
    public boolean enabled;
}
