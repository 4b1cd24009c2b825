package app.ads;

import com.google.android.gms.common.util.VisibleForTesting;

/**
 * Helpers for creating and inspecting ad sizes.
 */
@VisibleForTesting
public final class AdSizes {

  /**
   * Returns the given ad size's width.
   *
   * @param adSize an {@link AdSize} to get the width for.
   */
  public static int getWidth(AdSize adSize) {
    // These helpers forward straight to AdSize, so a null adSize throws NullPointerException.
    return adSize.getWidth();
  }

  /**
   * Returns the given ad size's height.
   *
   * @param adSize an {@link AdSize} to get the height for.
   */
  public static int getHeight(AdSize adSize) {
    return adSize.getHeight();
  }

  /**
   * Creates an ad size with the given width, height, and name.
   *
   * @param width ad size width.
   * @param height ad size height.
   * @param name ad size name.
   * @return new AdSize.
   */
  public static AdSize create(int width, int height, String name) {
    return new AdSize(width, height, name);
  }

  /**
   * Creates a fluid ad size with the given width and height.
   *
   * @param width ad size width.
   * @param height ad size height.
   * @return new AdSize.
   */
  public static AdSize createFluid(int width, int height) {
    // Fluid height is set to the given height, e.g. createFluid(320, 50) passes 50 to the
    // constructor and to setFluidHeight.
    AdSize adSize = new AdSize(width, height);
    adSize.setFluid(true);
    adSize.setFluidHeight(height);
    return adSize;
  }

  /**
   * Creates an auto-height ad size with the given width and maximum height.
   *
   * @param width ad size width.
   * @param maxHeight ad size maximum height.
   * @return new AdSize.
   */
  public static AdSize createAutoHeight(int width, int maxHeight) {
    // maxHeight serves as both the constructor height and the stored maximum, e.g.
    // createAutoHeight(300, 250) passes 250 to both.
    AdSize adSize = new AdSize(width, maxHeight);
    adSize.setAutoHeight(true);
    adSize.setMaxHeight(maxHeight);
    return adSize;
  }

  /**
   * Returns true if the size is a fluid size.
   */
  public static boolean isFluid(AdSize adSize) {
    return adSize.isFluid();
  }

  /**
   * Returns true if the size is a full width size.
   */
  public static boolean isFullWidth(AdSize adSize) {
    return adSize.isFullWidth();
  }

  /** Returns true if the size is Smart Banner size. */
  public static boolean isSmart(AdSize adSize) {
    return adSize.isSmart();
  }
}
