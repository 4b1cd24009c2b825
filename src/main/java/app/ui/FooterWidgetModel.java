/*
 * Holds a footer widget on top of BaseComponent: title, subtitle, timer, image and details card,
 * plus a footer view type, a free-form data map and a list of wrapped action buttons.
 */
package app.ui;

import app.model4.TimerValue;

import app.model4.BaseModel;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import app.model4.ActionCard;
import wrapper.ValueWrapper;

/**
 * Model read and written by ComplexWidgetTypeAdapter.
 */
public class FooterWidgetModel extends BaseComponent implements Serializable {
    public String type;
    public TitleText subTitleValue;
    public TimerValue timerValue;
    public TitleText titleValue;
    public ImageComponent imageValue;
    public ActionCard footerDetailsValue;
    public String footerViewType;
    public Map<String, Object> footerData;
    public List<ValueWrapper<CallOut>> actionButtons;
}
