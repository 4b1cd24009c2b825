/*
 * Walks the sorted children once. Each child inside the window gets a cross-axis coordinate from
 * resolveOffset, then a scroll-axis coordinate from placeSpan, which also records the space the
 * child takes. The spans map is the state these helpers share. It grows child by child and is
 * emptied when layout returns, so passes never see each other's data.
 */
package com.flipkart.reactuimodules.reusableviews.absolutelayoutcontainer;

import android.view.View;

import java.util.ArrayList;
import java.util.TreeMap;

import app.view.layout.Range;

/**
 * Packs the visible children so that they don't overlap, keeping track of which cross-axis
 * ranges are occupied up to which position along the scroll axis.
 */
public class IntervalLayout {
    /**
     * Keys are extents across the scroll axis (x ranges when vertical, y ranges when horizontal);
     * values are the scroll-axis extent occupied there.
     */
    private TreeMap<Range, Range> spans;

    public IntervalLayout() {
        spans = new TreeMap<>();
    }

    /**
     * A zero-length extent, such as one left by a split at an exact edge, takes no space.
     */
    private void addIfNonEmpty(Range bounds, Range span) {
        if(bounds.getStart() != bounds.getEnd()) {
            spans.put(bounds, span);
        }
    }

    /**
     * Comparisons are strict: with a window of 0..800, a child spanning 800..900 or ending exactly
     * at 0 is skipped.
     */
    private boolean isInWindow(View view, boolean horizontal, long from, long to) {
        if(horizontal && view.getRight() > from && view.getLeft() < to) {
            return true;
        }

        return !horizontal && (view.getBottom() > from && view.getTop() < to);
    }

    private void  removeSpan(Range span) {
        spans.remove(span);
    }

    /**
     * Every still-stored range that crosses the child's bounds pushes the result to the largest
     * end among them, which can lie before the child's own position. An identical range is
     * overwritten and ends the scan, while others are trimmed by splitSpan. With no overlap, the
     * child keeps its own coordinate.
     */
    private int placeSpan(ArrayList<Range> orderedSpans, boolean horizontal, int pos, int offset, int w, int h) {
        int size = horizontal ? w : h;
        Range bounds = horizontal ? new Range(offset, offset + h) : new Range(pos, pos + w);
        int maxOccupiedPos = -1;
        for(int i=0; i < orderedSpans.size(); i++) {
            Range currentBounds = orderedSpans.get(i);
            Range currentSpan = spans.get(currentBounds);
            // Keys removed by an earlier split are still present in the snapshot.
            if(currentSpan == null) continue;
            if(bounds.intersects(currentBounds)) {
                maxOccupiedPos = Math.max(maxOccupiedPos, currentSpan.getEnd());
                if(bounds.equals(currentBounds)) {
                    // Vertical example: a child at x 0..100 with height 50 meets stored [0,100)
                    // holding 0..80; the entry becomes 80..130 and 80 is returned.
                    putSpan(bounds, new Range(maxOccupiedPos, maxOccupiedPos + size));
                    return maxOccupiedPos;
                } else {
                    splitSpan(bounds, currentBounds, currentSpan);
                }
            }
        }
        if(maxOccupiedPos < 0) {
            maxOccupiedPos = horizontal ? pos : offset;
        }
        addIfNonEmpty(bounds, new Range(maxOccupiedPos, maxOccupiedPos + size));
        return maxOccupiedPos;
    }

    // Picks the cross-axis position for a child, moving it past occupied ranges where needed
    private int resolveOffset(ArrayList<Range> orderedSpans, boolean horizontal, int pos, int offset) {
        int posA = horizontal ? offset : pos;
        int posB = horizontal ? offset : pos;
        int currentPos = horizontal ? pos : offset;
        for(int i=0; i < orderedSpans.size(); i++) {
            Range currentBounds = orderedSpans.get(i);
            Range currentSpan = spans.get(currentBounds);
            // Spans ending at or before the child's scroll-axis position cannot collide with it.
            if(currentSpan == null || currentPos >= currentSpan.getEnd()) continue;
            // When the original coordinate lies past this range, the candidate becomes the range's
            // end; for example, left 150 with bounds [0,100) yields 100.
            if(posA >= currentBounds.getEnd()) {
                posB = currentBounds.getEnd();
                continue;
            }
            int shiftDownDistance = currentPos - currentSpan.getStart();
            int shiftUpDistance = currentPos - currentSpan.getEnd();
            if(posA >= currentBounds.getStart() && posA < currentBounds.getEnd() && Math.abs(shiftDownDistance) <= Math.abs(shiftUpDistance)) {
                posB = posA;
            }
            int fromStart = posB - currentBounds.getStart();
            int fromEnd = posB - currentBounds.getEnd();
            if(Math.abs(fromStart) >= Math.abs(shiftDownDistance) && Math.abs(fromEnd) < Math.abs(shiftUpDistance)) {
                posB = Math.max(posB, currentBounds.getEnd());
            }
        }
        return posB;
    }

    private void putSpan(Range bounds, Range span) {
        spans.put(bounds, span);
    }

    /**
     * Removes the child's bounds from an overlapping stored range and keeps the old span on what
     * remains: [0,100) minus [30,60) leaves [0,30) and [60,100). A partial overlap keeps only the
     * part before or after the child's bounds, chosen by Range's ordering.
     */
    private void splitSpan(Range bounds, Range currentBounds, Range currentSpan) {
        if(bounds.contains(currentBounds)) {
            removeSpan(currentBounds);
        } else if(currentBounds.contains(bounds)) {
            removeSpan(currentBounds);
            addIfNonEmpty(new Range(currentBounds.getStart(), bounds.getStart()), currentSpan);
            addIfNonEmpty(new Range(bounds.getEnd(), currentBounds.getEnd()), currentSpan);
        } else if (currentBounds.compareTo(bounds) < 0) {
            removeSpan(currentBounds);
            addIfNonEmpty(new Range(currentBounds.getStart(), bounds.getStart()), currentSpan);
        } else {
            removeSpan(currentBounds);
            addIfNonEmpty(new Range(bounds.getEnd(), currentBounds.getEnd()), currentSpan);
        }
    }

    public void layout(ArrayList<View> children, boolean horizontal, long minOnScreenPos, long maxOnScreenPos) {
        for (int i = 0; i < children.size(); i++) {
            View child = children.get(i);
            int h = child.getHeight();
            int w = child.getWidth();
            int top = child.getTop();
            int left = child.getLeft();
            // Copied for each child because placement edits the key set, which would break
            // iteration over the live view.
            ArrayList<Range> orderedSpans = new ArrayList<Range>(spans.keySet());
            if(!isInWindow(child, horizontal, minOnScreenPos, maxOnScreenPos)) {
                continue;
            }
            int x;
            int y;
            if(horizontal) {
                y = resolveOffset(orderedSpans, horizontal, left, top);
                x = placeSpan(orderedSpans, horizontal, left, y, w, h);
            } else {
                x = resolveOffset(orderedSpans, horizontal, left, top);
                y = placeSpan(orderedSpans, horizontal, x, top, w, h);
            }
            // Skipping unchanged children avoids needless layout calls.
            if((y != top || x != left)) {
                child.layout(x, y, x + w, y + h);
            }
        }

        spans.clear();
    }
}
