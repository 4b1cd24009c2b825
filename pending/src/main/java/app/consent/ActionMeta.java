package app.consent;

import java.io.Serializable;

/**
 * Metadata describing the consent action: display text, URL, type and context.
 */
public class ActionMeta implements Serializable {
    public String id;

    @Wf.a_2
    @Wf.c_2("display_text")
    public String displayText;

    @Wf.a_2
    @Wf.c_2("action_url")
    public String actionUrl;

    @Wf.a_2
    @Wf.c_2("action_type")
    public String actionType;

    /**
     * ConsentContext must remain Serializable, because this non-transient field belongs to a
     * Serializable class.
     */
    public ConsentContext consentContext;
}
