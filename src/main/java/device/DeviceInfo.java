package device;

import java.io.Serializable;

/**
 * Model read and written by DeviceInfoTypeAdapter.
 */
public class DeviceInfo implements Serializable {
    public String prip;
    public String securityPatchInfo;
    public boolean isAppUpdated;
    public String locale;
    public String iemi;
    public String deviceLanguage;
    public String referral;
    public boolean isOSUpdated;
    public String macAddress;
    public int timestamp;
    public String installId;
    public Boolean isFirstLaunch;
}
