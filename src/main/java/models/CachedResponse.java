package models;

/**
 * One row listed from the JSON cache.
 */
public class CachedResponse {
}
