/*
 * Data item holding a ValueItem and a remainder context directly, with wrapped terms details, plus
 * status text, stage, update date and sequence.
 */
package app.section;

import app.model4.BaseModel;
import app.terms.TncDetails;
import wrapper.ValueWrapper;

public class WidgetDataItem extends BaseModel {
    public String id;
    public Integer index;
    public String title;
    public String subtitle;
    public String url;
    public String label;
    public ValueItem value;
    public ValueWrapper<TncDetails> tnc;

    public String status;
    public String updatedDate;
    public String stage;
    public String statusText;
    public String statusSubText;
    public Integer sequence;
    public ValueWrapper<TncDetails> tncDetails;
    public ValueItem remainderContext;
}
