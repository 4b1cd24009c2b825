/*
 * Specializes ListSection to Button2 items and adds no members of its own.
 */
package app.product.widget;

import app.model12.Button2;
import app.model8.ListSection;

public class QuestionEnvelope extends ListSection<Button2> {
    public QuestionEnvelope() {
    }

}
