// Stand-in for the VAST/VMAP ads SDK's ad model (the SDK is served by no registry).
package admodel;

public interface AdElement {
    String getId();
    boolean isLinear();
    double getSkipOffset();
    boolean canSkip();
    double getDuration();
    String getTitle();
    String getAdSystem();
    String getDescription();
    AdPod getAdPod();

    interface AdPod {
        int getTotalAds();
        int getAdPosition();
        boolean isBumper();
        double getMaxDuration();
        int getPodIndex();
        double getTimeOffset();
    }
}
