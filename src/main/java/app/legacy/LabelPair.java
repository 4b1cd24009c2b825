/*
 * A serializable pair of label and value strings, both null until set.
 */
package app.legacy;

import java.io.Serializable;

public class LabelPair implements Serializable {
    public String label;

    public String value;
}
