package app.model.section;

import entity.RecordMarker;

/**
 * Has no fields of its own and only marks a record type.
 */
public class SectionHeader extends RecordMarker {
}
