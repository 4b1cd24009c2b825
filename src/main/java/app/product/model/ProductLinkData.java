/*
 * Link component combining a group list image, a page layout link and text.
 */
package app.product.model;

import app.cart.model.GroupList;
import app.cart.model.PageLayout;
import app.ui.BaseComponent;

public class ProductLinkData extends BaseComponent {
  public GroupList image;
  public PageLayout link;
  public String text;
}
