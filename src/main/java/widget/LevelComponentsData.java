/*
 * Holds a list of wrapped nested list items, plus a map from string keys to level attributes that
 * sits beside the list.
 */
package widget;

import app.model4.NestedListItem;
import attributes.LevelAttribute;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import wrapper.ValueWrapper;

/**
 * Model read and written by LevelComponentsDataTypeAdapter.
 */
public class LevelComponentsData implements Serializable {
    public List<ValueWrapper<NestedListItem>> renderableComponents;
    public Map<String, LevelAttribute> levelAttributeMap;
}
