/*
 * Builds on BaseEntity; the primary and secondary callouts and the action record each arrive in a
 * ValueWrapper, while style is a bare ImageComponent.
 */
package varys.model;

import app.model8.BaseEntity;
import app.ui.CalloutData;
import app.ui.DetailedRecord;
import app.ui.ImageComponent;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by ActionDataModelAdapter.
 */
public class ActionDataModel extends BaseEntity {
    public ValueWrapper<CalloutData> primary;
    public ValueWrapper<CalloutData> secondary;
    public ValueWrapper<DetailedRecord> action;
    public ImageComponent style;
}
