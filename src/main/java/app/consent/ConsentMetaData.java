package app.consent;

import java.io.Serializable;

/**
 * Consent metadata: a version, an enabled flag and a timestamp.
 */
public class ConsentMetaData implements Serializable {
    public String version;
    /**
     * Boxed Boolean and Long, so each of these can be null.
     */
    public Boolean enabled;
    public Long timestamp;
}
