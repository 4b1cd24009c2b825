package app.section;

import java.util.List;

import app.model4.BaseModel;

/**
 * Mirrors SectionData field for field, except that items hold WidgetDataAlt.
 */
public class GroupSectionData extends BaseModel {
    public String id;
    public String title;
    public String subtitle;
    public String code;
    public String url;
    public Boolean enabled;
    public NameValueItem nameValue;
    public List<WidgetDataAlt> items;
}
