package app.ads;

import com.google.android.gms.ads.internal.client.VideoOptionsParcel;

/**
 * Options for playing a video asset.
 */
public final class VideoOptions {

  // Indicates whether the ads will start muted.
  private final boolean startMuted;

  // Determines whether or not custom controls are requested.
  private final boolean customControlsRequested;

  // Determines if a video will be clicked to expand/collapse.
  private final boolean clickToExpand;

  /**
   * Booleans are copied once, so later parcel changes do not reach this object. A null parcel
   * throws NullPointerException.
   */
  public VideoOptions(VideoOptionsParcel parcel) {
    startMuted = parcel.startMuted;
    customControlsRequested = parcel.customControlsRequested;
    // The field name differs from the parcel's clickToExpandRequested; isClickToExpandRequested
    // returns it under the parcel's name.
    clickToExpand = parcel.clickToExpandRequested;
  }

  /**
   * Getter for clickToExpandRequested.
   *
   * @return The value clickToExpandRequested.
   */
  public boolean isClickToExpandRequested() {
    return clickToExpand;
  }

  /**
   * Getter for customControlsRequested.
   *
   * @return The value customControlsRequested.
   */
  public boolean isCustomControlsRequested() {
    return customControlsRequested;
  }

  /**
   * Getter for startMuted.
   *
   * @return The value startMuted.
   */
  public boolean getStartMuted() {
    return startMuted;
  }

}
