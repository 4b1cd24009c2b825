package entity;

/**
 * Abstract with no members, so only subclasses can be instantiated.
 */
public abstract class AbstractRecordMarker extends RecordMarker {
}
