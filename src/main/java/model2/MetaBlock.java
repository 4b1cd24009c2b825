/*
 * ListSection of ContentItem adding a map from string keys to ProfileInfo and a list of wrapped
 * ContentItem components.
 */
package model2;

import app.model8.ListSection;
import app.ui.ContentItem;
import app.cart.model.ProfileInfo;

import java.util.Map;
import wrapper.ValueWrapper;
import java.util.List;

/**
 * Bloque de metadato
 */
public class MetaBlock extends ListSection<ContentItem> {
    public Map<String, ProfileInfo> fields;

    public List<ValueWrapper<ContentItem>> components;
}
