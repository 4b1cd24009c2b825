package app.model.content;

import java.util.List;

import app.media.MediaItem;
import app.model4.Action;
import app.model4.Page;

import wrapper.ValueWrapper;

import entity.RecordMarker;

/**
 * Record of text fields, two string lists, wrapped media, three actions and two wrapped pages.
 * Every field starts null.
 */
public class RichContent extends RecordMarker {

    public String heading;

    public String subheading;

    public String body;

    public String note;

    public String code;

    public String hint;

    public List<String> labels;

    public List<String> tags;

    public ValueWrapper<MediaItem> media;

    public Action start;

    public Action middle;

    public ValueWrapper<Page> leftPrice;

    public ValueWrapper<Page> rightPrice;

    public Action end;
}
