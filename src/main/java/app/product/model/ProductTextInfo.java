/*
 * Text component with heading, subheading, body, caption and footnote.
 */
package app.product.model;

import app.ui.BaseComponent;

public class ProductTextInfo extends BaseComponent {
  public String body;
  public String caption;
  public String footnote;
  public String heading;
  public String subheading;
}
