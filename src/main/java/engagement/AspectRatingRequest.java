/*
 * Holds one rating of a single aspect, sent with the widget key and the page type.
 */
package engagement;

import java.io.Serializable;

/**
 * Request body of MapiService.sendAspectRating.
 */
public class AspectRatingRequest implements Serializable {
    public String aspect;
    public String widgetKey;
    public int rating;
    public String pageType;
}
