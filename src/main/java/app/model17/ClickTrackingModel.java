/*
 * Tracked model that carries a QuizContent as its click event.
 */
package app.model17;

import polls.QuizContent;

public class ClickTrackingModel extends BaseTrackedModel {

    public QuizContent event;

}
