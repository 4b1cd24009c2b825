/*
 * Shows one cell of a grid of images in a FrameLayout and steps between cells in four directions:
 * 0 left, 1 right, 2 top, 3 bottom. Touch input goes to a FrameSwitcher, and the FrameSwitcher and
 * an optional Rotator call back into move() through a wrapping ViewInteractionListener. move()
 * checks readiness and edge protection, then either loads the neighbour into the single visible
 * ImageView or hands the step to a ViewCache, and only on success advances the DataManager's
 * current node. Data-arrival callbacks from the DataManager either reload the visible view or go
 * to the cache.
 */
package com.flipkart.m360imageviewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.grid.Coordinate;
import com.flipkart.m360imageviewer.datamanager.DataManager;
import com.flipkart.m360imageviewer.rotator.Rotator;
import com.flipkart.m360imageviewer.switcher.FrameSwitcher;
import com.flipkart.m360imageviewer.viewcache.ViewCache;

public class M360ImageViewer extends FrameLayout implements ViewInteractionListener {

   /**
    * Adapter handed to a ViewCache; each view it creates is added as a child of this layout, and
    * loads go to whatever data manager is set at call time.
    */
   private class DefaultViewAdapter extends DefaultViewInfoReader implements ViewAdapter {

      @Override
      public ImageView createView() {
         return M360ImageViewer.this.createImageView();
      }

      @Override
      public Coordinate loadData(ImageView imageView, int direction, int moveOffset) {
         return dataManager == null ? null : dataManager.loadData(imageView, direction, moveOffset);
      }
   }

   /**
    * Reads the viewer's fields on every call, so it follows later setDataManager and
    * setFrameSwitcher calls; with no data manager it reports 0 rows and columns and null
    * coordinates.
    */
   private class DefaultViewInfoReader implements ViewInfoReader {

      @Override
      public int getColCount() {
         return dataManager == null ? 0 : dataManager.getDataColumnCount();
      }

      @Override
      public Coordinate getCurrentFrameCoordinate() {
         return dataManager == null ? null : dataManager.getCurrentFrameCoordinate();
      }

      @Override
      public Coordinate getDataCoordinateAt(int direction, int moveOffset) {
         return dataManager == null ? null : dataManager.getDataCoordinate(direction, moveOffset);
      }

      @Override
      public int getLastScrollDirection() {
         // 1 = right
         return frameSwitcher == null ? 1 : frameSwitcher.getLastScrollDirection();
      }

      @Override
      public int getRowCount() {
         return dataManager == null ? 0 : dataManager.getDataRowCount();
      }
   }

   public interface ViewAdapter extends ViewInfoReader {
      ImageView createView();
      Coordinate loadData(ImageView imageView, int direction, int moveOffset);
   }

   public interface ViewInfoReader {
      int getRowCount();
      int getColCount();
      Coordinate getCurrentFrameCoordinate();
      Coordinate getDataCoordinateAt(int direction, int moveOffset);
      int getLastScrollDirection();
   }

   protected DataManager                        dataManager;
   protected DataManager.DataAvailableListener  dataLoadListener;
   /**
    * Single display view used when no ViewCache is set; it is kept across cache changes so it can
    * be re-added.
    */
   protected ImageView                          visibleImageView;
   protected FrameSwitcher                      frameSwitcher;
   protected Rotator                            autoRotator;
   /**
    * When set, a step past the first or last column (or, for the Y flag, row) is refused instead
    * of wrapping.
    */
   protected boolean                            protectLoopInX;
   protected boolean                            protectLoopInY;
   protected ViewCache                          viewCacheManager;
   protected ViewInteractionListener            viewInteractionListener;
   /**
    * Gates both move() and touch forwarding; nothing moves until setReady(true).
    */
   protected boolean                            ready;
   protected ViewAdapter                        viewAdapter;
   protected ViewInfoReader                     viewInfoReader;

   public M360ImageViewer(Context context) {
      super(context);
      init();
   }

   public M360ImageViewer(Context context, AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   public M360ImageViewer(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      init();
   }

   public M360ImageViewer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      init();
   }

