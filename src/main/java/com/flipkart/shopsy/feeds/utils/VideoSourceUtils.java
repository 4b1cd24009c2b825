/*
 * Chooses which video entry in a media list to play by ranking each entry's source type through a
 * priority map that comes from app config or from built-in defaults. It also turns a story item's
 * payload into a media list, packs story data into a Bundle for a theatre screen, and passes
 * tracking info to the VideoHealthTracker listeners on a React video view. All methods are static.
 * The priority map is a shared static cache that is refreshed from config on every lookup.
 */
package com.flipkart.shopsy.feeds.utils;

import app.video3.ReactLazyLoadingVideoView;
import app.video.health.VideoHealthTracker;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableMap;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.google.gson.internal.LinkedTreeMap;

import app.widget.FlaggedWidget;
import app.model17.ContentModel;
import app.model17.SizeModel;
import app.model17.ValueModel;
import app.model17.WidgetGroup;
import app.model.order.BaseList;
import app.model.order.OrderState;
import app.model.order.Priced;
import app.model.order.ProductItem;
import app.model.order.ProductList;
import app.model.order.ProductRecord;
import app.model.order.Wrapper;
import player.events.AnalyticsEventListener2;
import wrapper.ValueWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoSourceUtils {

    /**
     * Baseline priority 0: an entry must score strictly higher than this to be picked, so a type
     * that is not in the map never wins.
     */
    private static final Integer defaultPriority = 0;
    private static Map<String, Integer> videoSourcePriorities;

    /**
     * DASH outranks HLS. Any other type falls back to defaultPriority.
     */
    private static Map<String, Integer> defaultPriorities() {
        Map<String, Integer> sourcePriorities = new HashMap<>();
        sourcePriorities.put("DASH", 2);
        sourcePriorities.put("HLS", 1);
        return sourcePriorities;
    }

    // Config-provided priorities replace the cached ones; defaults are used when none were ever set
    private static Map<String, Integer> loadPriorities() {
        Map<String, Integer> configPriorities = FlipkartApplication.getConfigManager().getVideoSourcePriorityMap();
        if(configPriorities != null)
            videoSourcePriorities = configPriorities;
        if (videoSourcePriorities == null) videoSourcePriorities = defaultPriorities();
        return videoSourcePriorities;
    }

    public static List<VideoHealthTracker> getFkVideoAnalyticsListeners(ReactLazyLoadingVideoView videoView) {
        Set<AnalyticsEventListener2> listeners = videoView.getAnalyticsEventListener();
        // Returns null, not an empty list, when there are no listeners. A non-empty set that
        // contains no trackers gives an empty list.
        if(listeners == null || listeners.isEmpty()) return null;

        List<VideoHealthTracker> fkAnalyticListeners = new ArrayList<>(listeners.size());
        for (AnalyticsEventListener2 listener : listeners) {
            if (listener instanceof VideoHealthTracker) {
                VideoHealthTracker fkListener = ((VideoHealthTracker) listener);
                fkAnalyticListeners.add(fkListener);
            }
        }
        return fkAnalyticListeners;
    }

    public static Priced getGifSource(ProductList item) {
        // A null item or one with no entries gives null.
        if (item == null || item.entries.isEmpty()) return null;
        int bitrate = defaultPriority;
        Priced selectedContent = null;
        for (Priced product : item.entries) {
            if (product instanceof ProductItem) {
                String source = ((ProductItem) product).productName;
                int currentBitrate = getVideoSourcePriority(source);
                // The comparison is strict, so when priorities tie the earlier entry wins; for
                // entries HLS, DASH, DASH, the first DASH is picked with priority 2.
                if (bitrate < currentBitrate) {
                    bitrate = currentBitrate;
                    selectedContent = product;
                }
            }
        }
        // If no ProductItem scores above 0, the first entry is returned even if it is not a
        // ProductItem.
        if (selectedContent == null) selectedContent = item.entries.get(0);
        return selectedContent;
    }

    public static ArrayList<ValueWrapper<Wrapper>> getMediaContent(ValueWrapper<ValueModel> item) {
        ArrayList<ValueWrapper<Wrapper>> mediaContent = null;
        if (item != null && item.value != null) {
            ValueModel value = item.value;
            // A WidgetGroup gives a one-element list of its items, and a ContentModel gives a copy
            // of all its content. Any other payload, or a null item, gives an empty list, never
            // null.
            if(value.payload instanceof WidgetGroup) {
                mediaContent = new ArrayList<>(1);
                mediaContent.add(((WidgetGroup) value.payload).items);
            } else if(value.payload instanceof ContentModel) {
                ContentModel content = ((ContentModel)value.payload);
                mediaContent = new ArrayList<>(content.content.size());
                mediaContent.addAll(content.content);
            }
        }
        if (mediaContent == null) mediaContent = new ArrayList<>(0);
        return mediaContent;
    }

    public static Priced getPlayableVideoSource(BaseList item) {
        // OrderState entries are ranked by recordName and ProductList entries by productName. Any
        // other list type returns null, which bindData treats as unplayable.
        if (item instanceof OrderState)
            return getVideoSource((OrderState) item);
        if (item instanceof ProductList)
            return getGifSource((ProductList) item);
        return null;
    }

    public static Bundle getTheatreBundle(RenderableAction ctaAction, List<ValueWrapper<Wrapper>> mediaContent,
                                          ValueWrapper<FlaggedWidget> storyProfile, SizeModel storyState,
                                          boolean autoStart, String baseImpressionId, LinkedTreeMap<String, String> widgetTracking) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("storyAction", ctaAction);
        // storyAction is stored even when it is null. The tap flag is copied only when the params
        // hold it as a Boolean.
        if(ctaAction != null) {
            Object disableTapToForward = ctaAction.params.get("disableTapToChangePage");
            if(disableTapToForward instanceof Boolean)
                bundle.putBoolean("disableTapToChangePage", (Boolean) disableTapToForward);
        }
        // putSerializable needs a Serializable value, so mediaContent is stored only when it is an
        // ArrayList and is left out for other List types.
        if (mediaContent instanceof ArrayList) {
            ArrayList<ValueWrapper<Wrapper>> mediaArray = (ArrayList<ValueWrapper<Wrapper>>) mediaContent;
            bundle.putSerializable("mediaContent", mediaArray);
        }
        bundle.putSerializable("storyProfile", storyProfile);
        bundle.putSerializable("storyState", storyState);
        bundle.putBoolean("autoStart", autoStart);
        bundle.putString("baseImpressionId", baseImpressionId);
        bundle.putSerializable("widgetTracking", widgetTracking);
        return bundle;
    }

    public static Priced getVideoSource(OrderState item) {
        if (item == null || item.entries.isEmpty()) return null;
        // Picks the entry the same way getGifSource does, but reads recordName from ProductRecord
        // entries.
        int hlsPriority = defaultPriority;
        Priced selectedContent = null;
        for (Priced content : item.entries) {
            if (content instanceof ProductRecord) {
                String sourceType = ((ProductRecord) content).recordName;
                int sourcePriority = getVideoSourcePriority(sourceType);
                if (hlsPriority < sourcePriority) {
                    hlsPriority = sourcePriority;
                    selectedContent = content;
                }
            }
        }
        if (selectedContent == null) selectedContent = item.entries.get(0);
        return selectedContent;
    }

    public static int getVideoSourcePriority(String sourceType) {
        // The map is reloaded on every call, so a change in config takes effect on the next
        // lookup. A type that is missing from the map scores 0.
        Map<String, Integer> priorities = loadPriorities();
        Integer priority = priorities.get(sourceType);
        if (priority == null) priority = defaultPriority;
        return priority;
    }

    public static void setTrackingData(ReadableMap config, ReactLazyLoadingVideoView videoView) {
        Set<AnalyticsEventListener2> listeners = videoView.getAnalyticsEventListener();
        // Nothing changes when there are no listeners, no trackingInfo, either impression id is
        // missing, or the media URL is empty.
        if(listeners == null || listeners.isEmpty() || !config.hasKey("trackingInfo")) return;
        ReadableMap trackingInfo = config.getMap("trackingInfo");
        if(trackingInfo == null || !trackingInfo.hasKey("widgetImpressionId") || !trackingInfo.hasKey("contentImpressionId") ||
                TextUtils.isEmpty(videoView.getMediaUrl())) return;
        for (AnalyticsEventListener2 listener : listeners) {
            if (listener instanceof VideoHealthTracker) {
                VideoHealthTracker fkListener = ((VideoHealthTracker) listener);
                // Every tracker gets the media URL as its media id, together with the widget and
                // content impression ids.
                fkListener.setMediaInfo(videoView.getMediaUrl(), trackingInfo.getString("widgetImpressionId"), trackingInfo.getString("contentImpressionId"));
            }
        }
    }
}
