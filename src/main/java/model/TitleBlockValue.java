/*
 * Plain serializable holder with no behaviour: two lists of wrapped text values, a page, a
 * renderable action, button data, a tag list and a boxed flag, all public.
 */
package model;

import app.model4.ButtonData;
import app.model4.Page;
import app.model4.TextValue;
import app.model.account.Tag2;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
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
    public RenderableAction r;
    public ButtonData s;
    public List<Tag2> t;
    /**
     * Boxed, so it may be null as well as true or false.
     */
    public Boolean u;
}
