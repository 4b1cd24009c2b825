/*
 * Keeps a chain of CellView nodes, doubly linked through their north, south, east and west fields,
 * and shows one of them (currentNode) while the others hold data for cells ahead. Integer
 * directions 0 to 3 pick a link pair: 0 uses north, 1 south, 2 east and 3 west, and the attach,
 * detach, lookup and move methods all use this mapping. move calls onDirectionChanged for a new
 * direction, then steps currentNode one link if that neighbour has data. The helpers build chains
 * from adapter-created views, walk them, move a node to another end, turn a chain onto another
 * link pair and fill nodes through the adapter.
 */
package com.flipkart.m360imageviewer.viewcache;

import com.flipkart.m360imageviewer.GridDirections;
import com.flipkart.m360imageviewer.M360ImageViewer;
import app.grid.CellView;
import app.grid.Coordinate;

public abstract class NodeViewCache implements ViewCache {

  /**
   * Direction of the last successful move, seeded from the adapter; move compares against it to
   * detect a change.
   */
  protected int        lastDirection;
  /**
   * The visible node; stays null until a subclass builds a chain, and moveVisibleView then refuses
   * to move.
   */
  protected CellView   currentNode;
  protected M360ImageViewer.ViewAdapter viewAdapter;

  // directions: 0 = left, 1 = right, 2 = top, 3 = bottom
  protected void attachNodeInDirection(final CellView node, final CellView newNode, final int direction) {

    // Any value outside 0 to 3 leaves both nodes unchanged.
    switch (direction) {
      case 0:
        attachNodeToLeft(node, newNode);
        break;
      case 1:
        attachNodeToRight(node, newNode);
        break;
      case 2:
        attachNodeToTop(node, newNode);
        break;
      case 3:
        attachNodeToBottom(node, newNode);
        break;
      default:
        break;
    }
  }

  protected void attachNodeToBottom(final CellView node, final CellView viewRef) {
    // Splices viewRef in between node and node's former west neighbour, so a chain is extended
    // rather than cut.
    viewRef.west = node.west;
    node.west = viewRef;

    // At a chain end the former neighbour is null, and only the two links between node and viewRef
    // are set.
    if (viewRef.west != null) {
      viewRef.west.east = viewRef;
    }
    viewRef.east = node;
  }

  protected void attachNodeToLeft(final CellView node, final CellView viewRef) {
    // Same splice on the north/south pair: viewRef ends up north of node.
    viewRef.north = node.north;
    node.north = viewRef;

    if (viewRef.north != null) {
      viewRef.north.south = viewRef;
    }
    viewRef.south = node;
  }

  protected void attachNodeToRight(final CellView node, final CellView viewRef) {
    // Same splice with viewRef south of node.
    viewRef.south = node.south;
    node.south = viewRef;

    if (viewRef.south != null) {
      viewRef.south.north = viewRef;
    }
    viewRef.north = node;

  }

  protected void attachNodeToTop(final CellView node, final CellView viewRef) {
    // Same splice with viewRef east of node.
    viewRef.east = node.east;
    node.east = viewRef;

    if (viewRef.east != null) {
      viewRef.east.west = viewRef;
    }
    viewRef.west = node;
  }

  boolean moveToBottomView() {

    // A missing neighbour or one without data blocks the move and leaves currentNode unchanged;
    // the new view is shown before the old one is hidden.
    if ((currentNode.west != null) && currentNode.west.isDataAvailable()) {
      currentNode.west.showView();
      currentNode.hideView();
      currentNode = currentNode.west;
      return true;
    }

    return false;
  }

  boolean moveToLeftView() {

    if ((currentNode.north != null) && currentNode.north.isDataAvailable()) {
      currentNode.north.showView();
      currentNode.hideView();
      currentNode = currentNode.north;
      return true;
    }
    return false;
  }

  protected void changeLinkDirection(final CellView startingNode,
                                   final int fromDirection, final int toDirection) {
    // Cuts each hop along fromDirection and re-attaches the next node in toDirection, so a chain
    // A-B-C linked north becomes A-B-C linked east with the same head.
    CellView refNode = startingNode;
    CellView nextRefNode = getNodeInDirection(refNode, fromDirection);

    while (nextRefNode != null) {
      detachNodeInDirection(refNode, fromDirection);
      attachNodeInDirection(refNode, nextRefNode, toDirection);
      refNode = nextRefNode;
      nextRefNode = getNodeInDirection(refNode, fromDirection);
    }
  }

  /**
   * With a null start a fresh head is made, so count 2 yields three nodes; each new node attaches
   * to the previous new one, growing the chain outward.
   */
  protected CellView createCacheViews(final CellView startingNode, final int direction, final int count) {

    CellView headNode;

    if (startingNode == null) {
      headNode = new CellView(viewAdapter.createView());
    } else {
      headNode = startingNode;
    }

    CellView refNode = headNode;
    for (int i = 0; i < count; i++) {
      CellView viewRef = new CellView(viewAdapter.createView());
      attachNodeInDirection(refNode, viewRef, direction);
      refNode = viewRef;
    }
    return headNode;
  }

