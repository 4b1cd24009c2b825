/*
 * Contract for a view cache that takes move requests as an interaction listener and data arrivals
 * as a data listener, with an adapter attached and removed.
 */
package com.flipkart.m360imageviewer.viewcache;

import com.flipkart.m360imageviewer.M360ImageViewer;
import com.flipkart.m360imageviewer.ViewInteractionListener;
import com.flipkart.m360imageviewer.datamanager.DataManager;
import app.grid.Coordinate;

public interface ViewCache extends ViewInteractionListener, DataManager.DataAvailableListener {

  @Override
  boolean move(int direction);

  void removeViewAdapter();

  void setViewAdapter(M360ImageViewer.ViewAdapter viewAdapter);

  @Override
  void onDataAvailable(final Coordinate coordinate, final boolean isRemote);
}
