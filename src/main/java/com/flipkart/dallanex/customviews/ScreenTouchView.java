package com.flipkart.dallanex.customviews;

import device.DeviceUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScreenTouchView extends View {

	private List<RectF> leftBlocks;
	private List<RectF> topBlocks;
	private List<RectF> rightBlocks;
	private List<RectF> bottomBlocks;
	private List<Quad> topLeftStrips;
	private List<Quad> topRightStrips;
	private LineEquation topLeftLine;
	private LineEquation topRightLine;
	private static int stepSize;
	private Paint paint;
	private Path path;
	private BlocksClearedListener listener;
	
	private static int edgeWidth;
	private static int edgeHeight;
	private static int rowHeight;
	private static int columnWidth;
	private int viewWidth;
	private int viewHeight;
	
	/**
	 * Comparator used to binary search a list of RectF to check if a given x,y lies in the block or not
	 */
	private final Comparator<RectF> verticalComparator = new Comparator<RectF>() {
		@Override
		public int compare(RectF lhs, RectF rhs) {
			// Collections.binarySearch passes the list element as lhs and the probe as rhs, whose
			// bottom holds the touch y. It returns 0 only when y lies strictly inside the element,
			// so a y exactly on a shared edge matches neither block. The list must be ordered by
			// top.
			if (lhs.top < rhs.bottom) {
				if (lhs.bottom > rhs.bottom) {
					return 0;
				} else {
					return -1;
				}
			} else {
				return 1;
			}
		}
	};
	
	/**
	 * Same search as the vertical one, with the probe's right holding the touch x. The list must
	 * be ordered by left.
	 */
	private Comparator<? super RectF> horizontalComparator = new Comparator<RectF>() {

		@Override
		public int compare(RectF lhs, RectF rhs) {
			if (lhs.left < rhs.right) {
				if (lhs.right > rhs.right) {
					return 0;
				} else {
					return -1;
				}
			} else {
				return 1;
			}
		}
	};
	
	/**
	 * The probe's y1 carries the touch y, and 0 means y lies strictly inside the strip's vertical
	 * bounds. Strips must be ordered by y, which the top-to-bottom order of buildDiagonal gives.
	 */
	private Comparator<Quad> quadComparator = new Comparator<Quad>() {
		@Override
		public int compare(Quad lhs, Quad rhs) {
			if (lhs.minY < rhs.y1 && lhs.maxY > rhs.y1) {
				return 0;
			} else if (lhs.minY < rhs.y1) {
				return -1;
			} else {
				return 1;
			}
		}
	};
	
	/**
	 * Interface implemented by the caller of this view to retrieve callbacks when all blocks get cleared.
	 * 
	 */
	public interface BlocksClearedListener {
		public void onAllBlocksCleared();
	}
	
	public ScreenTouchView(Context context) {
		super(context);
		initialize(context);
	}
	
	public ScreenTouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}
	
	public ScreenTouchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}
	
	public ScreenTouchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initialize(context);
	}
	
	/**
	 * Makes a region of a view at coordinates x,y empty by removing stored rectangle objects.
	 * 
	 * @param x X-Coordinate of the point
	 * @param y Y-Coordinate of the point
	 */
	private void eraseAt(float x, float y) {
		// The top and bottom lists span the full width, so corner touches are matched against them
		// and never against the side columns.
		if (y < edgeHeight) {
			int index = Collections.binarySearch(topBlocks, new RectF(0, 0, x, 0), horizontalComparator);
			if (index >= 0 && index < topBlocks.size()) {
				RectF r = topBlocks.get(index);
				topBlocks.remove(index);
				invalidate((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
			}
		} else if (y > viewHeight - edgeHeight) {
			int index = Collections.binarySearch(bottomBlocks, new RectF(0, 0, x, 0), horizontalComparator);
			if (index >= 0 && index < bottomBlocks.size()) {
				RectF r = bottomBlocks.get(index);
				bottomBlocks.remove(index);
				invalidate((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
			}
		} else {
			if (x < edgeWidth) {
				int index = Collections.binarySearch(leftBlocks, new RectF(0, 0, 0, y), verticalComparator);
				if (index >= 0 && index < leftBlocks.size()) {
					RectF r = leftBlocks.get(index);
					leftBlocks.remove(index);
					invalidate((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
				}
			} else if (x > viewWidth - edgeWidth) {
				int index = Collections.binarySearch(rightBlocks, new RectF(0, 0, 0, y), verticalComparator);
				if (index >= 0 && index < rightBlocks.size()) {
					RectF r = rightBlocks.get(index);
					rightBlocks.remove(index);
					invalidate((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
				}
			}
		}
		
		// Strips are checked on every touch, so one point can clear an edge block and a strip
		// together.
		Quad q = takeHitQuad(topLeftStrips, topLeftLine, x, y);
		if (q != null) invalidate((int) q.minX, (int) q.minY, (int) q.maxX, (int) q.maxY);
		
		q = takeHitQuad(topRightStrips, topRightLine, x, y);
		if (q != null) invalidate((int) q.minX, (int) q.minY, (int) q.maxX, (int) q.maxY);
	}
	
	/**
	 * Checks if all blocks and diagonal strips are cleared. If all are empty, calls 'onAllBlocksCleared' 
	 * of registered listener.
	 */
	private void checkAllCleared() {
		if (rightBlocks.size() == 0 && leftBlocks.size() == 0 && topBlocks.size() == 0 && bottomBlocks.size() == 0
				&& topLeftStrips.size() == 0 && topRightStrips.size() == 0) {
			if (listener != null) {
				listener.onAllBlocksCleared();
			}
		}
	}
	
	// Removes and returns the strip hit at x,y if the point lies between the two diagonal lines
	private Quad takeHitQuad(List<Quad> list, LineEquation l, float x, float y) {
		// These are scaled signed offsets from the two parallel lines. Opposite signs mean the
		// point lies strictly between them, so a point exactly on either line hits nothing.
		float equation1 = y - (l.slope * x) - l.intercept1;
		float equation2 = y - (l.slope * x) - l.intercept2;
		if ((equation1 > 0 && equation2 < 0) || (equation1 < 0 && equation2 > 0)) {
			// Strips are found by y alone, and the band test above supplies the x check.
			int index = Collections.binarySearch(list, new Quad(x, y, 0, 0, 0, 0, 0, 0), quadComparator);
			if (index < list.size() && index >= 0) {
				Quad q = list.get(index);
				list.remove(index);
				return q;
			}
		}
		return null;
	}
	
	private void useSoftwareLayer() {
		// setLayerType() is available since API 11.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}
		
	/**
	 * Draws all rectangles from 'topBlocks' and 'bottomBlocks' lists in the canvas.
	 * 
	 * @param canvas Canvas to be used for drawing rectangles
	 */
	private void drawHorizontalEdges(Canvas canvas) {
		int i = 0;
		while (i < topBlocks.size()) {
			canvas.drawRect(topBlocks.get(i), paint);
			i++;
		}
		
		i = 0;
		while (i < bottomBlocks.size()) {
			canvas.drawRect(bottomBlocks.get(i), paint);
			i++;
		}
	}
	
	/**
	 * Draws all rectangles from 'leftBlocks' and 'rightBlocks' lists in the canvas.
	 * 
	 * @param canvas Canvas to be used for drawing rectangles
	 */
	private void drawVerticalEdges(Canvas canvas) {
		int i = 0;
		while (i < leftBlocks.size()) {
			canvas.drawRect(leftBlocks.get(i), paint);
			i++;
		}
		
		i = 0;
		while (i < rightBlocks.size()) {
			canvas.drawRect(rightBlocks.get(i), paint);
			i++;
		}
	}
	
	/**
	 * Draws all quadrilaterals from the list on the canvas.
	 * 
	 * @param canvas Canvas to be used for drawing
	 * @param list List of quads to be drawn on canvas
	 */
	private void drawQuads(Canvas canvas, List<Quad> list) {
		int i = 0;
		while (i < list.size()) {
			drawQuadrilateral(canvas, paint, list.get(i));
			i++;
		}
	}
	
	/**
	 * Initializes the block sizes, the lists, the paint and the top-left and top-right diagonal lines
	 * 
	 * @param c Context
	 */
	private void initialize(Context c) {
		// All five sizes are static and share one 25dp value, so every instance uses them. Strip
		// height matches block height because stepSize equals rowHeight.
		edgeWidth = edgeHeight = columnWidth = rowHeight = stepSize = DeviceUtils.convertDpToPx(c, 25);
		leftBlocks = new ArrayList<>();
		topBlocks = new ArrayList<>();
		rightBlocks = new ArrayList<>();
		bottomBlocks = new ArrayList<>();
		topLeftStrips = new ArrayList<>();
		topRightStrips = new ArrayList<>();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(0);
		topLeftLine = new LineEquation();
		topRightLine = new LineEquation();
		path = new Path();
		useSoftwareLayer();
	}
	
	/**
	 * Used to define the slope and intercepts of a line.
	 * 
	 */
	private class LineEquation {
		/**
		 * Two parallel lines y = slope * x + intercept that bound a diagonal band.
		 */
		float slope, intercept1, intercept2;
	}
	
	/**
	 * Constructs the slopes and intercepts of the line connecting different blocks of the rectangle shown on screen.
	 * 
	 * @param quad Quad object containing four points representing the initial shape of cutting strip
	 * @param list Array list in which all diagonal strips are stored
	 * @param l Diagonal line object
	 */
	private void buildDiagonal(Quad quad, List<Quad> list, LineEquation l) {
		// The slope runs from corner 1 to corner 4, and intercept2 places the parallel line
		// through corner 2.
		l.slope = (quad.y1 - quad.y4) / (quad.x1 - quad.x4);
		l.intercept1 = quad.y1 - (l.slope * quad.x1);
		l.intercept2 = quad.y2 - (l.slope * quad.x2);
		float y1, y2, y3, y4;
		
		// The cast applies to the difference before the integer division, so only whole steps
		// become strips and any leftover shorter than stepSize gets none. Example: y1 = 100, y4 =
		// 900, stepSize = 50 gives 16 strips.
		int bound = Math.abs(((int) (quad.y1 - quad.y4) / stepSize));
		int i = 0;
		while (i < bound) {
			y1 = quad.y1 + (stepSize * i);
			y2 = y1;
			y3 = quad.y1 + (stepSize * (i + 1));
			y4 = y3;
			// Corners run down the first line and back up the second, so the outline never crosses
			// itself. Each x comes from solving its line for the given y.
			list.add(new Quad((y1 - l.intercept1) / l.slope, y1, (y3 - l.intercept1) / l.slope, y3, (y4 - l.intercept2) / l.slope, y4,
					(y2 - l.intercept2) / l.slope, y2));
			i++;
		}
	}
	
	public void drawQuadrilateral(Canvas canvas, Paint paint, Quad quad) {
		// path is a shared field reused for every quad, so it must be reset before each one.
		path.reset();
		path.moveTo(quad.x1, quad.y1);
		path.lineTo(quad.x2, quad.y2);
		path.lineTo(quad.x3, quad.y3);
		path.lineTo(quad.x4, quad.y4);
		path.close();
		canvas.drawPath(path, paint);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.WHITE);
		drawVerticalEdges(canvas);
		drawHorizontalEdges(canvas);
		drawQuads(canvas, topLeftStrips);
		drawQuads(canvas, topRightStrips);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w - (getPaddingLeft() + getPaddingRight());
		viewHeight = h - (getPaddingTop() + getPaddingBottom());
		
		// Side rows exclude the top and bottom bands, which the top and bottom lists already
		// cover.
		int rows = (viewHeight - (2 * edgeHeight)) / rowHeight;
		int columns = viewWidth / columnWidth;
		
		int i = 0;
		while (i < rows) {
			leftBlocks.add(new RectF(0, (rowHeight * i) + edgeHeight, edgeWidth, edgeHeight + (rowHeight * (i + 1))));
			rightBlocks.add(new RectF(viewWidth - edgeWidth, (rowHeight * i) + edgeHeight, viewWidth, edgeHeight + (rowHeight * (i + 1))));
			i++;
		}
		
		// An uneven remainder gets one extra block flush against the bottom band, overlapping the
		// last full block. Example: height 230, edge 50 gives 50-100 and 100-150, then 130-180. It
		// is appended last, so the list stays ordered by top for the binary search.
		if ((viewHeight - (2 * edgeHeight)) % rowHeight != 0) {
			leftBlocks.add(new RectF(0, viewHeight - edgeHeight - rowHeight, edgeWidth, viewHeight - edgeHeight));
			rightBlocks.add(new RectF(viewWidth - edgeWidth, viewHeight - edgeHeight - rowHeight, viewWidth, viewHeight - edgeHeight));
		}
		
		i = 0;
		while (i < columns) {
			topBlocks.add(new RectF(columnWidth * i, 0, columnWidth * (i + 1), edgeHeight));
			bottomBlocks.add(new RectF(columnWidth * i, viewHeight - edgeHeight, columnWidth * (i + 1), viewHeight));
			i++;
		}
		
		// A width not divisible by columnWidth gets the same extra block, flush against the right
		// end.
		if (viewWidth % columnWidth != 0) {
			topBlocks.add(new RectF(viewWidth - columnWidth, 0, viewWidth, edgeHeight));
			bottomBlocks.add(new RectF(viewWidth - columnWidth, viewHeight - edgeHeight, viewWidth, viewHeight));
		}
		
		// In each quad, corners 1 and 2 sit on the top row and corners 3 and 4 on the bottom row.
		Quad topLeftQuad = new Quad(2 * edgeWidth, 2 * edgeHeight, 3 * edgeWidth, 2 * edgeHeight, viewWidth - (2 * edgeWidth),
				viewHeight - (2 * edgeHeight), viewWidth - (3 * edgeWidth), viewHeight - (2 * edgeHeight));
		
		Quad topRightQuad = new Quad(viewWidth - (2 * edgeWidth), 2 * rowHeight, viewWidth - (3 * edgeWidth), 2 * rowHeight,
				2 * edgeWidth, viewHeight - (2 * rowHeight), 3 * edgeWidth, viewHeight - (2 * rowHeight));
		
		buildDiagonal(topLeftQuad, topLeftStrips, topLeftLine);
		buildDiagonal(topRightQuad, topRightStrips, topRightLine);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		// Returning true for ACTION_DOWN keeps the MOVE and UP events coming, but the down point
		// itself is not erased.
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The listener is checked only when a gesture ends, and once all lists are empty it
			// fires again after every later gesture.
			eraseAt(x, y);
			checkAllCleared();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only the latest point of each move event is erased, and batched historical points
			// are not visited.
			eraseAt(x, y);
			break;
		default:
			return super.onTouchEvent(event);
		}
		return true;
	}
	
	public void setListener(BlocksClearedListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Storage structure for storing quadrilateral.
	 *
	 */
	private class Quad {
		/**
		 * Corners are kept in drawing order. The bounds feed invalidation and the strip search.
		 */
		float x1, y1, x2, y2, x3, y3, x4, y4;
		float minY, maxY, minX, maxX;
		
		Quad(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
			this.x1 = x1;
			this.y1 = y1;
			this.x2 = x2;
			this.y2 = y2;
			this.x3 = x3;
			this.y3 = y3;
			this.x4 = x4;
			this.y4 = y4;
			computeBounds();
		}
		
		private void computeBounds() {
			minY = y1;
			if (y2 < y1) minY = y2;
			if (y3 < minY) minY = y3;
			if (y4 < minY) minY = y4;
			minX = x1;
			if (x2 < x1) minX = x2;
			if (x3 < minX) minX = x3;
			if (x4 < minX) minX = x4;
			maxY = y1;
			if (y2 > y1) maxY = y2;
			if (y3 > maxY) maxY = y3;
			if (y4 > maxY) maxY = y4;
			maxX = x1;
			if (x2 > x1) maxX = x2;
			if (x3 > maxX) maxX = x3;
			if (x4 > maxX) maxX = x4;
		}
	}
}
