package app.consent;

import java.io.Serializable;

/**
 * Context text attached to a consent action.
 */
public class ConsentContext implements Serializable {
    /**
     * A single nullable string is the only state this class holds.
     */
    @Wf.a_2
    @Wf.c_2("consent_context")
    public String consentContext;
}
