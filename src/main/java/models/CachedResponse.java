package models;

import java.util.Date;

/**
 * One row listed from the JSON cache.
 */
public class CachedResponse {
    public String cacheKey;
    public String jsonString;
    public Date lastUpdateTime;
    public double specifiedTTL;
}
