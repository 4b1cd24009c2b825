package app.widget.model;

import java.util.List;

import entity.RecordMarker;

import wrapper.ValueWrapper;

public class WidgetScreen extends RecordMarker {
    public List<ValueWrapper<WidgetLayout>> screenLayouts;
    /**
     * Unlike the two lists, the attachment is held directly, not wrapped.
     */
    public Attachment screenMeta;
    public List<ValueWrapper<WidgetBlock>> screenBlocks;
}
