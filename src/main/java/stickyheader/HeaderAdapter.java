/*
 * Contract with one method that creates a header View and one that updates a given View.
 */
package stickyheader;

import android.view.View;

public interface HeaderAdapter {
    public View createHeaderView();

    public void updateHeaderView(View header);
}
