package app.request2;

import app.model8.ListSection;
import app.model12.Node;

/**
 * ListSection of Node entries; it adds no members of its own.
 */
public class ProductRequest extends ListSection<Node> {

}
