/*
 * BaseEntity carrying label, action and icon strings, a ScoreEntry options list, and leading and
 * trailing ValueWrapper<ButtonData> slots.
 */
package model2;

import app.model8.BaseEntity;
import wrapper.ValueWrapper;
import app.model.checkout.ScoreEntry;
import app.ui.ButtonData;

import java.util.List;

public class ButtonBlock extends BaseEntity {
    public String label;
    public String action;
    public List<ScoreEntry> options;
    public String icon;
    public ValueWrapper<ButtonData> leading;
    public ValueWrapper<ButtonData> trailing;
}
