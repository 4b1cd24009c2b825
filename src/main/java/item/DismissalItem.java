package item;

import app.item.Item;

/**
 * A DISMISSAL event of guided navigation; NodeEvaluator matches it to a registered dismissal by
 * label, ignoring case.
 */
public class DismissalItem extends Item {
    public String label;
}
