package app.legacy.state;

import serialization.Included;
import serialization.KeyName;

import java.io.Serializable;

public class UpdateState implements Serializable {
    @Included
    @KeyName("isFirstLaunch")
    public Boolean firstLaunch;
    @Included
    @KeyName("isAppUpdated")
    public boolean appUpdated;
    @Included
    @KeyName("isOSUpdated")
    public boolean osUpdated;
    public String version;
    public String deviceId;
    public String buildNumber;
    public String locale;
    public String region;
    @Included
    @KeyName("prip")
    public String pripCode;
    @Included
    @KeyName("securityPatchInfo")
    public String securityPatch;

    public String label;
    public long timestamp;
}
