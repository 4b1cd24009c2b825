package app.view.layout;

import android.view.View;

import java.util.Comparator;

/**
 * ViewPositionComparator helps in comparing positions of two views
 * according to where the views are placed.
 *
 */
public class ViewPositionComparator implements Comparator<View> {

	/** The horizontal. */
	private boolean horizontal = false;

	/**
	 * Sets the horizontal.
	 *
	 * @param horizontal the horizontal to set
	 */
	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(View view1, View view2) {

		int diff;

		// Horizontal compares left first and then top. Vertical, the default, compares top first
		// and then left. Views with the same left and top compare as 0.
		if(horizontal){
			if(view1.getLeft() == view2.getLeft()){
				diff = view1.getTop() - view2.getTop();
			} else {
				diff = view1.getLeft() - view2.getLeft();
			}
		} else {
			if(view1.getTop() == view2.getTop()){
				diff = view1.getLeft() - view2.getLeft();
			} else {
				// Vertical example: a view at top 5, left 10 sorts before one at top 8, left 0.
				diff = view1.getTop() - view2.getTop();
			}
		}

		return diff;
	}

}