  boolean moveToRightView() {

    if ((currentNode.south != null) && currentNode.south.isDataAvailable()) {
      currentNode.south.showView();
      currentNode.hideView();
      currentNode = currentNode.south;
      return true;
    }
    return false;
  }

  /**
   * Precondition: node must have a neighbour in that direction, or the dereference throws
   * NullPointerException.
   */
  protected void detachNodeInDirection(final CellView node, final int direction) {
    switch (direction) {
      case 0:
        node.north.south = null;
        node.north = null;
        break;
      case 1:
        node.south.north = null;
        node.south = null;
        break;
      case 2:
        node.east.west = null;
        node.east = null;
        break;
      case 3:
        node.west.east = null;
        node.west = null;
        break;
      default:
        break;
    }
  }

  boolean moveToTopView() {

    if ((currentNode.east != null) && currentNode.east.isDataAvailable()) {
      currentNode.east.showView();
      currentNode.hideView();
      currentNode = currentNode.east;
      return true;
    }
    return false;
  }

  /**
   * Returns startingNode when it has no neighbour that way, and null when startingNode is null.
   */
  protected CellView getLastNode(final CellView startingNode, final int direction) {
    CellView node = startingNode;
    CellView nextNode;

    while (node != null) {
      nextNode = getNodeInDirection(node, direction);
      if (nextNode != null) {
        node = nextNode;
      } else {
        break;
      }
    }
    return node;
  }

  /**
   * Distance 0 returns startingNode; on chain A-B-C, distance 2 gives C and distance 3 gives null.
   */
  protected CellView getNodeAtDistance(final CellView startingNode, final int direction, final int distance) {

    CellView node = startingNode;
    int i = 0;
    while (i < distance) {
      if (node != null) {
        node = getNodeInDirection(node, direction);
      } else {
        break;
      }
      i++;
    }
    return node;
  }

  protected CellView getNodeInDirection(final CellView node, final int direction) {
    switch (direction) {
      case 0:
        return node.north;
      case 1:
        return node.south;
      case 2:
        return node.east;
      case 3:
        return node.west;
    }
    return null;
  }

  protected void loadData(final CellView node, final int direction, final int distance) {
    // Skips null nodes and nodes already holding the coordinate the adapter reports for this
    // direction and distance, so repeated calls do not reload.
    if ((node == null) || ((node.getCoordinate() != null) &&
        node.getCoordinate().equals(viewAdapter.getDataCoordinateAt(direction, distance)))) {
      return;
    }

    // Only off-screen nodes are cleared; the visible node keeps its content while new data loads.
    if (node != currentNode) {
      node.clearData();
    }

    final Coordinate coordinate = viewAdapter.loadData(node.getImageView(), direction,
        distance);
    if (coordinate != null) {
      // update the coordinate only when the adapter returned one
      node.setCoordinate(coordinate);
    }
  }

  @Override
  public boolean move(int direction) {

    // The hook runs before the step so a subclass can relink the chain first.
    if (lastDirection != direction) {
      onDirectionChanged(direction);
    }

    boolean status = moveVisibleView(direction);

    // After a failed step in a new direction, lastDirection is unchanged, so the next call again
    // triggers onDirectionChanged.
    if (status) {

      lastDirection = direction;
    }

    return status;
  }

  protected boolean moveVisibleView(int direction) {

    if (currentNode == null) {
      return false;
    }

    if (direction == 0) {
      return moveToLeftView();
    } else if (direction == 1) {
      return moveToRightView();
    } else if (direction == 2) {
      return moveToTopView();
    } else if (direction == 3) {
      return moveToBottomView();
    }

    return false;
  }

  /**
   * Hook called by move before stepping in a direction other than lastDirection; does nothing
   * here.
   */
  void onDirectionChanged(final int newDirection) {
  }

  @Override
  public void removeViewAdapter() {
    viewAdapter = null;
  }

  protected void repositionNode(final CellView startingNode, int nodeIndex, int fromDirection, int toDirection) {

    // Takes the node nodeIndex links from startingNode along fromDirection, cuts its link facing
    // startingNode, turns its trailing chain if the axis differs, then appends it at the far end
    // of startingNode's chain in toDirection.
    CellView node = getNodeAtDistance(startingNode, fromDirection, nodeIndex);
    if (node != null) {
      detachNodeInDirection(node, GridDirections.getOppositeDirection(fromDirection));
      if (GridDirections.isAxisChanged(fromDirection, toDirection)) {
        changeLinkDirection(node, fromDirection, toDirection);
      }
      attachNodeInDirection(getLastNode(startingNode, toDirection), node, toDirection);
    }
  }

  @Override
  public void setViewAdapter(M360ImageViewer.ViewAdapter viewAdapter) {
    this.viewAdapter = viewAdapter;

    viewAdapter.getRowCount();
    viewAdapter.getColCount();

    // Seeding from the adapter means a first move in that direction does not count as a change.
    this.lastDirection = viewAdapter.getLastScrollDirection();
  }

  @Override
  public abstract void onDataAvailable(final Coordinate coordinate, final boolean isRemote);
}
