/*
 * A Serializable entry with key, code, label and flags. optional and deprecated are nullable
 * Booleans, so unset differs from false.
 */
package entity;

import java.io.Serializable;

public class ConfigEntry implements Serializable {
  public String code;
  public Boolean optional;
  public Boolean deprecated;
  public KindDetail extra;
  public IndexedText limit;
  public String key;
  public String label;
  public CountSpec range;
  public boolean enabled;
}
