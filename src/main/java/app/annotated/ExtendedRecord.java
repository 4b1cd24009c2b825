/*
 * Extends MediaGroup with two public string fields: a label and notes.
 */
package app.annotated;

import app.media.MediaGroup;

public class ExtendedRecord extends MediaGroup {
  public String label;
  public String notes;
}
