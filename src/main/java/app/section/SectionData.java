/*
 * Section model with the same fields as GroupSectionData, except that items and referral cycle
 * details are WidgetDataItem lists instead of WidgetDataAlt.
 */
package app.section;

import java.util.List;

import app.model4.BaseModel;

public class SectionData extends BaseModel {
    public String id;
    public String title;
    public String subtitle;
    public String code;
    public String url;
    public Boolean enabled;
    public NameValueItem nameValue;
    public List<WidgetDataItem> items;

    public List<WidgetDataItem> referralCycleDetails;
    public String referrerUserId;
    /**
     * A boxed Boolean, so an absent value reads as null.
     */
    public Boolean expandable;
    public String referralStatus;
    public String referralStatusText;
    public String referralStartDate;
    public String referralId;
    public NameValueItem userDetails;
}
