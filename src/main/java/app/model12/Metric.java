/*
 * Serializable score record with a label, a description and optional boxed minimum and maximum
 * bounds.
 */
package app.model12;

import java.io.Serializable;

public class Metric implements Serializable {
    public String label;
    public String description;
    public Double score;
    public Integer minValue;
    public Integer maxValue;
}
