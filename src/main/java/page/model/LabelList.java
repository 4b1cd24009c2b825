package page.model;

import java.io.Serializable;
import java.util.List;

/**
 * A Serializable list of LabelInfo entries.
 */
public class LabelList implements Serializable {
  public List<LabelInfo> labels;
}
