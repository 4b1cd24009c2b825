/*
 * Wraps an ImageView with a grid coordinate and four public neighbour links, and lets callers
 * show, hide or clear the view. Whether the view holds data is judged from its drawable, not from
 * the coordinate. The neighbour links start as null, unlike CellNode's self-links.
 */
package app.grid;

import android.widget.ImageView;

public class CellView {
    private ImageView imageView;
    private Coordinate coordinate;

    public CellView north;
    public CellView south;
    public CellView east;
    public CellView west;

    public CellView(ImageView imageView) {
        this.imageView = imageView;
        // Every new view starts invisible, and showView must be called to display it.
        this.hideView();
    }

    /**
     * Drops the drawable and any animation and nulls the coordinate, so isDataAvailable returns
     * false afterwards.
     */
    public void clearData() {
        imageView.setImageDrawable(null);
        imageView.clearAnimation();
        coordinate = null;
    }

    public Coordinate getCoordinate() {
        return this.coordinate;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void hideView() {
        imageView.setVisibility(ImageView.INVISIBLE);
    }

    public boolean isDataAvailable() {
        if (imageView.getDrawable() != null) {
            return true;
        }

        return false;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public void showView() {
        imageView.setVisibility(ImageView.VISIBLE);
    }
}
