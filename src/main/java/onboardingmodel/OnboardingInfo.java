package onboardingmodel;

import java.io.Serializable;

/**
 * Model read and written by OnboardingInfoTypeAdapter.
 */
public class OnboardingInfo implements Serializable {
    public OnboardingBody body;
    public String type;
    public String actionType;
    public String displayText;
    public String actionUrl;
}
