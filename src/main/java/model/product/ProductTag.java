/*
 * Serializable data holder for a tag's label, code, type and nullable rank.
 */
package model.product;

import java.io.Serializable;

public class ProductTag implements Serializable {
    public String label;

    public String code;

    public String type;

    public Integer rank;
}
