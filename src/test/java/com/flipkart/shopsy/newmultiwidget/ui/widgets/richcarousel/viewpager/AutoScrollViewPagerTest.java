/*
 * Drives AutoScrollViewPager on Robolectric's main looper, advancing its clock so the pager's
 * scheduled swipes fire. pagerOf builds a pager on a minimal adapter of plain Views. The first
 * test runs the timer, sends a touch and checks the page no longer moves. The second calls
 * swipeRight directly on the last page and on a single page. The third lays out an empty
 * InfiniteCarouselPagerAdapter and checks that no child is made.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The carousel pager's own timer: it pages forward, wraps to the first page, and a touch stops it. */
@RunWith(RobolectricTestRunner.class)
public class AutoScrollViewPagerTest {

    /**
     * Each page is a bare View added to the container and returned as its own key, which is why
     * isViewFromObject compares by identity. destroyItem must remove that same View or the pager
     * keeps stale children.
     */
    private static AutoScrollViewPager pagerOf(int pages) {
        AutoScrollViewPager pager = new AutoScrollViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return pages; }
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }
            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return pager;
    }

    @Test
    public void swipesOnItsTimerWrapsAndStopsOnTouch() {
        AutoScrollViewPager pager = pagerOf(3);
        // With a 1000 ms duration, one second of looper time is expected to move the pager from
        // page 0 to page 1.
        pager.setAutoSwipeDuration(1000);
        pager.setIsAutoSwipeEnabled(true);
        pager.startAutoSwipe();
        // getTriggeredBy reads 0 while the timer drives the pager; the touch below changes it to
        // 1.
        assertEquals(0, pager.getTriggeredBy());

        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());
        // Five more seconds run several more swipes, and where they end depends on wrapping, so
        // only the page reached is kept for the comparison after the touch.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        int afterRun = pager.getCurrentItem();

        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN at (0,0) sent through dispatchTouchEvent is the touch that stops the
        // timer.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(1, pager.getTriggeredBy());
        // Ten seconds would be ten swipes at 1000 ms if the timer were still running, so the page
        // staying at afterRun shows it stopped.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(afterRun, pager.getCurrentItem());
    }

    @Test
    public void lastPageWrapsToFirstAndASinglePageStays() {
        AutoScrollViewPager pager = pagerOf(3);
        // Passing false skips the smooth scroll, so the pager sits at index 2, the last of three
        // pages, at once.
        pager.setCurrentItem(2, false);
        // From index 2 of 3 the next index would be 3, past the end, so it wraps to 0.
        pager.swipeRight();
        assertEquals(0, pager.getCurrentItem());

        AutoScrollViewPager single = pagerOf(1);
        // With one page, the next index wraps straight back to 0.
        single.swipeRight();
        assertEquals(0, single.getCurrentItem());
    }

    @Test
    public void anEmptyInfiniteCarouselLaysOutWithoutAPage() {
        AutoScrollViewPager pager = new AutoScrollViewPager(RuntimeEnvironment.getApplication());
        // The adapter gets an empty item list, and its config carries the same 400 and 200 as the
        // exact measure specs below.
        pager.setAdapter(new InfiniteCarouselPagerAdapter(null, null, null, "carousel",
                Collections.emptyList(), new CarouselConfig(400, 200)));
        // Measure and layout are where the pager creates page children, so the empty adapter must
        // pass through them without throwing and without adding a child.
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 400, 200);

        assertEquals(0, pager.getAdapter().getCount());
        assertEquals(0, pager.getChildCount());
    }
}
