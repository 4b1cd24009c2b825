package app.screen;

import java.util.List;

import app.content.ContentItem;

import entity.RecordMarker;

/**
 * collection holds ContentItem values directly, without the Wrapper type.
 */
public class ProductList extends RecordMarker {
    public List<ContentItem> collection;
}
