/*
 * Serializable labelled list of Page items with a separate int count.
 */
package app.document;

import java.io.Serializable;
import java.util.List;

import app.model4.Page;

public class ItemList implements Serializable {
    public int count;
    public List<Page> items;
    public String label;
}
