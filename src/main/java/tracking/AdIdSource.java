package tracking;

/** Where the ad tracker reads the device's advertising ids and the user's do-not-track choice. */
public interface AdIdSource {

    String getAdId();

    boolean getDoNotTrack();

    String getSdkAdId();
}
