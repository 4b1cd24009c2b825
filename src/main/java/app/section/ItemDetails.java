/*
 * Plain model for one item, with display text, count, type and enabled flag, plus referral fields
 * such as program id, link and text.
 */
package app.section;

import app.model4.BaseModel;

public class ItemDetails extends BaseModel {
    public String id;
    public String title;
    public String subtitle;
    /**
     * A boxed Long, so a missing count stays null rather than zero.
     */
    public Long count;
    public String code;
    public String label;
    public String url;
    public String type;
    public Boolean enabled;

    public String referralImageUrl;
    public String name;
    public Boolean hasInvitedPreviously;
    public Long referralProgramId;
    public String customerType;
    public String referralId;
    public String mobileNumber;
    public String referralLink;
    public String referralText;
}
