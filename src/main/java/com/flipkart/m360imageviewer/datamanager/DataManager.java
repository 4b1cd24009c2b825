/*
 * Contract for a grid of image cells with a current cell: it walks and loads cells relative to the
 * current one, steps the current cell, and notifies listeners when cell data arrives and when the
 * current cell moves.
 */
package com.flipkart.m360imageviewer.datamanager;

import android.widget.ImageView;

import app.grid.Coordinate;
import com.flipkart.m360imageviewer.ViewInteractionListener;

public interface DataManager extends ViewInteractionListener {

   interface DataAvailableListener {

      /**
       * isVisible tells whether the coordinate is the current cell.
       */
      void onDataAvailable(Coordinate coordinate, boolean isVisible);
   }

   interface MoveListener {

      void onMove(Coordinate coordinate, int direction);
   }

   void addDataAvailableListener(DataAvailableListener dataAvailableListener);

   void addMoveListener(MoveListener moveListener);

   Coordinate getCurrentFrameCoordinate();

   int getDataColumnCount();

   /**
    * moveOffset counts steps from the current cell in the given direction.
    */
   Coordinate getDataCoordinate(int direction, int moveOffset);

   int getDataRowCount();

   Coordinate loadData(ImageView imageView, int direction, int moveOffset);

   @Override
   boolean move(int direction);

   void removeDataAvailableListener(DataAvailableListener dataAvailableListener);

   void removeMoveListener(MoveListener moveListener);
}
