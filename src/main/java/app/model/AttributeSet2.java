/*
 * Serializable model with code, label, summary, hint, detail and a map from string keys to lists
 * of strings.
 */
package app.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AttributeSet2 implements Serializable {
  public String code;
  public String label;
  public String summary;
  public String hint;
  public String detail;
  public Map<String, List<String>> attributes;
}
