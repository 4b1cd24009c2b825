package varys.metadata;

import java.io.Serializable;

/**
 * Model read and written by VersionTypeAdapter.
 */
public class AppVersionInfo implements Serializable {
    public String appVersion;
    public String frameworkVersion;
}
