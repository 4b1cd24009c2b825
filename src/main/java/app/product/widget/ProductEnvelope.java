/*
 * Specializes ListSection to Node items and adds no members of its own.
 */
package app.product.widget;

import app.model12.Node;
import app.model8.ListSection;

public class ProductEnvelope extends ListSection<Node> {
    public ProductEnvelope() {
    }

}
