/*
 * Gives EventBus subscriber metadata built ahead of time, so it can find which onEvent methods a
 * class has without scanning the class reflectively. A static block registers two subscriber
 * classes into one shared map keyed by class, each entry naming the event types its onEvent
 * overloads accept. getSubscriberInfo then answers EventBus lookups from that map.
 */
package app.event.index;

import app.navigation.BottomSheetNavEvent;
import app.navigation.BundleScreenEvent;
import event.PopFragmentEvent;
import app.navigation.DefaultScreenEvent;

import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.fragments.FlipkartBaseFragmentV3;

import java.util.HashMap;
import java.util.Map;

import event.OpenUrlEvent;
import event.BackPressEvent;
import event.LockDrawerEvent;
import event.ToolbarConfigEvent;
import event.UnlockDrawerEvent;
import event.PopToTagEvent;
import event.ToolbarSetEvent;
import event.ShareEvent;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Written only during class initialization through register; afterwards getSubscriberInfo only
     * reads it.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {
        // The true argument asks EventBus to also look at this class's superclass for subscriber
        // methods.
        register(new SimpleSubscriberInfo(FlipkartBaseFragmentV3.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", ToolbarSetEvent.class),
                new SubscriberMethodInfo("onEvent", ToolbarConfigEvent.class),
                new SubscriberMethodInfo("onEvent", LockDrawerEvent.class),
                new SubscriberMethodInfo("onEvent", UnlockDrawerEvent.class),
                new SubscriberMethodInfo("onEvent", BackPressEvent.class),
                new SubscriberMethodInfo("onEvent", OpenUrlEvent.class),
        }));

        // BackPressEvent is listed here and for the fragment class above, so one posted
        // BackPressEvent reaches registered instances of both.
        register(new SimpleSubscriberInfo(HomeFragmentHolderActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", BottomSheetNavEvent.class),
                new SubscriberMethodInfo("onEvent", DefaultScreenEvent.class),
                new SubscriberMethodInfo("onEvent", BundleScreenEvent.class),
                new SubscriberMethodInfo("onEvent", BackPressEvent.class),
                new SubscriberMethodInfo("onEvent", PopFragmentEvent.class),
                new SubscriberMethodInfo("onEvent", ShareEvent.class),
                new SubscriberMethodInfo("onEvent", PopToTagEvent.class),
        }));

    }

    private static void register(SubscriberInfo info) {
        // put overwrites by key, so registering the same subscriber class twice keeps only the
        // later entry.
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Matches the exact class only, so any class not registered here, including subclasses of
        // registered ones, gets null.
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
