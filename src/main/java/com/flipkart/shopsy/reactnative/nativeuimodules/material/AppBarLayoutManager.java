/*
 * Exposes a Material AppBarLayout subclass to React Native as the "AppBarLayout" native component.
 * Props from JS carry per-child heights in dp and lists of scroll-flag names; the manager turns
 * them into pixels and bit masks and stores them on the view, and the view writes them into each
 * child's layout params as that child is added. The manager also listens to every bar it creates
 * and forwards each vertical offset to JS as a bubbling event. Commands expand, collapse or
 * re-layout the bar. addView only applies values already stored, so a child added before these
 * props arrive is not updated by this manager.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.material;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Map;

/**
 * One manager instance is the offset listener for all of its views, so onOffsetChanged tells bars
 * apart only through appBarLayout.getId().
 */
public class AppBarLayoutManager extends ViewGroupManager<AppBarLayoutWithChildFlags> implements AppBarLayout.OnOffsetChangedListener {
   private static final String REACT_CLASS = "AppBarLayout";
   /**
    * JS sends commands by the names in getCommandsMap, and receiveCommand switches on these ids.
    */
   private static final int COMMAND_SHOW = 1;
   private static final int COMMAND_HIDE = 2;
   private static final int COMMAND_REDRAW = 3;

   @Override
   public Map<String, Integer> getCommandsMap() {
      return MapBuilder.of(
              "show", COMMAND_SHOW,
              "hide", COMMAND_HIDE,
              "redraw", COMMAND_REDRAW);
   }

   @Override
   public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
      // Registers the native event "topOffsetChanged" so JS receives it through the
      // onOffsetChanged prop, or onOffsetChangedCapture in the capture phase; the key must match
      // the event name passed to receiveEvent in onOffsetChanged.
      return MapBuilder.<String, Object>builder()
              .put(
                      "topOffsetChanged",
                      MapBuilder.of(
                              "phasedRegistrationNames",
                              MapBuilder.of("bubbled", "onOffsetChanged", "captured", "onOffsetChangedCapture")))
              .build();
   }

   @Override
   public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
      WritableMap event = Arguments.createMap();
      // The offset is 0 when the bar is fully expanded and grows negative as it scrolls away, and
      // it is sent in raw pixels without converting back to dp.
      event.putDouble("offset", verticalOffset);
      // The cast holds for bars made in createViewInstance, because their context is the
      // ThemedReactContext passed in there.
      ReactContext reactContext = (ReactContext) appBarLayout.getContext();
      reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(appBarLayout.getId(), "topOffsetChanged", event);
   }

   @ReactProp(name = "childrenHeights")
   public void setChildrenHeights(AppBarLayoutWithChildFlags view, ReadableArray childrenHeights) {
      // Position i in the array is the child at index i, and values are converted from dp to px;
      // for example, 56 dp at density 3.0 becomes 168 px.
      int[] heightArr = new int[childrenHeights.size()];
      for (int i = 0; i < heightArr.length; i++) {
         int height = (int) PixelUtil.toPixelFromDIP(childrenHeights.getInt(i));
         heightArr[i] = height;
      }
      // Stores the heights without touching existing children; they are applied in addView through
      // updateChildViewHeightAndScrollFlag.
      view.setChildrenHeights(heightArr);
   }

   @ReactProp(name = "height")
   public void setHeight(AppBarLayout view, double height) {
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      // The params are the CoordinatorLayout params set in createViewInstance, and the float pixel
      // value is truncated; for example, 100.5 dp at density 2.0 gives 201 px.
      layoutParams.height = (int) PixelUtil.toPixelFromDIP(height);
      view.setLayoutParams(layoutParams);
   }

   @ReactProp(name = "childrenScrollFlags")
   public void setScrollFlags(AppBarLayoutWithChildFlags view, ReadableArray childrenFlags) {
      try {
         // Each entry is a map holding a child "index" and a "scrollFlags" list of names. An entry
         // without the list is skipped, so that child gets no stored flags and its params are left
         // alone.
         SparseIntArray scrollFlagsArray = new SparseIntArray(childrenFlags.size());
         int index, scrollFlag, flag;
         ReadableArray readableArray;
         ReadableMap childFlagObject;
         for (int i = 0; i < childrenFlags.size(); i++) {
            childFlagObject = childrenFlags.getMap(i);
            readableArray = childFlagObject.getArray("scrollFlags");
            if (readableArray != null) {
               scrollFlag = 0;
               for (int j = 0; j < readableArray.size(); j++) {
                  flag = getFlag(readableArray.getString(j));
                  // The names are ORed into one mask; for example, ["scroll", "enterAlways"] gives
                  // SCROLL_FLAG_SCROLL | SCROLL_FLAG_ENTER_ALWAYS, which is 1 | 4 = 5. An empty
                  // list stores 0, which clears the child's flags when applied.
                  scrollFlag = scrollFlag | flag;
               }
               // If two entries share an index, the later entry overwrites the earlier one.
               index = childFlagObject.getInt("index");
               scrollFlagsArray.put(index, scrollFlag);
            }
         }
         // The stored array is replaced only after every entry has been read; an exception while
         // reading, such as a map without "index", leaves the previous flags on the view.
         view.setChildrenScrollFlags(scrollFlagsArray);
      } catch (Exception e) {

      }
   }

   /**
    * Matching ignores case, and an unknown name gives 0, so it adds nothing to the mask.
    */
   private int getFlag(String name) {
      if ("enterAlways".equalsIgnoreCase(name)) {
         return AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS;
      }
      if ("enterAlwaysCollapsed".equalsIgnoreCase(name)) {
         return AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED;
      }
      if ("exitUntilCollapsed".equalsIgnoreCase(name)) {
         return AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED;
      }
      if ("scroll".equalsIgnoreCase(name)) {
         return AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL;
      }
      if ("snap".equalsIgnoreCase(name)) {
         return AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP;
      }
      return 0;
   }


   @Override
   public boolean needsCustomLayoutForChildren() {
      // Returning true stops React Native from laying out the children itself, leaving
      // AppBarLayout to measure them with the pixel heights written into their params.
      return true;
   }

   @Override
   public void addView(AppBarLayoutWithChildFlags parent, View child, int position) {
      // super runs first so the child is attached with params generated by the AppBarLayout, the
      // only params type that applyChildLayoutParams changes.
      super.addView(parent, child, position);
      parent.updateChildViewHeightAndScrollFlag(child, position);
   }

   @Override
   public AppBarLayoutWithChildFlags createViewInstance(ThemedReactContext reactContext) {
      AppBarLayoutWithChildFlags layout = new AppBarLayoutWithChildFlags(reactContext);
      // CoordinatorLayout params let the bar sit inside a coordinator at full width with its
      // height wrapping its content.
      layout.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      layout.addOnOffsetChangedListener(this);
      return layout;
   }

   @Override
   public void receiveCommand(AppBarLayoutWithChildFlags root, int commandId, ReadableArray args) {
      switch (commandId) {
         case COMMAND_SHOW: {
            // The second argument animates the expand; hide below collapses the same way.
            root.setExpanded(true, true);
            break;
         }
         case COMMAND_HIDE: {
            root.setExpanded(false, true);
            break;
         }
         case COMMAND_REDRAW: {
            // Only asks for a new layout pass. Command args are ignored for every command, and an
            // unknown id does nothing.
            root.requestLayout();
         }
      }
   }

   @Override
   public String getName() {
      return REACT_CLASS;
   }

   @Override
   public void updateExtraData(AppBarLayoutWithChildFlags root, Object extraData) {

   }
}
