package app.section;

import java.util.List;

import app.model4.RichCard;
import entity.RecordMarker;
import wrapper.ValueWrapper;

/**
 * As a RecordMarker it can be passed to validateData checks; each section arrives wrapped.
 */
public class SectionListResponse extends RecordMarker {
    public List<ValueWrapper<SectionData>> sections;
    public ValueWrapper<RichCard> richCard;

    public List<ValueWrapper<SectionData>> referredContacts;
    public ValueWrapper<RichCard> zeroStateOverlay;
}
