/*
 * Binds the ListSection base to Node elements and adds no members of its own.
 */
package app.adapter;

import app.model12.Node;
import app.model8.ListSection;

public class PrimaryTypeAdapter extends ListSection<Node> {

}
