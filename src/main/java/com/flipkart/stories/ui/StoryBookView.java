package com.flipkart.stories.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.cache2.PageCache;
import app.res.Layouts;
import app.story.BaseStoryAdapter;
import app.story2.GestureListener;
import app.story2.StoryClickListener;
import video.playback.PlayerGroupController;

import com.flipkart.stories.utils.DetailViewBehaviour;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.flipkart.stories.utils.GestureUtils;

/**
 * This class is the UI component of the standard book view feature. The view component for
 * each page of the story is maintained out of the view pool, generated from BaseStoryAdapter
 * to reduce the overhead of creation of views repeatedly.
 * <p>
 * It provides controls to prepare old views from view cache pool and keep it ready to be
 * shown few pages ahead. Off screen pages can be created and destroyed as well based on the
 * current position in the book view.
 * <p>
 * This class is responsible of the following tasks
 *
 * <li>Handling the pool of views through PageCache class</li>
 * <li>For each view manages the rendering of the stories data</li>
 * <li>Off Screen pre-render and data bind</li>
 * <li>Handle gesture callbacks on views as well as default layout ones</li>
 * <li>Manage and render detail view bottom sheet when it is supported</li>
 *
 * @param <P> Any StoryPage implementation to manage story page specific actions and list of
 *            view components
 * @param <A> Data adapter class extended from BaseStoryAdapter class to provide story data
 *            specific user interface to this component
 * @see BaseStoryAdapter for details list of methods
 */
