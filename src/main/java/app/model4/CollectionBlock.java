/*
 * Container model pairing an item collection with a label, an icon and media.
 */
package app.model4;

import app.catalog.ItemCollection;

public class CollectionBlock extends ContainerModel {
    public ItemCollection collection;
    public String label;
    public Page icon;
    public MediaModel media;
}
