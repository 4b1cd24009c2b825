/*
 * Location serviceability result: address parts, status and messages, banners, item collections,
 * and two availability booleans, available and serviceable. The two booleans are set independently
 * and both default to false.
 */
package app.model4;

import app.catalog.ItemCollection;

import wrapper.ValueWrapper;

public class ServiceabilityData extends BaseModel {
    public String status;
    /**
     * Starts as an empty string, unlike the other strings, so it is not null on a new instance.
     */
    public String message = "";
    public String country;
    public String state;
    public String city;
    public String zipCode;
    public boolean available;
    public ValueWrapper<BannerData> banner;
    public ItemCollection items;

    public String serviceableMessage;
    public String serviceableSubText;
    public String nonServiceableSubText;
    public String nonServiceableMessage;
    public String pincode;
    public String popupMessage;
    public boolean serviceable;
    public ValueWrapper<BannerData> callout;
    public ItemCollection formattedServiceableMessage;
}
