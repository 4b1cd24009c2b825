/*
 * Model for one group section: id, display text, url, enabled flag, a name-value pair and
 * WidgetDataAlt items, plus referral fields.
 */
package app.section;

import java.util.List;

import app.model4.BaseModel;

public class GroupSectionData extends BaseModel {
    public String id;
    public String title;
    public String subtitle;
    public String code;
    public String url;
    public Boolean enabled;
    public NameValueItem nameValue;
    public List<WidgetDataAlt> items;

    /**
     * Uses the same WidgetDataAlt element type as items.
     */
    public List<WidgetDataAlt> referralCycleDetails;
    public String referrerUserId;
    public Boolean expandable;
    public String referralStatus;
    public String referralStatusText;
    public String referralStartDate;
    public String referralId;
    public NameValueItem userDetails;
}
