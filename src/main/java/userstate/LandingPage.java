package userstate;

import java.io.Serializable;

/**
 * Model read and written by LandingPageTypeAdapter.
 */
public class LandingPage implements Serializable {
    public String landingPageUrl;
    public String referer;
}
