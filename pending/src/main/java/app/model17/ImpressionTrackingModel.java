package app.model17;

import app.content.PollsContent;

/**
 * Tracked entity whose event payload is a PollsContent value.
 */
public class ImpressionTrackingModel extends BaseTrackedModel {

    public PollsContent event;

}
