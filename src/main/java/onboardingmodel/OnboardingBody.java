package onboardingmodel;

import java.io.Serializable;

/**
 * Value the OnboardingInfoTypeAdapter adapter carries under one of its keys.
 */
public class OnboardingBody implements Serializable {
}
