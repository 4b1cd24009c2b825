/*
 * Extends the node chain with cacheCount cached nodes laid out ahead of the visible node in the
 * scroll direction. Moving on in the same direction steps to the next node, recycles the one left
 * behind to the far end and loads it cacheCount+1 cells ahead; a new direction relinks or reverses
 * the chain and reloads every node.
 */
package com.flipkart.m360imageviewer.viewcache;

import com.flipkart.m360imageviewer.GridDirections;
import com.flipkart.m360imageviewer.M360ImageViewer;
import app.grid.CellView;
import app.grid.Coordinate;

public class SequentialViewCache extends NodeViewCache {

  protected int cacheCount;

  public SequentialViewCache(int cacheCount) {
    this.cacheCount = cacheCount;
  }

  @Override
  void onDirectionChanged(int direction) {
    CellView lastNode = currentNode;

    // A turn onto another axis relinks the chain from currentNode; a reversal makes the far end
    // visible, from which the chain already extends the new way.
    if (GridDirections.isAxisChanged(lastDirection, direction)) {
      changeLinkDirection(currentNode, lastDirection, direction);
    } else {
      currentNode = getLastNode(currentNode, lastDirection);
    }

    if (currentNode != lastNode) {
      // carry over the drawable shown by the last node
      currentNode.getImageView().setImageDrawable(lastNode.getImageView().getDrawable());
      currentNode.showView();
      lastNode.hideView();
    }
    loadInitialData(direction);
  }

  protected void loadInitialData(int direction) {
    for (int i = 0; i <= cacheCount; i++) {
      // During a change lastDirection still holds the old value, so with cacheCount 2 distances
      // 0,1,2 load offsets 1,2,3 instead of 0,1,2.
      int dataOffset = (lastDirection != direction) ? (i + 1) : i;
      loadData(getNodeAtDistance(currentNode, direction, i), direction, dataOffset);
    }
    currentNode.showView();
  }

  @Override
  public boolean move(int direction) {
    boolean status = true;

    if (cacheCount > 0) {
      if (lastDirection == direction) {
        CellView prevNode = currentNode;
        status = moveVisibleView(direction);
        if (status) {
          repositionNode(currentNode, 1, GridDirections.getOppositeDirection(direction), direction);
          loadData(prevNode, direction, cacheCount + 1);
        }
      } else {
        onDirectionChanged(direction);
      }

      if (status) {
        lastDirection = direction;
      }
    } else {
      // With no cached nodes the single node is reloaded one cell ahead and lastDirection stays
      // unchanged.
      loadData(currentNode, direction, 1);
    }
    return status;
  }

  @Override
  public void onDataAvailable(Coordinate coordinate, boolean isRemote) {
    Coordinate nodeCoordinates = viewAdapter.getCurrentFrameCoordinate();
    if (nodeCoordinates != null) {
      // Only a coordinate sharing the current frame's row or column triggers a full reload.
      if (coordinate.getRow() == nodeCoordinates.getRow() || coordinate.getCol() == nodeCoordinates.getCol()) {
        loadInitialData(viewAdapter.getLastScrollDirection());
      }
    }
  }

  @Override
  public void setViewAdapter(M360ImageViewer.ViewAdapter viewAdapter) {
    // The parent must run first so viewAdapter and lastDirection are set; the chain gets
    // cacheCount+1 nodes.
    super.setViewAdapter(viewAdapter);
    currentNode = createCacheViews(null, viewAdapter.getLastScrollDirection(), cacheCount);
    loadInitialData(viewAdapter.getLastScrollDirection());
  }
}
