/*
 * Repeats the item and referral fields found in ItemDetails and adds two wrapped ItemCollection
 * payloads, collection and inviteButton.
 */
package app.section;

import app.catalog.ItemCollection;
import app.model4.BaseModel;
import wrapper.ValueWrapper;

public class ItemDetailsWithPayload extends BaseModel {
    public String id;
    public String title;
    public String subtitle;
    public Long count;
    public String code;
    public String label;
    public String url;
    public String type;
    public Boolean enabled;
    /**
     * Wrapped, so the payload value sits inside a ValueWrapper next to any action the wrapper
     * carries.
     */
    public ValueWrapper<ItemCollection> collection;

    public String referralImageUrl;
    public ValueWrapper<ItemCollection> inviteButton;
    public String name;
    public Boolean hasInvitedPreviously;
    public Long referralProgramId;
    public String customerType;
    public String referralId;
    public String mobileNumber;
    public String referralLink;
    public String referralText;
}
