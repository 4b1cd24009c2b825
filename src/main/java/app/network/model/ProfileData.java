/*
 * A profile and address model built on a UI base component, with public fields for the person, the
 * location and the settings. Only isDefault carries Gson annotations.
 */
package app.network.model;

import app.cart.model.NavigationData;
import app.transfer.Payload;
import app.ui.BaseComponent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileData extends BaseComponent {

    public String firstName;
    public String lastName;
    public String email;
    public String phone;
    public ContactPair location;
    public boolean verified;
    public String avatarUrl;
    public String bio;

    @Expose
    @SerializedName("isDefault")
    public boolean isDefault;

    public String country;
    public String state;
    public String city;
    public String postalCode;
    public String street;
    public String landmark;
    public String timezone;
    public String locale;
    /**
     * Starts as an empty Payload rather than null.
     */
    public Payload settings = new Payload();
    public NavigationData addressType;
    public String region;
}
