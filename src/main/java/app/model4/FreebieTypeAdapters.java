/*
 * Serializable freebie block with an enabled flag, an action, tags, a page, a button and two lists
 * of wrapped TextValue. It has only fields, no methods, and does not extend BaseModel.
 */
package app.model4;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import app.model.account.Tag2;

import wrapper.ValueWrapper;

import java.io.Serializable;

import java.util.List;

public class FreebieTypeAdapters implements Serializable {
    public Boolean enabled;
    public RenderableAction action;
    public List<Tag2> tags;
    public Page page;
    public List<ValueWrapper<TextValue>> primary;
    public List<ValueWrapper<TextValue>> secondary;
    public ButtonData button;
}
