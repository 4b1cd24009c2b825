/*
 * Exposes ReactStoryBookView to React Native as "StoryView". createViewInstance wires each view to
 * a shared media provider, a page cache, a progress bar and a ReactStoryPageAdapter with its own
 * WidgetTrackingManager, and setStoryContent later feeds deserialized story data into that
 * adapter. Commands go first to the parent manager, then to a StoryViewCommandHandler.
 * setStoryContent relies on createViewInstance having set the adapter and tracking manager.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules;

import app.story.BaseStoryAdapter;

import android.view.LayoutInflater;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.feeds.MediaResourceManager;
import com.flipkart.shopsy.feeds.models.StoryData;
import com.flipkart.shopsy.feeds.react.PageChangedListener;
import com.flipkart.shopsy.feeds.adapter.ReactStoryPageAdapter;
import com.flipkart.shopsy.feeds.adapter.StoryPageAdapter;
import com.flipkart.shopsy.feeds.utils.WidgetTrackingManager;
import com.flipkart.shopsy.feeds.view.ReactStoryBookView;
import com.flipkart.shopsy.feeds.view.StoryPageCache;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.stories.ui.MultiProgressBar;

import app.serialization.provider.JsonUtils2;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class StoryViewManager extends ViewGroupManager<ReactStoryBookView> {

    public static String TAG = "StoryView";

    /**
     * Fetched from the application on the first createViewInstance and reused for later views.
     */
    private MediaResourceManager mediaResourceProvider;
    private StoryViewCommandHandler handler = new StoryViewCommandHandler();

    /**
     * The same set instance is handed to every WidgetTrackingManager created by this manager.
     */
    private Set<ImpressionInfo> contentImpressionRecordedSet = new HashSet<>();
    /**
     * Weak keys let an entry go once its view is no longer referenced elsewhere, so dropped views
     * do not keep their tracking manager alive.
     */
    private final Map<ReactStoryBookView, WidgetTrackingManager> trackingManagers = new WeakHashMap<>();

    @Override
    public Map<String, Integer> getCommandsMap() {
        Map<String, Integer> commandMap = handler.getCommandsMap();
        // Adds SET_CURRENT_PAGE with id 101 on top of the handler's map, the same id
        // StoryViewCommandHandler switches on.
        commandMap.put("SET_CURRENT_PAGE", 101);
        return commandMap;
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder builder = MapBuilder.builder();
        // Each page event name is registered with itself as registrationName, so a name "x"
        // becomes {"registrationName": "x"} and JS receives the event under the same prop name.
        for(String name: PageChangedListener.pageEventNames){
            builder.put(name, MapBuilder.of("registrationName", name));
        }
        return builder.build();
    }

    @Override
    public String getName() {
        return TAG;
    }

    @ReactProp(name = "listeners")
    public void setEnabledListeners(ReactStoryBookView storyView, ReadableMap map){
        storyView.setEnabledListeners(map);
    }

    @ReactProp(name = "storyContent")
    public void setStoryContent(ReactStoryBookView story, ReadableMap settings) {
        // A null map, a failed deserialization or a view without an adapter leaves the current
        // pages untouched.
        if (settings != null) {
            ActionJsonMap jsonContent = new ActionJsonMap(settings);
            StoryData storyData = JsonUtils2.getSerializer(story.getContext()).deserializeFeedsStoryContent(jsonContent);
            if (storyData != null) {
                BaseStoryAdapter adapter = story.getAdapter();
                if (adapter != null) {
                    // Add widgetImpressionId into FDP ItemInfo in WidgetTrackingManager
                    WidgetTrackingManager trackingManager = trackingManagers.get(story);
                    // The impression id is set only when it is non-null and non-empty, and only
                    // for a view created by this manager.
                    if (trackingManager != null && storyData.widgetImpressionId !=null && storyData.widgetImpressionId.length() >0){
                        // The tracking manager created for this story's own view.
                        trackingManager.setWidgetImpressionId(new ImpressionInfo(storyData.widgetImpressionId, null, null));
                    }
                    ((StoryPageAdapter)adapter).setPreFetchInBind(false);
                    ((StoryPageAdapter)adapter).setData(storyData.content, storyData.priority);
                    // After the data is replaced, the position is reset to the first page so an
                    // index from the old content is not kept.
                    story.setCurrentPosition(0);
                }
            }
        }
    }

    @Override
    protected ReactStoryBookView createViewInstance(ThemedReactContext reactContext) {

        // The application context must be a FlipkartApplication, otherwise the cast throws.
        if (mediaResourceProvider == null) {
            FlipkartApplication application = (FlipkartApplication) reactContext.getApplicationContext();
            mediaResourceProvider = application.getMediaResourceProvider();
        }
        ReactStoryBookView storyView = new ReactStoryBookView(reactContext);
        storyView.setPlayerGroupManager(mediaResourceProvider.getPlayerGroupManager());
        storyView.setViewCachePool(new StoryPageCache(storyView.getMaxFramesInScreen(), storyView));

        View progressView = LayoutInflater.from(reactContext).inflate(R.layout.react_progress_layout, null);
        storyView.setProgressView(progressView);
        ((MultiProgressBar)progressView.findViewById(R.id.multi_progress_bar)).setNonProgressColor(reactContext.getResources().getColor(R.color.reactStoryProgressBackgroundColor));
        storyView.setDisableClickPageChange(true);

        // FDP
        ReactStoryPageAdapter storyPageAdapter  = new ReactStoryPageAdapter(
                reactContext,
                mediaResourceProvider,
                storyView,
                storyView.getReactEventListener());
        // One per view; setStoryContent looks up the instance created for its own view.
        WidgetTrackingManager widgetFDPAnalyticsManager = new WidgetTrackingManager(new WidgetPageInfo(null, 0, null), null, null, contentImpressionRecordedSet);
        // Registered here so that setStoryContent can later find this view's tracking manager.
        trackingManagers.put(storyView, widgetFDPAnalyticsManager);
        storyPageAdapter.setFdpHelper(widgetFDPAnalyticsManager);
        storyView.setAdapter( storyPageAdapter);
        storyPageAdapter.setAutoPlay(false);
        return storyView;
    }


    @Override
    public void onDropViewInstance(ReactStoryBookView view) {
        if (view != null) {
            // The view is destroyed before the parent's drop handling runs.
            view.destroy();
        }
        super.onDropViewInstance(view);
    }

    @Override
    public void receiveCommand(ReactStoryBookView story, int commandId, ReadableArray args) {
        super.receiveCommand(story, commandId, args);
        // Every command id reaches both the parent and the handler; ids the handler does not know
        // go on to its own parent handler.
        handler.handleCommand(story, commandId, args);

    }

}
