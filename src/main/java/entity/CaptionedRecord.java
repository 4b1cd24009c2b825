/*
 * A BaseRecord with one extra caption string.
 */
package entity;

public class CaptionedRecord extends BaseRecord {
  public String caption;
}
