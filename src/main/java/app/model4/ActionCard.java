/*
 * Card model with a title, subtitle, icon and two lists of wrapped ButtonData, buttons and
 * actions. The two lists share an element type but are independent fields.
 */
package app.model4;

import wrapper.ValueWrapper;

import java.util.List;

public class ActionCard extends BaseModel {
    public String title;
    public Page icon;
    public List<ValueWrapper<ButtonData>> buttons;

    public String subtitle;
    public List<ValueWrapper<ButtonData>> actions;
}
