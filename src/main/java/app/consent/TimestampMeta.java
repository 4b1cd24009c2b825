package app.consent;

import java.io.Serializable;

/**
 * Timing information for a consent record.
 */
public class TimestampMeta implements Serializable {
    /**
     * Boxed Long values can be null, and no time unit is fixed here.
     */
    public Long createdAt;

    public Long expiresAt;

    public String source;
}
