/*
 * Holds two BannerData entries and an active flag that defaults to false.
 */
package app.model4;

public class BannerPair extends BaseModel {

    public BannerData first;
    public BannerData second;
    public boolean active;

}
