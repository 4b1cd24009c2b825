/*
 * A plain serializable holder of a key, value, label, boxed score and boxed enabled flag.
 */
package app.network.model;

import java.io.Serializable;

public class ContactPair implements Serializable {
    public String key;
    public String value;
    public String label;
    public Double score;
    public Boolean enabled;
}
