/*
 * Tracked model that carries a PollsContent as its impression event.
 */
package app.model17;

import polls.PollsContent;

public class ImpressionTrackingModel extends BaseTrackedModel {

    public PollsContent event;

}
