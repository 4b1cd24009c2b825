/*
 * Widget tagged RATE_REVIEW_ASPECT holding a helpful flag and an integer rating.
 */
package app.model3;

public class RateReviewAspect extends WidgetComponent {
    public boolean helpful;
    public int rating;

    public RateReviewAspect() {
        super("RATE_REVIEW_ASPECT");
    }

}
