package app.language;

import app.model8.BaseEntity;
import app.product.model.ProductBaseWidget;
import app.ui.ImageComponent;
import app.ui.TitleText;

import java.util.List;

import wrapper.ValueWrapper;

/**
 * Payload of the language nudge widget: its title, its icon and up to two actions.
 */
public class LanguageNudgeData extends BaseEntity {
    public ValueWrapper<TitleText> title;
    public ValueWrapper<ImageComponent> icon;
    public List<ValueWrapper<ProductBaseWidget>> actions;
}
