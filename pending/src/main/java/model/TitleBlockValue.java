package model;

import app.model4.ButtonData;
import app.model4.Page;
import app.model4.TextValue;
import common.Tag2;
import common.WidgetAction;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by TitleBlockTypeAdapter.
 */
public class TitleBlockValue implements Serializable {
    public List<ValueWrapper<TextValue>> a;
    public List<ValueWrapper<TextValue>> b;
    public Page q;
    public WidgetAction r;
    public ButtonData s;
    public List<Tag2> t;
    public Boolean u;
}
