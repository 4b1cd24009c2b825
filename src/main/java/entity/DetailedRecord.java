package entity;

/**
 * A BaseRecord that adds rank, flagged, a metadata node, label, sort order and an active flag.
 */
public class DetailedRecord extends BaseRecord {
    public Integer rank;
    public Boolean flagged;
    public TypedNode meta;
    public String label;
    public int sortOrder;
    public boolean active;
}
