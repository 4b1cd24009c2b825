/*
 * An ItemCollection that also points to a parent ItemCollection, so collections can chain;
 * ProductDetail.variants lists these.
 */
package app.catalog;

public class ExtendedCollection extends ItemCollection {
    public ItemCollection parent;
}
