/*
 * MediaGroup subclass holding ItemData entries wrapped in ValueWrapper, a type string and a
 * MediaItem list.
 */
package app.model.section;

import app.media.MediaGroup;

import wrapper.ValueWrapper;

import java.util.List;
import Z7.MediaItem;

public class ItemCollection extends MediaGroup {
    public List<ValueWrapper<ItemData>> items;

    public String type;
    public java.util.List<MediaItem> media;
}
