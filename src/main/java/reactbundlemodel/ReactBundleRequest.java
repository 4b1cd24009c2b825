/*
 * Sent for one device: environment, namespace, platform, app version and device ID.
 */
package reactbundlemodel;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ReactBundleRequestAdapter.
 */
public class ReactBundleRequest implements Serializable {
    public String environment;
    public String namespace;
    public String platform;
    public String appVersion;
    /**
     * The bundle versions the client holds now, one BundleInfo per bundle.
     */
    public java.util.List<BundleInfo> clientBundleState;
    public String deviceID;
}
