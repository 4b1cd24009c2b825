/*
 * Extends ReviewDetail, and through it ReviewItem, with grouped review sections, a wrapped
 * next-page RatingBlock and extra review entries.
 */
package app.catalog;

import java.util.List;

import productmodels.ReviewEntry;
import wrapper.ValueWrapper;

public class ReviewPage extends ReviewDetail {
    public SectionGroup reviewSections;

    public ValueWrapper<RatingBlock> nextPage;

    public List<ReviewEntry> extras;
}
