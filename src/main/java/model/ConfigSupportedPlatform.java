package model;

import java.io.Serializable;

/**
 * Model read and written by PlatformTypeAdapter.
 */
public class ConfigSupportedPlatform implements Serializable {
    public String url;
    public String platformType;
    public String bundleName;
}
