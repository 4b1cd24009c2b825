/*
 * Serializable pair of a label and a list of tag strings.
 */
package model.tags;

import java.io.Serializable;
import java.util.List;

public class TagSet implements Serializable {
    public String label;
    public List<String> tags;
}
