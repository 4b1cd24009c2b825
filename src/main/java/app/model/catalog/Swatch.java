/*
 * One swatch selector: its type, attribute and current value, the values that are sold out, and
 * per-value options in about.
 */
package app.model.catalog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Model read and written by SwatchAdapter.
 */
public class Swatch implements Serializable {
    public String type;
    public String attribute;
    public String value;
    public ArrayList<String> soldOutValues;
    public Map<String, SwatchOption> about;
}