public class StoryBookView<P extends StoryBookView.StoryPage, A extends BaseStoryAdapter<P>>
    extends CoordinatorLayout
    implements DetailViewBehaviour.BottomSheetCallback, PageCache.CacheCallbacks<Integer, P>, GestureDetector.OnGestureListener, PositionProvider {

  protected A                                adapter;
  protected int                              currentPosition            = -1;
  protected P                                currentPage;
  protected boolean                          attached                   = false;
  protected boolean                          disableClickPageChange     = false;
  protected int                              maxFramesInScreen          = 3;
  protected int                              offScreenPages             = 1;
  protected LayoutInflater                   layoutInflater;
  protected PageCache<Integer, P>            viewCachePool;
  protected GestureListener                  gestureListener;
  protected DetailPageListener<P>            detailPageListener;
  protected boolean                          detailViewExpanded         = false;
  protected DataSetObserver                  dataObserver;
  private GestureDetector                    gestureDetector;
  private FrameLayout                        pageContainer;
  private PlayerGroupController                 playerGroupManager;
  private boolean                            disableOffScreenPrepare;
  private PlayerGroupController.Playable        playerControls;
  private boolean                            touchPending;
  private ViewGroup                          detailContainer;
  private DetailViewBehaviour<ViewGroup>     detailBehaviour;
  private StoryClickListener                 storyClickListener;
  private int                                groupId                    = -1;

  public StoryBookView(@NonNull Context context) {
    super(context);
    initialise(context);
  }

  public StoryBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initialise(context);
  }

  public StoryBookView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialise(context);
  }

  PlayerGroupController.Playable getPlayerControls() {
    // Built once, so every call to the group manager passes the same Playable for this view.
    if (playerControls == null) {
      playerControls = new PlayerGroupController.Playable() {
        @Override
        public void pause() {
          pauseImpl();
        }

        @Override
        public void play() {
          playImpl();
        }

        @Override
        public void stop(boolean clearObjects) {
          stopImpl();
        }
      };
    }
    return playerControls;
  }

  protected void bindPageContent(P page, int position) {
    if (adapter == null) {
      throw new RuntimeException("Adapter is not yet set.");
    }

    // A page that already holds this position is not bound again. resetContent sets position back
    // to -1, which forces a fresh bind after the cache is reset.
    if (page.position != position) {
      adapter.bindData(position, page);
      page.position = position;
    }
  }

  public void closeDetailView() {
    if (detailBehaviour != null) {
      detailBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);

      if (detailPageListener != null) {
        detailPageListener.onDetailPageStateChanged(getPageForPosition(currentPosition), BottomSheetBehavior.STATE_COLLAPSED);
      }

      // Cleared at once, without waiting for onStateChanged, so taps and touch release treat the
      // sheet as closed right away.
      detailViewExpanded = false;
    }
  }

  protected void createViews(int startPosition) {
    showPageAtPosition(startPosition);

    // Neighbours are prepared right after the first page, unless the caller has turned this off to
    // prepare them itself.
    if (!disableOffScreenPrepare) {
      prepareOffScreenPages(startPosition);
    }
  }

  protected void dataSetChanged() {
    requestLayout();

    // The current page is kept if it still exists in the new data. If the count dropped to
    // currentPosition or below, the view restarts at page 0.
    int nextPosition = 0;
    if (currentPosition != -1 && adapter != null) {
      if (adapter.getCount() > currentPosition) {
        nextPosition = currentPosition;
      }
    }

    createViews(nextPosition);
  }

  public void destroy() {
    if (viewCachePool != null) {
      viewCachePool.clearCache();
    }

    // Pooled pages are released first, then any remaining views are removed. After this the
    // adapter is null, so play, pause and the other adapter-guarded calls do nothing until
    // setAdapter is called again.
    pageContainer.removeAllViews();
    gestureDetector = null;
    viewCachePool = null;
    detailPageListener = null;
    currentPage = null;
    currentPosition = -1;
    playerGroupManager = null;

    if (detailBehaviour != null) {
      detailBehaviour.setBottomSheetCallback(null);
      detailBehaviour = null;
    }

    if (adapter != null) {
      adapter.setStoryDataObserver(null);
    }

    adapter = null;
  }

  protected void destroyView(P page) {
    if (adapter != null) {
      adapter.destroyView(page);
    }

    page.clearContents();
    pageContainer.removeView(page.getRootView());
  }

  public void disableDetailView() {
    if (detailBehaviour != null) {
      detailBehaviour.setEnabled(false);
    }
  }

  public void enableDetailView() {
    if (detailBehaviour != null) {
      detailBehaviour.setEnabled(true);
    }
  }

  public void enableDetailViewFeature() {
    if (detailBehaviour == null) {
      // Inflated and added only once; later calls keep the existing sheet.
      detailContainer = (ViewGroup) layoutInflater.inflate(Layouts.detail_view_layout, this, false);
      addView(detailContainer);
      detailBehaviour = DetailViewBehaviour.from(detailContainer);
      detailBehaviour.setBottomSheetCallback(this);
      detailBehaviour.setEnabled(true);
    }
  }

  @Nullable
  public A getAdapter() {
    return adapter;
  }

  @Override
  public int getCurrentPosition() {
    return currentPosition;
  }

  @Nullable
  public P getCurrentStoryPage() {
    return getPageForPosition(currentPosition);
  }

  public int getMaxFramesInScreen() {
    return maxFramesInScreen;
  }

  public int getOffScreenPages() {
    return offScreenPages;
  }

  @Nullable
  protected P getPageForPosition(int position) {
    if (adapter == null) {
      throw new RuntimeException("Adapter is not yet set.");
    }

    // The page on screen is returned directly instead of being looked up in the pool again.
    if (position == currentPosition && currentPage != null) {
      return currentPage;
    }

    int pageType = adapter.itemType(position);
    return getViewCachePool().get(pageType, position, position);
  }

  @NonNull
  public PageCache<Integer, P> getViewCachePool() {
    if (viewCachePool == null) {
      viewCachePool = new PageCache<>(maxFramesInScreen, this);
    }
    return viewCachePool;
  }

  public boolean hasNextPageToGo() {
    return adapter != null && (currentPosition + 1) < adapter.getCount();
  }

  public boolean hasPrevPageToGo() {
    return currentPosition > 0;
  }

  protected void initialise(Context context) {
    layoutInflater = LayoutInflater.from(context);
    pageContainer = new FrameLayout(context);
    pageContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    addView(pageContainer);

    gestureDetector = new GestureDetector(context, this);
  }

  public boolean isDetailViewExpanded() {
    return detailViewExpanded;
  }

  public boolean isDisableClickPageChange() {
    return disableClickPageChange;
  }

  public boolean isDisableDefaultOffScreenPagePrepare() {
    return disableOffScreenPrepare;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.attached = true;

    if (adapter != null) {
      // Reattaching returns to the last shown page, or to page 0 if none was shown.
      int startIndex = currentPosition >= 0 ? currentPosition : 0;
      createViews(startIndex);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.attached = false;
  }

  @Override
  public boolean onDown(MotionEvent e) {
    /* This is the very first event on touch so pause the current page */
    pauseImpl();

    /* Marks the touch as pending so playback resumes when the finger is lifted */
    this.touchPending = true;

    if(gestureListener!=null) {
      gestureListener.onDown(currentPosition);
    }
    return false;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    if(gestureListener!=null && e1!=null && e2!=null) {
      int flingDirection = GestureUtils.getFlingDirection(e1, e2, velocityX, velocityY);

      gestureListener.onFling(currentPosition, e1, e2, velocityX, velocityY, flingDirection);
    }
    return false;
  }

  @Override
  public void onLongPress(MotionEvent e) {
    if(gestureListener!=null) {
      gestureListener.onLongPress(currentPosition);
    }
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return false;
  }

  @Override
  public void onShowPress(MotionEvent e) {

  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    if (!disableClickPageChange && ! detailViewExpanded) {
      int screenWidth = getWidth();
      int screenMid = screenWidth/2;
      float clickX = e.getX();
      int position = currentPosition;

      // Taps right of the middle go forward; taps on or left of it go back. The listener gets the
      // position from before the move, and only when a move happened.
      if (clickX > screenMid) {
        if (showNext()) {
          if (gestureListener != null) {
            gestureListener.onTapRight(position);
          }
        }
      } else {
        if (showPrevious()) {
          if (gestureListener != null) {
            gestureListener.onTapLeft(position);
          }
        }
      }
      // The tap is consumed here even when no page change was possible, so the story click
      // listener is not called.
      return true;
    }

    // Reached when tap navigation is switched off or the detail sheet is open.
    if(storyClickListener!=null) {
      storyClickListener.onStoryClick();
    }

    return false;
  }

  @Override
  public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    // Dragging the detail sheet cancels the pending resume, so lifting the finger afterwards does
    // not restart playback.
    touchPending = false;

    if (detailPageListener != null) {
      detailPageListener.onDetailPageSlide(currentPage, slideOffset);
    }
  }

  @Override
  public void onStateChanged(@NonNull View bottomSheet, int newState) {
    detailViewExpanded = newState == BottomSheetBehavior.STATE_EXPANDED;

    if (detailPageListener != null) {
      detailPageListener.onDetailPageStateChanged(currentPage, newState);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if(gestureDetector!=null) {
      gestureDetector.onTouchEvent(event);
    }

    // Playback resumes on release only when the touch began with onDown's pause and the detail
    // sheet is closed.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (adapter != null && !detailViewExpanded && touchPending) {
        playImpl();
        touchPending = false;
      }
    }
    return super.onTouchEvent(event);
  }

  public void openDetailView() {
    // Opening is ignored while the sheet is disabled, which is the case for pages without a detail
    // view.
    if (detailBehaviour != null && adapter!=null && detailBehaviour.enabled) {
      detailBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);

      if(detailPageListener!=null) {
        detailPageListener.onDetailPageStateChanged(getPageForPosition(currentPosition), BottomSheetBehavior.STATE_EXPANDED);
      }

      detailViewExpanded = true;
    }
  }

  public void pause() {
    // With a group manager, playback goes through it under groupId. Without one, the current page
    // is paused directly.
    if (playerGroupManager != null) {
      playerGroupManager.pause(groupId, getPlayerControls());
    }
    else {
      pauseImpl();
    }
  }

  protected void pauseImpl() {
    if (adapter != null) {
      adapter.pause(currentPage);
    }
  }

  public void play() {
    if (playerGroupManager != null) {
      playerGroupManager.play(groupId, getPlayerControls());
    }
    else {
      playImpl();
    }
  }

  protected void playImpl() {
    if (adapter != null) {
      adapter.play(currentPage);
    }
  }

  public void prepareOffScreenPages() {
    prepareOffScreenPages(currentPosition);
  }

  protected void preparePageAtPosition(int position) {
    P page = getPageForPosition(position);
    bindPageContent(page, position);
  }

  public void setAdapter(A adapter) {
    // Setting the same adapter again keeps the current position and pages.
    if(this.adapter == adapter) {
      return;
    }

    // The old adapter stops notifying this view, and the pages it built are released.
    if (this.adapter != null) {
      this.adapter.setStoryDataObserver(null);
      if (viewCachePool != null) {
        viewCachePool.clearCache();
      }
      currentPage = null;
    }

    this.adapter = adapter;

    if(dataObserver == null) {
      dataObserver = new StoryDataObserver();
    }

    this.adapter.setStoryDataObserver(dataObserver);
    // A new adapter always starts from the first page. If the view is not attached yet,
    // onAttachedToWindow builds the views instead.
    currentPosition = -1;

    if (attached) {
      createViews(0);
    }
  }

  public void setCallback(@Nullable DetailPageListener<P> callback) {
    this.detailPageListener = callback;
  }

  public void setCurrentPosition(int toPosition) {
    // Neighbour preparation follows the default setting unless the two-argument form is used.
    setCurrentPosition(toPosition, !disableOffScreenPrepare);
  }

  public void setDisableClickPageChange(boolean disable) {
    this.disableClickPageChange = disable;
  }

  public void setDisableDefaultOffScreenPagePrepare(boolean disableOffScreenPreparation) {
    this.disableOffScreenPrepare = disableOffScreenPreparation;
  }

  public void setGestureCallback(@Nullable GestureListener gestureCallback) {
    this.gestureListener = gestureCallback;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public void setOffScreenPages(int offScreenPages) {
    // Current page plus offScreenPages on each side, so 1 gives 3 and 2 gives 5. Only a pool
    // created after this call gets the new size, since getViewCachePool reads it just once.
    this.maxFramesInScreen = offScreenPages * 2 + 1;
    this.offScreenPages = offScreenPages;
  }

  public void setPlayerGroupManager(PlayerGroupController playerGroupManager) {
    this.playerGroupManager = playerGroupManager;
  }

  public void setStoryClickListener(@Nullable StoryClickListener callback) {
    this.storyClickListener = callback;
  }

  public void setViewCachePool(PageCache<Integer, P> pagesCachePool) {
    this.viewCachePool = pagesCachePool;
  }

  /*
    This method can be overridden to put some logic for related action on last page in next navigation.
    Possible use cases:
      Trigger view animation of current view and start off screen load for next story or move to next story on last page
      and so on. By default does nothing
   */
  protected void noNextPageToGo() {
    /* Nothing */
  }

  /*
    This method can be overridden to put some logic for related action on first page in back navigation.
    Possible use cases:
      Trigger view animation of current view and same way off screen load for previous story or move to previous story on
      first page and so on. By default does nothing
   */
  protected void noPreviousPageToGo() {
    /* Nothing */
  }

  public boolean showNext() {
    if (adapter != null) {
      final int localPosition = currentPosition;
      final int total = adapter.getCount();

      if (hasNextPageToGo()) {
        showPageAtPosition (localPosition + 1);

        if (offScreenPages > 0) {
          // Runs after the move, so currentPosition is already the new page. Moving from 2 to 3
          // with offScreenPages 1 prepares page 4.
          int nextPrepPagePos = currentPosition + offScreenPages;
          if (nextPrepPagePos < total) {
            preparePageAtPosition(nextPrepPagePos);
          }
        }
        return true;
      }
      else {
        noNextPageToGo();
      }
    }
    return false;
  }

  protected void showPageAtPosition(int nextPosition) {
    // Showing the current position again is skipped only while the current page still holds it;
    // after a cache reset its position is -1 and it gets rebound.
    if (nextPosition == currentPosition && currentPage.position == nextPosition) {
      return;
    }

    if (nextPosition >= 0 && (nextPosition + 1 <= adapter.getCount())) {
      P newPage = getPageForPosition(nextPosition);
      P prevPage = currentPage;

      // The adapter is told before currentPosition and currentPage change, so inside this callback
      // they still describe the outgoing page.
      adapter.viewWillMoveToFront(newPage, prevPage);

      currentPosition = nextPosition;
      currentPage = newPage;

      bindPageContent(newPage, nextPosition);

      // The pool can hand back the same page object. In that case visibility, the adapter's
      // did-move callback and the detail sheet are left as they are.
      if (newPage != prevPage) {
        // The sheet is collapsed and emptied before the new page's detail view goes in, so the
        // previous page's view never shows over the new one.
        closeDetailView();

        if (detailContainer != null) {
          detailContainer.removeAllViews();
        }

        newPage.show();

        if (prevPage != null) {
          prevPage.hide();
        }

        adapter.viewDidMoveToFront(newPage, prevPage);

        View detailView = newPage.getDetailView();

        // The sheet is usable only for pages that supply a detail view, and only after
        // enableDetailViewFeature has created the container.
        if (detailContainer != null && detailView != null) {
          detailContainer.addView(detailView);
          enableDetailView();
        }
        else {
          disableDetailView();
        }
      }
    }
    else {
      throw new RuntimeException("StoryView position is not correct.");
    }
  }

  public boolean showPrevious() {
    if (adapter != null) {
      final int localPosition = currentPosition;

      if (hasPrevPageToGo()) {
        showPageAtPosition(localPosition - 1);

        if (offScreenPages > 0) {
          // Moving from 5 to 4 with offScreenPages 1 prepares page 3.
          int nextPrepPagePos = currentPosition - offScreenPages;
          if (nextPrepPagePos >= 0) {
            preparePageAtPosition(nextPrepPagePos);
          }
        }

        return true;
      }
      else {
        noPreviousPageToGo();
      }
    }
    return false;
  }

  public void stop(boolean clearObjects) {
    if (playerGroupManager != null) {
      playerGroupManager.stop(groupId, getPlayerControls(), clearObjects);
    }
    else {
      stopImpl();
    }
  }

  protected void stopImpl() {
    if (adapter != null) {
      adapter.stop(currentPage);
    }
  }

/*
    UI Page controller cache pool data type callback + off screen page prepare methods

 */

  @Override
  public P create(Integer type) {
    P storyPage = adapter.createStoryPage(type, pageContainer);
    // Recorded so getViewType reports which adapter type built the page.
    storyPage.viewType = type;

    // None of the view is visible once created until requested to be shown explicitly.
    storyPage.hide();
    // A pooled page stays in pageContainer until destroyView removes it.
    pageContainer.addView(storyPage.rootView);

    return storyPage;
  }

  protected void prepareOffScreenPages(int startPosition) {
    if (adapter != null) {
      final int total = adapter.getCount();

      /* Next pages */
      int nextPageStartIndex = startPosition + 1;
      // Clamped to the item count. From page 2 with offScreenPages 1 and 10 items, only page 3 is
      // prepared.
      int minOffScreenMaxIndex = Math.min(nextPageStartIndex + offScreenPages, total);

      if (minOffScreenMaxIndex >= nextPageStartIndex) {
        /* Prepare next pages */
        for(int p=nextPageStartIndex; p<minOffScreenMaxIndex; p++) {
          preparePageAtPosition(p);
        }
      }

      /* Previous pages */
      int previousPageToStartIndex = startPosition - 1;
      int minOffScreenMinIndex = Math.max(0, previousPageToStartIndex - offScreenPages);

      if(previousPageToStartIndex >= minOffScreenMinIndex) {
        /* Prepare previous pages */
        for(int p = previousPageToStartIndex; p> minOffScreenMinIndex; p--) {
          preparePageAtPosition(p);
        }
      }
    }
  }

  @Override
  public void releaseCacheObject(Integer type, P page) {
    // Called when the pool drops a page: the adapter releases it first, then its view leaves the
    // container.
    destroyView(page);
  }

  @Override
  public void resetCachePage(Integer type, P page) {
    page.resetContent();
  }

  public void setCurrentPosition(int position, boolean prepareOffScreenPages) {
    if(adapter!=null) {
      int count = adapter.getCount();
      if(position >= 0 && position + 1 <= count) {
        showPageAtPosition(position);

        if (prepareOffScreenPages) {
          prepareOffScreenPages(position);
        }
      }
      else {
        throw new RuntimeException("Position value is out of total data count");
      }
    }
    else {
      throw new RuntimeException("Data adapter is null");
    }
  }

  private class StoryDataObserver extends DataSetObserver {

    @Override
    public void onChanged() {
      // Content changed in place, so cached pages are reset and bound again. onInvalidated keeps
      // the cache as it is.
      getViewCachePool().resetCache();
      dataSetChanged();
    }

    @Override
    public void onInvalidated() {
      dataSetChanged();
    }
  }

  public abstract static class StoryPage {
    protected final   View   rootView;
    protected int viewType;
    /**
     * -1 marks a page that holds no bound data.
     */
    protected int    position = -1;

    public StoryPage(View rootView) {
      this.rootView = rootView;
    }

    void hide() {
      // INVISIBLE rather than GONE keeps hidden pages measured and laid out, so a prepared page
      // can be shown without a new layout pass.
      rootView.setVisibility(View.INVISIBLE);
    }

    void show() {
      rootView.setVisibility(View.VISIBLE);
    }

    @Nullable
    public abstract View getDetailView();

    public int getPosition() {
      return position;
    }

    public View getRootView() {
      return rootView;
    }

    public int getViewType() {
      return viewType;
    }

    /* To be overridden to reset UI contents of the page */
    protected void resetContent() {
      position = -1;
    }

    /* To be overridden to clear any other contents not provided out of this view object
       e.g. Dynamic loaded external API/intent call to gather data, if any ongoing/pending */
    protected void clearContents() {

    }
  }

  public interface DetailPageListener<P> {
    void onDetailPageSlide(P page, float slideOffset);

    void onDetailPageStateChanged(P page, int state);
  }
}
