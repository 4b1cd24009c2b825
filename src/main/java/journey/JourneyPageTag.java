package journey;

import java.io.Serializable;

/**
 * Tag of a page within a user journey, carried in an action's params ("journeyPageTag") and handed
 * on to the opened page's arguments.
 */
public class JourneyPageTag implements Serializable {
}
