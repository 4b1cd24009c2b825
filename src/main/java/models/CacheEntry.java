package models;

/**
 * One JSON value to store in the JSON cache: its key, the JSON text and how long it stays valid.
 */
public class CacheEntry {
    public String cacheString;
    public String data;
    public double specified_TTL;
}
