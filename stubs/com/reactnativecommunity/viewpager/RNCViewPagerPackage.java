// Stand-in for react-native-viewpager's package: its "RNCViewPager" view manager pages through its child views.
package com.reactnativecommunity.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RNCViewPagerPackage implements ReactPackage {
    static class PagesAdapter extends PagerAdapter {
        final List<View> pages = new ArrayList<>();

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * No props, events or commands are exposed here, so JavaScript gets no page-change events and
     * cannot set the page, unlike the real manager.
     */
    static class RNCViewPagerManager extends ViewGroupManager<ViewPager> {
        @Override
        public String getName() {
            return "RNCViewPager";
        }

        @Override
        protected ViewPager createViewInstance(ThemedReactContext reactContext) {
            ViewPager pager = new ViewPager(reactContext);
            pager.setAdapter(new PagesAdapter());
            return pager;
        }

        @Override
        public void addView(ViewPager parent, View child, int index) {
            PagesAdapter adapter = (PagesAdapter) parent.getAdapter();
            adapter.pages.add(index, child);
            adapter.notifyDataSetChanged();
        }

        @Override
        public int getChildCount(ViewPager parent) {
            return ((PagesAdapter) parent.getAdapter()).getCount();
        }

        @Override
        public View getChildAt(ViewPager parent, int index) {
            return ((PagesAdapter) parent.getAdapter()).pages.get(index);
        }

        @Override
        public void removeAllViews(ViewPager parent) {
            PagesAdapter adapter = (PagesAdapter) parent.getAdapter();
            adapter.pages.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.singletonList(new RNCViewPagerManager());
    }
}
