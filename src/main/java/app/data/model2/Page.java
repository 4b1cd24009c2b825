/*
 * Serializable page made of an ordered list of sections.
 */
package app.data.model2;

import java.io.Serializable;
import java.util.List;

public class Page implements Serializable {
    public List<Section> sections;
}
