package entity;

/**
 * A class with no fields or methods, so its instances hold no data.
 */
public class NoopRecord {
}
