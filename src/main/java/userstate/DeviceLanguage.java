package userstate;

import java.io.Serializable;

/**
 * Model read and written by DeviceLanguageTypeAdapter.
 */
public class DeviceLanguage implements Serializable {
    public String deviceLanguage;
    public boolean shouldRefreshLanguage;
}
