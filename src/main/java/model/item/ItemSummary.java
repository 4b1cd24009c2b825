/*
 * Serializable item summary: a label, a nullable weight and a count.
 */
package model.item;

import java.io.Serializable;

public class ItemSummary implements Serializable {
    public String label;

    public Double weight;

    public int count;
}
