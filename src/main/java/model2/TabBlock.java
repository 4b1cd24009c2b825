/*
 * BaseEntity whose only field is a wrapped CalloutComponentData named tabs.
 */
package model2;

import app.model8.BaseEntity;
import wrapper.ValueWrapper;
import app.ui.CalloutComponentData;

public class TabBlock extends BaseEntity {
    public ValueWrapper<CalloutComponentData> tabs;
}
