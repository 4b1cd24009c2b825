package app.section;

import java.util.List;

import app.model4.RichCard;
import app.model8.BaseEntity;
import wrapper.ValueWrapper;

/**
 * As a BaseEntity it can be passed to validateData checks; each section arrives wrapped.
 */
public class SectionListResponse extends BaseEntity {
    public List<ValueWrapper<SectionData>> sections;
    public ValueWrapper<RichCard> richCard;

    public List<ValueWrapper<SectionData>> referredContacts;
    public ValueWrapper<RichCard> zeroStateOverlay;
}
