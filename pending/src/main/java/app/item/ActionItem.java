/*
 * Extends BaseItem with a list of ActionOption entries, null until assigned.
 */
package app.item;

import java.util.List;

import app.model4.ActionOption;

public class ActionItem extends BaseItem {
    public List<ActionOption> actions;
}
