/*
 * Serializable settings data: a count, visibility, a nullable checked flag, optional min, max and
 * step, and two icons.
 */
package data.settings;

import java.io.Serializable;

import icons.Icon;

public class SettingsEntry implements Serializable {
  public int count;
  public boolean visible;
  public Boolean checked;
  public Integer minValue;
  public Integer maxValue;
  public Integer step;
  public Icon leftIcon;
  public Icon rightIcon;
}
