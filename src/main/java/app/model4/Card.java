/*
 * Serializable card holding an image, buttons, tags, actions and several lists of wrapped
 * TextValue and ReferenceLink entries. It does not extend BaseModel, so it has no type field. Its
 * lists are null, not empty, until assigned.
 */
package app.model4;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import app.model.account.Tag2;

import wrapper.ValueWrapper;

import app.catalog.ReferenceLink;

import java.io.Serializable;

import java.util.List;

public class Card implements Serializable {
    public Page image;
    public ButtonData button;
    /**
     * TextValue is generic but used raw here, so this declaration does not fix the value type of
     * each entry.
     */
    public List<ValueWrapper<TextValue>> primary;
    public List<ValueWrapper<TextValue>> secondary;
    public List<ValueWrapper<ReferenceLink>> links;
    public RenderableAction action;
    public List<Tag2> tags;

    public List<ValueWrapper<TextValue>> title;
    public List<ValueWrapper<TextValue>> subTitle;
    public List<ValueWrapper<ReferenceLink>> richSubTitle;
    public RenderableAction optionsAction;
    public ButtonData ctaValue;
}
