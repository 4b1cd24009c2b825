/*
 * Extends BaseItem with a list of ComplexRecord entries in records.
 */
package app.item;

import java.util.List;

import app.listing.ComplexRecord;

public class ListedItem extends BaseItem {
    public List<ComplexRecord> records;
}
