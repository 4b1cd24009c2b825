/*
 * Component carrying a single text string.
 */
package app.model.legacy;

import app.ui.BaseComponent;

public class Label extends BaseComponent {
  public String text;
}
