/*
 * CardList with a heading and a list of FilterValue entries, added to the inherited cards.
 */
package app.model4;

import java.util.List;

public class GroupedList extends CardList {

    public String heading;
    public List<FilterValue> entries;

}
