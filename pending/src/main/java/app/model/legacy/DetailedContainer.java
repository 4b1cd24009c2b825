package app.model.legacy;

import app.ui.CalloutData;
import app.ui.ImageComponent;

public class DetailedContainer extends Container {
  /**
   * Extends Container with two callout references, a label and an image.
   */
  public CalloutData primaryRef;
  public CalloutData secondaryRef;
  public String label;
  public ImageComponent kind;
}
