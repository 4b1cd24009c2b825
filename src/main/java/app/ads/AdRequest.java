package app.ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.internal.client.AdRequestImpl;
import com.google.android.gms.ads.internal.client.AdRequestParams;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.Date;

/**
 * An ad request represents a single attempt to load ad content. Use the builder to create
 * an ad request.
 */
@VisibleForTesting
public class AdRequest {

  protected final AdRequestImpl adImpl;

  /**
   * Reached only through Builder.build(), so every request starts with the emulator test device
   * unless it was removed.
   */
  protected AdRequest(Builder builder) {
    // The second argument is always null here.
    adImpl = new AdRequestImpl(builder.requestParams, null);
  }

  public AdRequestImpl getAdImpl() {
    return adImpl;
  }

  /** A builder for {@link AdRequest}. */
  @VisibleForTesting
  public static class Builder {

    protected final AdRequestParams requestParams;

    /** Registers the emulator's device id as a test device. */
    public Builder() {
      requestParams = new AdRequestParams();
      // addNetworkExtras removes this same id, so both literals must stay identical for the
      // opt-out to work.
      requestParams.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
    }

    @Deprecated
    public final Builder setChildDirected(boolean childDirectedTreatmentRequested) {
      requestParams.setChildDirected(childDirectedTreatmentRequested);
      return this;
    }

    /**
     * Adds a test device id to the request.
     *
     * @param deviceId the device id.
     */
    @Deprecated
    public final Builder addTestDevice(String deviceId) {
      requestParams.addTestDevice(deviceId);
      return this;
    }

    /**
     * Sets the gender.
     *
     * @param gender gender of the user for the purposes of ad targeting.
     */
    @Deprecated
    public final Builder setGender(int gender) {
      requestParams.setGender(gender);
      return this;
    }

    /**
     * Sets the user's date of birth.
     *
     * @param birthday birthday of the user for the purposes of ad targeting.
     */
    @Deprecated
    public final Builder setBirthday(Date birthday) {
      requestParams.setBirthday(birthday);
      return this;
    }

    @Deprecated
    public final Builder setUnderAgeTag(boolean tagForUnderAgeOfConsent) {
      requestParams.setUnderAgeTag(tagForUnderAgeOfConsent);
      return this;
    }

    /**
     * Adds a keyword for targeting purposes.
     */
    public Builder addKeyword(String keyword) {
      requestParams.addKeyword(keyword);
      return this;
    }

    /**
     * Adds an extras bundle to be appended to the corresponding adapter's ad request.
     * For the AdMob adapter, the "_emulatorLiveAds" flag removes the emulator test device.
     *
     * @param networkExtras an adapter's extras class.
     * @param extras the extras bundle.
     */
    public Builder addNetworkExtras(Class<Object> networkExtras, Bundle extras) {
      requestParams.addNetworkExtras(networkExtras, extras);
      // Checked after the extras are stored, so they are registered whatever the flag holds. The
      // device is removed only for the AdMob adapter class with "_emulatorLiveAds" true; a missing
      // key reads as false.
      if (networkExtras.equals(AdMobAdapter.class)) {
        if (extras.getBoolean("_emulatorLiveAds")) {
          requestParams.removeTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        }
      }
      return this;
    }

    /**
     * Creates an {@link AdRequest} with the specifications from this builder.
     *
     * @return a new ad request denoting the specifications of this builder.
     */
    public AdRequest build() {
      // Each call builds a new request from this builder's params object.
      return new AdRequest(this);
    }
  }
}
