package app.consent;

import java.io.Serializable;

/**
 * Wraps the consent payload together with its timestamp metadata.
 */
public class ConsentResponse implements Serializable {
    /**
     * Both fields start null and no defaults are assigned.
     */
    public ConsentPayload payload;
    public TimestampMeta session;
}
