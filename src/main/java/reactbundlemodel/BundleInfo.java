package reactbundlemodel;

import java.io.Serializable;

/**
 * Model read and written by BundleInfoAdapter.
 */
public class BundleInfo implements Serializable {
    public String bundleName;
    public int bundleVersion;
}
