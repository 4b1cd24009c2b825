package app.model.section;

import app.model8.BaseEntity;

/**
 * BaseEntity subclass that adds no fields or methods of its own.
 */
public class SectionHeader extends BaseEntity {
}
