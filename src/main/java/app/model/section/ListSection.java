/*
 * MediaGroup subclass for a titled list section. It holds an id, a title and a subtitle,
 * Announcement entries wrapped in ValueWrapper, a type, and a MediaItem list.
 */
package app.model.section;

import app.media.MediaGroup;

import wrapper.ValueWrapper;

import app.ui.Announcement;

import java.util.List;
import Z7.MediaItem;

public class ListSection extends MediaGroup {

    public String id;
    public String title;
    public String subtitle;
    public List<ValueWrapper<Announcement>> items;

    public String type;
    public java.util.List<MediaItem> media;
}