   /**
    * Every view made here becomes a child immediately, so callers must not add it again.
    */
   protected ImageView createImageView() {
      ImageView imageView = new ImageView(getContext());
      addView(imageView);
      return imageView;
   }

   /**
    * Re-adds the existing view when removeAllViews() detached it, rather than building a second
    * one. The reload does nothing while no data manager is set, as during construction.
    */
   protected void createVisibleImageView() {
      if (visibleImageView == null) {
         visibleImageView = createImageView();
      } else if (visibleImageView.getParent() == null) {
         addView(visibleImageView);
      }
      loadVisibleNodeData();
   }

   public Rotator getAutoRotator() {
      return autoRotator;
   }

   /**
    * Created once and reused, because setDataManager removes it by instance; a fresh listener
    * would not match the registered one. Without a cache only visible data triggers a reload,
    * while a cache receives every arrival.
    */
   protected DataManager.DataAvailableListener getDataLoadListener() {
      if (dataLoadListener == null) {
         dataLoadListener = new DataManager.DataAvailableListener() {
            @Override
            public void onDataAvailable(Coordinate coordinate, boolean isVisible) {
               if (M360ImageViewer.this.viewCacheManager == null) {
                  if (isVisible) {
                     M360ImageViewer.this.loadVisibleNodeData();
                  }
               } else {
                  M360ImageViewer.this.viewCacheManager.onDataAvailable(coordinate, isVisible);
               }
            }
         };
      }
      return dataLoadListener;
   }

   public FrameSwitcher getFrameSwitcher() {
      return frameSwitcher;
   }

   protected ViewAdapter getViewAdapter() {
      if (viewAdapter == null) {
         viewAdapter = new DefaultViewAdapter();
      }
      return viewAdapter;
   }

   public ViewCache getViewCacheManager() {
      return viewCacheManager;
   }

   public ViewInfoReader getViewInfoReader() {
      if (viewInfoReader == null) {
         viewInfoReader = new DefaultViewInfoReader();
      }
      return viewInfoReader;
   }

   /**
    * Wraps this viewer's move() so that collaborators receive the narrow interface rather than the
    * whole view.
    */
   protected ViewInteractionListener getViewInteractionListener() {
      if (viewInteractionListener == null) {
         viewInteractionListener = new ViewInteractionListener() {
            @Override
            public boolean move(int direction) {
               return M360ImageViewer.this.move(direction);
            }
         };
      }
      return viewInteractionListener;
   }

   protected void init() {
      createVisibleImageView();
   }

   /**
    * Example: with protectLoopInX set, current column 0 and direction 0, 0 - 1 = -1 fails the
    * check. With 5 columns, column 4 and direction 1, 5 < 5 fails. Unknown directions, an unset
    * data manager and a missing current coordinate all allow the move.
    */
   protected boolean isAllowedToGoNext(int direction) {
      if (!protectLoopInX && !protectLoopInY) {
         return true;
      }

      if (dataManager == null) {
         return true;
      }

      Coordinate coordinate = dataManager.getCurrentFrameCoordinate();
      if (coordinate == null) {
         return true;
      }

      switch (direction) {
         case 3: // bottom
            return !protectLoopInY || coordinate.getRow() + 1 < dataManager.getDataRowCount();

         case 0: // left
            return !protectLoopInX || coordinate.getCol() - 1 >= 0;

         case 1: // right
            return !protectLoopInX || coordinate.getCol() + 1 < dataManager.getDataColumnCount();

         case 2: // top
            return !protectLoopInY || coordinate.getRow() - 1 >= 0;

         default:
            return true;
      }
   }

   public boolean isProtectLoopInX() {
      return protectLoopInX;
   }

   public boolean isProtectLoopInY() {
      return protectLoopInY;
   }

   public boolean isReady() {
      return ready;
   }

   protected void loadData(int direction, int moveOffset) {
      // Copied to a local so the null check and the call use the same reference.
      DataManager dataManager = this.dataManager;
      if (dataManager != null) {
         dataManager.loadData(visibleImageView, direction, moveOffset);
      }
   }

   protected void loadVisibleNodeData() {
      // direction 1 (right) with no offset loads the current node
      loadData(1, 0);
   }

