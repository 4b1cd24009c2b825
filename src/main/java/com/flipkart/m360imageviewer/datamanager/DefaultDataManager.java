/*
 * Builds a linked grid of CellNodes as image downloads succeed and tracks a current node for
 * navigation. Each successful coordinate becomes a node in a row-by-column array and is spliced
 * into the horizontal and vertical chains next to its nearest loaded neighbours, so moves skip
 * cells that have not loaded. loadData and getDataCoordinate walk from the current node by an
 * offset, and move() shifts the current node and tells move listeners. setCurrentVisibleNode
 * either picks an existing node or records a coordinate, which addCoordinate adopts when that cell
 * arrives.
 */
package com.flipkart.m360imageviewer.datamanager;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.grid.CellNode;
import app.grid.Coordinate;
import app.imageviewer.ImageDataSource;

public class DefaultDataManager implements ImageDataSource.DownloadListener2, DataManager {

   protected CellNode currentNode;
   protected Coordinate currentCoordinate;
   protected ImageDataSource imageLoader;
   protected CellNode[][] nodeGrid;
   protected int rowCount;
   protected int columnCount;

   protected List<DataAvailableListener> dataAvailableListeners;
   protected List<MoveListener> moveListeners;

   /**
    * The grid is sized once from the data source's row and column counts; any coordinate added
    * later must fall inside it, or the array access throws.
    */
   public DefaultDataManager(ImageDataSource imageDataSource) {
      this.imageLoader = imageDataSource;
      rowCount = imageLoader.getDataRowCount();
      columnCount = imageLoader.getDataColumnCount();
      nodeGrid = new CellNode[rowCount][columnCount];
   }

   /**
    * Follows links moveOffset times. Coming back to the start node means the chain looped round,
    * and null is returned. An offset of 0, or no current node, returns the current node itself.
    */
   private CellNode walkNodes(int direction, int moveOffset) {
      CellNode node = currentNode;
      if (node != null) {
         for (int i = 0; i < moveOffset; i++) {
            node = getNodeInDirection(node, direction);
            if (node == currentNode) {
               return null;
            }
         }
      }
      return node;
   }

   /**
    * The node is stored and linked before the current-node check runs, so listeners notified
    * afterwards see the final current node.
    */
   protected void addCoordinate(Coordinate coordinate) {
      CellNode node = new CellNode(coordinate);
      nodeGrid[coordinate.getRow()][coordinate.getCol()] = node;
      linkNewNodeInCol(coordinate, node);
      linkNewNodeInRow(coordinate, node);

      final CellNode currentNode = this.currentNode;
      // With no requested coordinate the first node to arrive becomes current; otherwise only the
      // node matching the recorded coordinate does.
      if (currentNode == null && currentCoordinate == null) {
         this.currentNode = node;
      } else if (currentNode == null && coordinate.equals(currentCoordinate)) {
         this.currentNode = node;
      }

      notifyDataLoad(coordinate);
   }

   @Override
   public void addDataAvailableListener(DataAvailableListener dataAvailableListener) {
      // The list is created on first use, and a listener already present is not added twice.
      if (dataAvailableListeners == null) {
         dataAvailableListeners = new ArrayList<>();
      }
      if (!dataAvailableListeners.contains(dataAvailableListener)) {
         dataAvailableListeners.add(dataAvailableListener);
      }
   }

   @Override
   public void addMoveListener(MoveListener moveListener) {
      if (moveListeners == null) {
         moveListeners = new ArrayList<>();
      }
      if (!moveListeners.contains(moveListener)) {
         moveListeners.add(moveListener);
      }
   }

   /**
    * Splices newNode between attachedNode and its old south neighbour; attachedNode.south must be
    * non-null, as it is dereferenced through newNode. The other three attach methods do the same
    * on their own axes.
    */
   protected void attachNodeToBottom(CellNode attachedNode, CellNode newNode) {
      newNode.south = attachedNode.south;
      attachedNode.south = newNode;
      newNode.south.north = newNode;
      newNode.north = attachedNode;
   }

   protected void attachNodeToLeft(CellNode attachedNode, CellNode newNode) {
      newNode.west = attachedNode.west;
      attachedNode.west = newNode;
      newNode.west.east = newNode;
      newNode.east = attachedNode;
   }

   protected void attachNodeToRight(CellNode attachedNode, CellNode newNode) {
      newNode.east = attachedNode.east;
      attachedNode.east = newNode;
      newNode.east.west = newNode;
      newNode.west = attachedNode;
   }

   protected void attachNodeToTop(CellNode attachedNode, CellNode newNode) {
      newNode.north = attachedNode.north;
      attachedNode.north = newNode;
      newNode.north.south = newNode;
      newNode.south = attachedNode;
   }

   @Override
   public Coordinate getCurrentFrameCoordinate() {
      return currentNode != null ? currentNode.getCoordinate() : null;
   }

