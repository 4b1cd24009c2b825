/*
 * Value model with name, count and display text, plus remainder text, a remainder image, a
 * referral link and referral ids.
 */
package app.section;

import app.model4.BaseModel;

public class ValueItem extends BaseModel {
    public String name;
    public Long count;
    public String title;
    public String subtitle;
    public String code;

    public String remainderText;
    public String remainderImageUrl;
    public String remainderReferralLink;
    public String referralId;
    public Long referralProgramId;
}
