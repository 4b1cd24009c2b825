/*
 * Component pairing a string key with a Detail and a Label.
 */
package app.model.legacy;

import app.ui.BaseComponent;

public class Record extends BaseComponent {
  public String key;
  public Detail detail;
  public Label labelInfo;
}
