package app.section;

import java.util.List;

import app.model4.RichCard;
import entity.RecordMarker;
import wrapper.ValueWrapper;

/**
 * Grouped counterpart of SectionListResponse; each group and the rich card arrive wrapped.
 */
public class GroupListResponse extends RecordMarker {
    public List<ValueWrapper<GroupSectionData>> groups;
    public ValueWrapper<RichCard> richCard;

    public List<ValueWrapper<GroupSectionData>> referredContacts;
    public ValueWrapper<RichCard> zeroStateOverlay;
}
