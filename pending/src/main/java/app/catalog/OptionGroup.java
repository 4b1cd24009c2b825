package app.catalog;

/**
 * Element type of ExpandableSection items; it adds no fields to OrderLine.
 */
public class OptionGroup extends OrderLine {
    // All concrete fields are defined in the parent type
}
