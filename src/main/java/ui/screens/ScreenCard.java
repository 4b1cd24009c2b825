/*
 * Selectable card model with key, label, value, hint and a string-to-string attribute map.
 */
package ui.screens;

import java.util.Map;

import app.model4.BaseModel;

public class ScreenCard extends BaseModel {
  public String key;
  public String label;
  public String value;
  public String hint;
  public Map<String, String> attributes;
  public boolean selected;
}
