package app.consent;

import java.io.Serializable;

/**
 * Context text attached to a consent action.
 */
public class ConsentContext implements Serializable {
    /**
     * A single nullable string is the only state this class holds.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("consent_context")
    public String consentContext;
}
