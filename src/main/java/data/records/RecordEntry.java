/*
 * Serializable record with an untyped payload, a size, a url and a label.
 */
package data.records;

import java.io.Serializable;

public class RecordEntry implements Serializable {
  public Object payload;
  public long size;
  public String url;
  public String label;
}
