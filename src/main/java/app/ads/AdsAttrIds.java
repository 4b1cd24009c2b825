/*
 * Holds an attribute id array plus each named entry's index into it: adSize 0, adSizes 1, adUnitId
 * 2.
 */
package app.ads;

public final class AdsAttrIds {
    public static final int[] AdsAttrs = new int[]{2130968614, 2130968615, 2130968616};
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
}