   @Override
   public boolean move(int direction) {
      if ((ready && dataManager != null) && isAllowedToGoNext(direction)) {
         boolean moveState;
         ViewCache viewCacheManager = this.viewCacheManager;
         if (viewCacheManager == null) {
            // Loads the neighbour one step away before the data manager advances; reversing the
            // order would load two steps ahead. Without a cache the step counts as done.
            loadData(direction, 1);
            moveState = true;
         } else {
            moveState = viewCacheManager.move(direction);
         }
         // The current node advances only when the step succeeded, keeping it in line with what is
         // shown.
         if (moveState) {
            dataManager.move(direction);
         }
         return moveState;
      }

      return false;
   }

   @Override
   @SuppressLint("ClickableViewAccessibility")
   public boolean onTouchEvent(MotionEvent event) {
      FrameSwitcher frameSwitcher = this.frameSwitcher;
      // Once ready, the switcher gets every touch and its result is returned; otherwise the
      // default handling applies.
      if (frameSwitcher != null && ready) {
         return frameSwitcher.touchEvent(event);
      }

      return super.onTouchEvent(event);
   }

   public void setAutoRotator(Rotator autoRotator) {
      // Detaches the old rotator and swaps it for the new one in the frame switcher's listener
      // list, so only one rotator hears user interaction.
      Rotator oldAutoRotator = this.autoRotator;
      if (oldAutoRotator != null) {
         oldAutoRotator.setM360ViewDataLoader(null);
         oldAutoRotator.setViewInfoReader(null);
      }
      if (frameSwitcher != null) {
         frameSwitcher.removeUserInteractionListener(oldAutoRotator);
         frameSwitcher.addUserInteractionListener(autoRotator);
      }
      this.autoRotator = autoRotator;
      if (autoRotator != null) {
         autoRotator.setM360ViewDataLoader(getViewInteractionListener());
         autoRotator.setViewInfoReader(getViewInfoReader());
      }
   }

   public void setDataManager(DataManager dataManager) {
      // The removal is skipped when the listener was never created, so the getter does not build
      // an unregistered instance just to remove it.
      if (this.dataManager != null && dataLoadListener != null) {
         this.dataManager.removeDataAvailableListener(getDataLoadListener());
      }

      this.dataManager = dataManager;

      if (dataManager != null) {
         this.dataManager.addDataAvailableListener(getDataLoadListener());
      }

      // Shows the current node of the new manager, or leaves the view as is when it is null.
      loadVisibleNodeData();
   }

   /**
    * Unhooks the old switcher's callback and rotator listener before wiring the new one, so a
    * replaced switcher cannot drive moves.
    */
   public void setFrameSwitcher(FrameSwitcher frameSwitcher) {
      FrameSwitcher oldFrameSwitcher = this.frameSwitcher;
      if (oldFrameSwitcher != null) {
         oldFrameSwitcher.setM360ViewDataLoader(null);
         if (autoRotator != null) {
            oldFrameSwitcher.removeUserInteractionListener(autoRotator);
         }
      }

      this.frameSwitcher = frameSwitcher;

      if (frameSwitcher != null) {
         frameSwitcher.addUserInteractionListener(autoRotator);
         frameSwitcher.setM360ViewDataLoader(getViewInteractionListener());
      }
   }

   public void setProtectLoopInX(boolean protectLoopInX) {
      this.protectLoopInX = protectLoopInX;
   }

   public void setProtectLoopInY(boolean protectLoopInY) {
      this.protectLoopInY = protectLoopInY;
   }

   public void setReady(boolean ready) {
      this.ready = ready;
   }

   public void setViewCacheManager(ViewCache viewCacheManager) {
      // This also detaches the visible view; the else branch re-adds it when switching back to no
      // cache.
      removeAllViews();
      if (this.viewCacheManager != null) {
         this.viewCacheManager.removeViewAdapter();
      }
      this.viewCacheManager = viewCacheManager;
      if (viewCacheManager != null) {
         viewCacheManager.setViewAdapter(getViewAdapter());
      } else {
         createVisibleImageView();
      }
   }
}
