package apputils;

/**
 * Spreads strings over numbered buckets, the same bucket for the same string on every run.
 */
public final class HashHelper {
    private HashHelper() {
    }

    /**
     * Returns a bucket from 1 to buckets for value.
     */
    public static int getIntegerHash(String value, int buckets) {
        return Math.floorMod(value == null ? 0 : value.hashCode(), buckets) + 1;
    }
}
