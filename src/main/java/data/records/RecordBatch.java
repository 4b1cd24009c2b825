/*
 * Serializable list of record entries together with a separate long total.
 */
package data.records;

import java.io.Serializable;
import java.util.List;

public class RecordBatch implements Serializable {
  public List<RecordEntry> items;
  public long total;
}
