/*
 * Serializable holder for a label, a list of KeyValuePair items and an Integer total.
 */
package model2;

import java.io.Serializable;
import java.util.List;

public class ItemListContainer implements Serializable {

    public String label;

    public List<KeyValuePair> items;

    public Integer total;

}
