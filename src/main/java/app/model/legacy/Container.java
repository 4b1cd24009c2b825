/*
 * Component holding callout metadata and a reference to a parent PageResponse.
 */
package app.model.legacy;

import app.data2.PageResponse;
import app.ui.BaseComponent;
import app.ui.CalloutData;

public class Container extends BaseComponent {
  public CalloutData meta;
  public PageResponse parent;
}
