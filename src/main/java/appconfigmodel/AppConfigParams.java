/*
 * Serializable device and app details: language locale, screen size, app version name and number.
 */
package appconfigmodel;

import com.flipkart.mapi.model.sync.Locale;
import java.io.Serializable;

/**
 * Model read and written by AppConfigParamsAdapter.
 */
public class AppConfigParams implements Serializable {
    public Locale language;
    public String screenSize;
    public String appVersion;
    public int appVersionNumber;
}
