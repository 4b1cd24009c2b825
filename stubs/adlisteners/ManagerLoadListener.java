// Stand-in for the VAST/VMAP ads SDK's ad manager load listener (the SDK is served by no registry).
package adlisteners;

import com.flipkart.madman.manager.AdManager;

public interface ManagerLoadListener {
    void onAdManagerLoaded(AdManager manager);

    void onAdManagerLoadFailed(AdErrorListener.AdError error);
}
