/*
 * Data item variant whose value and remainder context arrive wrapped in ValueWrapper, unlike
 * WidgetDataItem, which holds them directly; the terms fields are wrapped in both.
 */
package app.section;

import app.model4.BaseModel;
import app.terms.TncDetails;
import wrapper.ValueWrapper;

public class WidgetDataAlt extends BaseModel {
    public String id;
    /**
     * A boxed Integer, so index, like sequence, may be null.
     */
    public Integer index;
    public String title;
    public String subtitle;
    public String url;
    public String label;
    public ValueWrapper<ValueItem> valueItem;
    public ValueWrapper<TncDetails> tnc;

    public String status;
    public String updatedDate;
    public String stage;
    public String statusText;
    public String statusSubText;
    public Integer sequence;
    public ValueWrapper<TncDetails> tncDetails;
    public ValueWrapper<ValueItem> remainderContext;
}
