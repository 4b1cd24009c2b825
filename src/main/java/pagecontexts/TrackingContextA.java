package pagecontexts;

import java.io.Serializable;

/**
 * Value the PageContextAdapter adapter carries under one of its keys.
 */
public class TrackingContextA extends pagecontexts.PageContextBase implements Serializable {
}
