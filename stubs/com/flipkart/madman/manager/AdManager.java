// Stand-in for the VAST/VMAP ads SDK's ad manager (the SDK is served by no registry).
package com.flipkart.madman.manager;

import java.util.List;

public interface AdManager {
    List<Float> getCuePoints();
}
