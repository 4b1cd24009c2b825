package app.model.section;

import app.media.MediaGroup;

import wrapper.ValueWrapper;

import java.util.List;

public class ItemCollection extends MediaGroup {
    /**
     * Each item wraps an ItemData value in a ValueWrapper.
     */
    public List<ValueWrapper<ItemData>> items;

}
