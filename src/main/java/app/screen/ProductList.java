/*
 * Holds a list of content.ContentItem entries, not app.content.ContentItem ones.
 */
package app.screen;

import java.util.List;

import content.ContentItem;

import app.model8.BaseEntity;

public class ProductList extends BaseEntity {
    public List<ContentItem> collection;
}
