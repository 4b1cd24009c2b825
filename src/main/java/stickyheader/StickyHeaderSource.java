/*
 * Contract exposing a header View and its sticky height as a float.
 */
package stickyheader;

import android.view.View;

public interface StickyHeaderSource {
    View getHeader();
    float getStickyHeaderHeight();
}
