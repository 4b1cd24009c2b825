/*
 * Option with a title, subtitle and filter id, four CardList sections, grouped lists and decision
 * cards; each list is null until assigned.
 */
package app.model4;

import java.util.List;
import app.ui.DecisionCard;

public class Option extends BaseModel {
    public String title;
    public String subtitle;
    public CardList primary;
    public CardList secondary;
    public List<GroupedList> groups;

    public java.util.List<DecisionCard> decisionCards;
    public String filterId;
    public CardList introduction;
    public CardList conclusion;
}
