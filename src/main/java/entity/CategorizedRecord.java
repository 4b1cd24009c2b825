package entity;

/**
 * A BaseRecord with one extra category string.
 */
public class CategorizedRecord extends BaseRecord {
  public String category;
}
