package plugin;

import java.io.Serializable;

/**
 * Model read and written by PluginLicenseAdapter.
 */
public class DrmInfo implements Serializable {
    public String objectType;
    public String scheme;
    public String licenseURL;
}
