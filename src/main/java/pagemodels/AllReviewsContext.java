package pagemodels;

import java.io.Serializable;

/**
 * Value the PageContextAdapter adapter carries under one of its keys.
 */
public class AllReviewsContext extends pagecontexts.PageContextBase implements Serializable {
}
