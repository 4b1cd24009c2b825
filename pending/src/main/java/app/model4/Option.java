package app.model4;

import java.util.List;

public class Option extends BaseModel {
    public String title;
    public String subtitle;
    /**
     * primary and secondary are CardLists. groups holds GroupedLists.
     */
    public CardList primary;
    public CardList secondary;
    public List<GroupedList> groups;
}
