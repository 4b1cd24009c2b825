/*
 * Specializes the generic ListSection to TextNode items and adds no members of its own.
 */
package app.product.widget;

import app.model12.TextNode;
import app.model8.ListSection;

public class FaqDataEnvelope extends ListSection<TextNode> {
    public FaqDataEnvelope() {
    }
}
