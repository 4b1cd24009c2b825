/*
 * Container that adds two callout references, a label, an image component, display text and a
 * second PageResponse.
 */
package app.model.legacy;

import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.data2.PageResponse;

public class DetailedContainer extends Container {
  public CalloutData primaryRef;
  public CalloutData secondaryRef;
  public String label;
  public ImageComponent kind;

    public CalloutData displayText;
    public PageResponse beeperAudio;
}
