/*
 * Component holding a code together with a title and subtitle.
 */
package app.model.legacy;

import app.ui.BaseComponent;

public class Detail extends BaseComponent {
  public String code;
  public String title;
  public String subtitle;
}
