package app.model17;

import app.content.QuizContent;

/**
 * Tracked entity whose event payload is a QuizContent value.
 */
public class ClickTrackingModel extends BaseTrackedModel {

    public QuizContent event;

}