   @Override
   public int getDataColumnCount() {
      return columnCount;
   }

   @Override
   public Coordinate getDataCoordinate(int direction, int moveOffset) {
      final CellNode targetNode = walkNodes(direction, moveOffset);
      return targetNode != null ? targetNode.getCoordinate() : null;
   }

   @Override
   public int getDataRowCount() {
      return rowCount;
   }

   /**
    * Unknown direction codes throw IllegalArgumentException rather than returning null.
    */
   protected CellNode getNodeInDirection(CellNode node, int direction) {
      switch (direction) {
         case 3: // bottom
            return node.south;

         case 0: // left
            return node.west;

         case 1: // right
            return node.east;

         case 2: // top
            return node.north;

         default:
            throw new IllegalArgumentException(" Given Directions is not supported");
      }
   }

   /**
    * Links the node along its row, east and west: first after the nearest loaded cell to its left,
    * else before the nearest to its right. Example: with cells at columns 1 and 4 loaded, a new
    * cell at 3 scans 2 (empty), then 1, and goes right of 1, between 1 and 4.
    */
   protected void linkNewNodeInCol(Coordinate coordinate, CellNode node) {
      boolean nodeAdded = false;
      CellNode attachedNode;
      for (int i = coordinate.getCol() - 1; i >= 0; i--) {
         attachedNode = nodeGrid[coordinate.getRow()][i];
         if (attachedNode != null) {
            nodeAdded = true;
            attachNodeToRight(attachedNode, node);
            break;
         }
      }

      if (!nodeAdded) {
         int size = columnCount;
         for (int i = coordinate.getCol() + 1; i < size; i++) {
            attachedNode = nodeGrid[coordinate.getRow()][i];
            if (attachedNode != null) {
               attachNodeToLeft(attachedNode, node);
               return;
            }
         }
      }
   }

   /**
    * Same scheme along the column: below the nearest loaded cell above it, else above the nearest
    * one below.
    */
   protected void linkNewNodeInRow(Coordinate coordinate, CellNode node) {
      boolean nodeAdded = false;
      CellNode attachedNode;
      for (int i = coordinate.getRow() - 1; i >= 0; i--) {
         attachedNode = nodeGrid[i][coordinate.getCol()];

         if (attachedNode != null) {
            nodeAdded = true;
            attachNodeToBottom(attachedNode, node);
            break;
         }
      }

      if (!nodeAdded) {
         final int size = rowCount;
         for (int i = coordinate.getRow() + 1; i < size; i++) {
            attachedNode = nodeGrid[i][coordinate.getCol()];
            if (attachedNode != null) {
               attachNodeToTop(attachedNode, node);
               return;
            }
         }
      }
   }

   /**
    * Load data into ImageView.
    */
   @Override
   public Coordinate loadData(ImageView targetView, int direction, int moveOffset) {
      // The image is loaded only when the walk finds a node; null means the offset looped back or
      // there is no current node.
      final CellNode targetNode = walkNodes(direction, moveOffset);
      if (targetNode != null) {
         imageLoader.loadImage(targetView, targetNode.getCoordinate());
         return targetNode.getCoordinate();
      }
      return null;
   }

   @Override
   public boolean move(int direction) {
      if (currentNode != null) {
         currentNode = getNodeInDirection(currentNode, direction);
         notifyMove(currentNode.getCoordinate(), direction);
      }
      return true;
   }

   protected void notifyDataLoad(Coordinate coordinate) {
      if (dataAvailableListeners != null) {
         for (DataAvailableListener listener : dataAvailableListeners) {
            // isVisible is worked out from the current node at notify time, so a newly adopted
            // current node reports true.
            listener.onDataAvailable(coordinate, currentNode != null && currentNode.getCoordinate().equals(coordinate));
         }
      }
   }

   protected void notifyMove(Coordinate coordinate, int direction) {
      if (moveListeners != null) {
         for (MoveListener listener : moveListeners) {
            listener.onMove(coordinate, direction);
         }
      }
   }

   @Override
   public void onSuccess(Coordinate coordinate) {
      addCoordinate(coordinate);
   }

   @Override
   public void onFailed(Coordinate coordinate) {
   }

   @Override
   public void removeDataAvailableListener(DataAvailableListener dataAvailableListener) {
      if (dataAvailableListeners != null) {
         dataAvailableListeners.remove(dataAvailableListener);
      }
   }

   @Override
   public void removeMoveListener(MoveListener moveListener) {
      if (moveListeners != null) {
         moveListeners.remove(moveListener);
      }
   }

   /**
    * If the cell is not loaded yet its coordinate is recorded, and addCoordinate makes it current
    * once it arrives and no current node exists.
    */
   protected void setCurrentVisibleNode(int row, int col) {
      if (nodeGrid[row][col] == null) {
         currentCoordinate = new Coordinate(row, col);
      } else {
         currentNode = nodeGrid[row][col];
      }
   }
}
