/*
 * Pager adapter that creates one StoryTheaterFragment per story page model and keeps the live
 * fragments in a position-keyed cache. Before each fragment is built, a transient width stored for
 * that position can raise the model's layout width. setTransientIndices stores those widths and
 * applies one at once to the given position; the others are applied as getItem creates their
 * pages.
 */
package com.flipkart.shopsy.feeds.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.flipkart.shopsy.feeds.StoryTheaterFragment;

import java.util.List;

import wrapper.ValueWrapper;
import app.model17.PageWrapperModel;

public class StoryTheaterPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds only fragments created by getItem and not yet destroyed; getFragment returns null for
     * any other position.
     */
    private SparseArray<StoryTheaterFragment> fragments = new SparseArray<>();
    private List<ValueWrapper<PageWrapperModel>> storyList;
    private SparseIntArray transientIndices;

    public StoryTheaterPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Dropped from the cache as the pager destroys the page, so getFragment stops returning
        // it.
        fragments.remove(position);
    }

    @Override
    public int getCount() {
        if (storyList != null) {
            return storyList.size();
        }
        return 0;
    }

    public StoryTheaterFragment getFragment(int pageId) {
        if(fragments.indexOfKey(pageId) >= 0)
            return fragments.get(pageId);
        return null;
    }

    @Override
    public Fragment getItem(int pos) {
        // Out-of-range positions and missing models yield null instead of a fragment.
        if(!(storyList != null && storyList.size() > pos)) return null;
        ValueWrapper<PageWrapperModel> valueWrapper = storyList.get(pos);
        if(valueWrapper == null || valueWrapper.value == null) return null;
        applyTransientIndex(pos, valueWrapper.value);
        StoryTheaterFragment fragment = StoryTheaterFragment.newInstance(null, valueWrapper.value.screen.content, valueWrapper.value.screen.footerItems, valueWrapper.value.screen.layout, false, null, null);
        fragments.put(pos, fragment);
        return fragment;
    }

    public void setStoryList(
            List<ValueWrapper<PageWrapperModel>> storyList) {
        // Only stores the list; no notification is sent here, so the pager learns the new count
        // only when it is notified separately.
        this.storyList = storyList;
    }

    public void setTransientIndices(int position, SparseIntArray transientIndices) {
        this.transientIndices = transientIndices;
        if(!(storyList != null && position >= 0 && storyList.size() > position)) return;
        ValueWrapper<PageWrapperModel> valueWrapper = storyList.get(position);
        if(valueWrapper == null || valueWrapper.value == null) return;
        applyTransientIndex(position, valueWrapper.value);
    }

    private void applyTransientIndex(int position, PageWrapperModel model) {
        if(transientIndices != null && transientIndices.indexOfKey(position) >= 0 && model != null) {
            // The width only grows, and it is written into the shared model: width 300 with
            // transient 450 becomes 450, with transient 200 it stays 300.
            model.screen.layout.width = Math.max(model.screen.layout.width, transientIndices.get(position));
        }
    }
}
