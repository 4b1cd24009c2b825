package app.stub2;

import java.io.Serializable;

/**
 * Model read and written by OnboardingEnumOneTypeAdapter.
 */
public class OnboardingEnumOne implements Serializable {
}
