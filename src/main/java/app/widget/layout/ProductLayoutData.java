/*
 * Entity payload with two callout fields, two list sections of callouts and one wrapped image
 * widget, all public.
 */
package app.widget.layout;

import app.model8.BaseEntity;
import app.model8.ListSection;
import app.ui.CalloutData;
import app.widget5.ImageWidget;

import wrapper.ValueWrapper;

public class ProductLayoutData extends BaseEntity {

    public CalloutData titleInfo;
    public CalloutData summaryInfo;
    public ListSection<CalloutData> primaryItems;
    public ListSection<CalloutData> secondaryItems;

    public ValueWrapper<ImageWidget> widgets;
}
