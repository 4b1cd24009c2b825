/*
 * Serializable group of CountEntry records with an int index.
 */
package app.model4;

import java.io.Serializable;
import java.util.List;

public class CountGroup implements Serializable {
    public List<CountEntry> entries;
    public int index;
}
