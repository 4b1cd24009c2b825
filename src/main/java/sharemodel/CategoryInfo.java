/*
 * Holds six string labels describing a category placement; each stays null until something sets
 * it.
 */
package sharemodel;

import java.io.Serializable;

/**
 * Model read and written by CategoryInfoAdapter.
 */
public class CategoryInfo implements Serializable {
    public String superCategory;
    public String subCategory;
    public String vertical;
    public String category;
    public String fsn;
    public String businessUnit;
}
