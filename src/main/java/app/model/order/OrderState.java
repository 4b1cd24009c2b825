/*
 * BaseList of ProductRecord items that adds enabled, locked, visible and expired flags, a version
 * and a maximum count, plus playback settings.
 */
package app.model.order;

/** Stores parameters for different order status. */
public class OrderState extends BaseList<ProductRecord> {
  public boolean enabled;
  public int maxCount;
  public boolean locked;
  public boolean visible;
  public int version;
  public boolean expired;

    public int loopCount;
    public boolean showPlayButton;
    public boolean showControls;
    public boolean disableVolumeControl;
    public boolean hideTimer;
    public int resizeMode;
}
