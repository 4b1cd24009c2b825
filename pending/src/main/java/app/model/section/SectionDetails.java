/*
 * Field-only holder for a section's display data, with no behaviour. Its count and position are
 * boxed Integers, so each may be null.
 */
package app.model.section;

import app.catalog.ItemCollection;
import app.footer.FooterData;
import app.model4.Action;
import app.model4.SectionAttributes;

import wrapper.ValueWrapper;

import app.model8.BaseEntity;

import java.util.List;

public class SectionDetails extends BaseEntity {
    public Action primaryAction;
    public SectionAttributes secondaryAction;

    public List<ItemCollection> tags;

    public String title;
    public String color;
    public String subtitle;
    public Integer count;
    public Integer position;

    public ValueWrapper<Action> leftImage;
    public ValueWrapper<Action> rightImage;
    public String icon;

    public FooterData footer;
}
