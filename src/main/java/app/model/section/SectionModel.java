/*
 * MediaGroup subclass for a titled section. It holds ItemLabel entries wrapped in ValueWrapper, a
 * type, and a MediaItem list.
 */
package app.model.section;

import app.media.MediaGroup;

import wrapper.ValueWrapper;

import java.util.List;
import Z7.MediaItem;

public class SectionModel extends MediaGroup {
    public String title;
    public String subtitle;
    public List<ValueWrapper<ItemLabel>> sections;

    public String type;
    public java.util.List<MediaItem> media;
}
