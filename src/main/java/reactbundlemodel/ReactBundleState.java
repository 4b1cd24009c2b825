/*
 * A device's bundle state: the BundleInfo entries it holds, with environment, device ID,
 * nameSpace, app version and platform.
 */
package reactbundlemodel;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ReactBundleStateAdapter.
 */
public class ReactBundleState implements Serializable {
    public List<BundleInfo> clientBundleState;
    public String environment;
    public String deviceID;
    /**
     * Spelled nameSpace here but namespace in ReactBundleRequest.
     */
    public String nameSpace;
    public String appVersion;
    public String platform;
}
