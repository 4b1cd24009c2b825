/*
 * A ReactToolbar whose contents are built by FkToolBarBuilder and whose clicks are sent to JS. The
 * builder is created lazily from the host Activity together with a callbacks wrapper. Each icon
 * callback reads the position stored as a view tag under that icon's resource id and emits an
 * "actionClickedIndexMap" event carrying "actionIndex". Navigation clicks send -1, title clicks
 * send -2, and overflow items send their item id. setOverflowMenuItems, setOverflowPopupTheme and
 * setToolBarProps do nothing until getToolBarBuilder has created the builder. The public fields
 * are read at build time, so they must be set beforehand.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.material.toolbar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.activity.MainActivityCallbacks;
import com.flipkart.shopsy.activity.MainActivityCallbacksWrapper;
import com.flipkart.shopsy.customviews.FkToolBarBuilder;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.utils.NavigationUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.flipkart.shopsy.utils.zenlevia.Zenlevia;

import zenlevia.ZenleviaManager;

import java.util.List;

import app.analytics2.OmnitureTracker;

public class FKReactToolbar extends ReactToolbar {

   /**
    * Compared to "bottom_nav_action" ignoring case when build(FkToolBarBuilder) picks the
    * bottom-action mode.
    */
   public String actionType = null;
   /**
    * Bit mask handed to the builder when it is created and again in setToolBarProps; changing it
    * later reaches the builder only through setToolBarProps.
    */
   public long iconVisibilityFlags = 64L;
   public String subtitle = null;
   public String marketplace = null;
   /**
    * null or 0 makes build fall back to the blue_primary color.
    */
   public Integer toolbarColor = null;
   public BaseWidget.WidgetTheme widgetTheme = BaseWidget.WidgetTheme.light;
   public boolean showBadge = false;

   /**
    * Created once by getToolBarBuilder and kept for the life of the view.
    */
   private FkToolBarBuilder toolBarBuilder;
   public List<FkToolBarBuilder.CustomMenuItem> overflowMenuActions;

   public FKReactToolbar(Context context) {
      super(context);
   }

   /**
    * The event goes to the toolbar's view id, and position holds either a tagged icon index or one
    * of the negative codes.
    */
   private void sendActionIndex(Toolbar toolbar, ReactContext reactContext, int position) {
      WritableMap data = Arguments.createMap();
      data.putInt("actionIndex", position);
      reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(toolbar.getId(), "actionClickedIndexMap", data);
   }

   private Activity getActivity(Context context) {
      if (null != context) {
         // Assumes a non-null context is a ThemedReactContext; null is returned when its base
         // context is not an Activity or NavigationUtils reports the Activity as no longer alive.
         Context baseContext = ((ThemedReactContext) context).getBaseContext();
         if (baseContext instanceof Activity) {
            Activity activity = (Activity) baseContext;
            if (NavigationUtils.isActivityAlive(activity)) {
               return activity;
            }
         }
      }
      return null;
   }

   private Fragment getHomeFragment(Context context) {
      Activity activity = getActivity(context);
      // Gives null unless the live Activity is a HomeFragmentHolderActivity.
      if (activity != null && activity instanceof HomeFragmentHolderActivity) {
         return ((HomeFragmentHolderActivity) activity).getCurrentFragment();
      }
      return null;
   }

   private String getMarketplace(Activity activity) {
      String marketplace = null;
      if (activity instanceof HomeFragmentHolderActivity) {
         marketplace = ((HomeFragmentHolderActivity) activity).getMarketplaceFromFragmentContext();
      }
      // An empty or null marketplace from the activity falls back to a fixed default string.
      if (TextUtils.isEmpty(marketplace)) {
         marketplace = "FLIPKART";
      }
      return marketplace;
   }

   private MainActivityCallbacks createToolbarListener(Toolbar toolbar, Activity activity) {
      // A wrapper is created only when the Activity implements MainActivityCallbacks; otherwise
      // null is returned and getToolBarBuilder creates no builder.
      if (activity instanceof MainActivityCallbacks) {
         return new MainActivityCallbacksWrapper((MainActivityCallbacks) activity) {
            ReactContext reactContext;

            {
               // The context is read once, when the wrapper is built, and every callback below
               // reuses it.
               reactContext = (ReactContext) toolbar.getContext();
            }

            private void onNavigationClick(Toolbar toolbar, View v) {
               if (toolbar != null && reactContext != null) {
                  sendActionIndex(toolbar, reactContext, -1);
               }
            }

            @Override
            public void doShowCart() {
               // A null tag means the icon has no JS index, so no event is sent.
               Integer position = (Integer) toolbar.getTag(R.id.cart);
               if (reactContext != null && position != null) {
                  sendActionIndex(toolbar, reactContext, position);
               }
            }

            @Override
            public void initToolbar(Toolbar toolbar) {
               // attachToolbarListener calls this right after creating the wrapper, so navigation
               // clicks are sent as -1.
               toolbar.setNavigationOnClickListener(v -> onNavigationClick(toolbar, v));
            }

            @Override
            public void onCustomMenuItemPressed(int position) {
               if (reactContext != null) {
                  sendActionIndex(toolbar, reactContext, position);
               }
            }

            @Override
            public void onHelpIconClick() {
               // The help, voice basket and voice menu callbacks all play Zenlevia.FOLD before
               // reporting the click.
               ZenleviaManager.INSTANCE.playZenlevia(FKReactToolbar.this.getContext(), Zenlevia.FOLD);
               Integer position = (Integer) toolbar.getTag(R.id.ic_help);
               if (reactContext != null && position != null) {
                  sendActionIndex(toolbar, reactContext, position);
               }
            }

            @Override
            public void onLogoIconClick() {
               Integer position = (Integer) toolbar.getTag(R.id.logo);
               if (reactContext != null && position != null) {
                  sendActionIndex(toolbar, reactContext, position);
               }
            }

            @Override
            public void onTitleClick() {
               if (reactContext != null) {
                  sendActionIndex(toolbar, reactContext, -2);
               }
            }

            @Override
            public void onVoiceBasketClick() {
               ZenleviaManager.INSTANCE.playZenlevia(FKReactToolbar.this.getContext(), Zenlevia.FOLD);
               Integer position = (Integer) toolbar.getTag(R.id.voice_basket);
               if (reactContext != null && position != null) {
                  sendActionIndex(toolbar, reactContext, position);
               }
            }

            @Override
            public void onVoiceMenuIconClick() {
               ZenleviaManager.INSTANCE.playZenlevia(FKReactToolbar.this.getContext(), Zenlevia.FOLD);
               Integer position = (Integer) toolbar.getTag(R.id.menu_voice_feature);
               if (reactContext != null && position != null) {
                  sendActionIndex(toolbar, reactContext, position);
               }
            }

            @Override
            public void openGuidedNavigation(RenderableAction osNQuestion) {
               Integer position = (Integer) toolbar.getTag(R.id.ic_gn);
               if (reactContext != null && position != null) {
                  // The tracking call runs only when the click will also be reported to JS.
                  OmnitureTracker.sendCyvaLorHelpButtonClick(false);
                  sendActionIndex(toolbar, reactContext, position);
               }
            }

            @Override
            public void openInAppNotificationPage(boolean incrementCount, ImpressionInfo iInfo,
                                                  String sourceName) {
               Integer position = (Integer) toolbar.getTag(R.id.in_app_notification);
               if (reactContext != null && position != null) {
                  sendActionIndex(toolbar, reactContext, position);
               }
            }

            @Override
            public void openSearchPage(String startPlaceholder) {
               Integer position = (Integer) toolbar.getTag(R.id.search_view);
               if (reactContext != null && position != null) {
                  sendActionIndex(toolbar, reactContext, position);
               }
            }

            @Override
            public void openWishListPage() {
               Integer position = (Integer) toolbar.getTag(R.id.wishlist);
               if (reactContext != null && position != null) {
                  sendActionIndex(toolbar, reactContext, position);
               }
            }
         };
      }
      return null;
   }

   private MainActivityCallbacks attachToolbarListener(Activity activity) {
      // Passes this view both as the toolbar whose tags are read and as the one initialised.
      MainActivityCallbacks toolbarListener = createToolbarListener(this, activity);
      if (toolbarListener != null) {
         toolbarListener.initToolbar(this);
      }
      return toolbarListener;
   }

   private boolean onOverflowItemSelected(ReactContext context, MenuItem item) {
      // Item ids are the CustomMenuItem ids added in setOverflowMenuItems, so JS gets back its own
      // id; returning true marks the click as handled.
      sendActionIndex(this, context, item.getItemId());
      return true;
   }

   public void build(FkToolBarBuilder toolBarBuilder) {
      boolean isBottomActionUse = "bottom_nav_action".equalsIgnoreCase(actionType);
      build(toolBarBuilder, isBottomActionUse);
   }

   public FkToolBarBuilder getToolBarBuilder() {
      // When no live Activity or no wrapper is available, null is returned and creation is tried
      // again on the next call.
      if (toolBarBuilder == null) {
         Activity activity = getActivity(getContext());
         if (activity != null) {
            MainActivityCallbacks toolbarListener = attachToolbarListener(activity);
            if (toolbarListener != null) {
               toolBarBuilder = new FkToolBarBuilder(activity, toolbarListener, false, getMarketplace(activity));
               toolBarBuilder.setIconVisibilityFlags(iconVisibilityFlags);
            }
         }
      }
      return toolBarBuilder;
   }

   public boolean setOverFlowMenuActions(List<FkToolBarBuilder.CustomMenuItem> actions) {
      // null counts as 0 items. For example, 2 to 3 items returns true, while 2 different items
      // replacing 2 returns false.
      int oldSize = overflowMenuActions == null ? 0 : overflowMenuActions.size();
      int newSize = actions == null ? 0 : actions.size();
      boolean isSizeChange = oldSize != newSize;
      overflowMenuActions = actions;
      return isSizeChange;
   }

   public void setOverflowMenuItems(List<FkToolBarBuilder.CustomMenuItem> overflowMenuItems) {
      if (toolBarBuilder != null) {
         Toolbar toolBar = toolBarBuilder.getToolBar();
         // A null or empty list leaves the current menu as it is, without clearing it.
         if (overflowMenuItems != null && !overflowMenuItems.isEmpty() && toolBar != null) {
            ReactContext reactContext = (ReactContext) toolBar.getContext();
            int overflowDrawableRes = R.drawable.ic_vector_more;
            toolBar.setOverflowIcon(DrawableHelper.getDrawable(reactContext, overflowDrawableRes));
            toolBar.setOnMenuItemClickListener(item -> onOverflowItemSelected(reactContext, item));

            // Clearing first keeps repeated calls from adding duplicate entries.
            toolBar.getMenu().clear();
            for (FkToolBarBuilder.CustomMenuItem item : overflowMenuItems) {
               if (item != null) {
                  // Null items are skipped, and each item's id becomes the menu item id.
                  toolBar.getMenu().add(Menu.NONE, item.id, Menu.NONE, item.label);
               }
            }
         }
      }
   }

   public void setOverflowPopupTheme(BaseWidget.WidgetTheme widgetTheme) {
      Toolbar toolBar = toolBarBuilder != null ? toolBarBuilder.getToolBar() : null;
      if (toolBar != null) {
         // Any theme other than dark, null included, gets the light popup style.
         if (widgetTheme == BaseWidget.WidgetTheme.dark) {
            toolBar.setPopupTheme(R.style.ToolbarPopupTheme);
         } else {
            toolBar.setPopupTheme(R.style.ToolbarPopupTheme_Light);
         }
      }
   }

   public void setToolBarProps(String title) {
      if (toolBarBuilder != null) {
         // Sets the title under ToolbarState.GaldeDorV4 and resends the current icon flags.
         toolBarBuilder.setToolbarState(ToolbarState.GaldeDorV4, title);
         toolBarBuilder.setIconVisibilityFlags(iconVisibilityFlags);
      }
   }

   public void build(FkToolBarBuilder toolBarBuilder, boolean useBottomAction) {
      // For example, a toolbarColor of 0 gives the blue_primary default, so 0 cannot be passed
      // through as a color.
      int color =
              toolbarColor == null || toolbarColor == 0 ? DrawableHelper.getColor(getContext(), R.color.blue_primary) :
                      toolbarColor;
      toolBarBuilder.setToolbarColor(color);
      toolBarBuilder.setToolbar(this);
      // Uses the builder passed in, not the cached field; the home fragment is null unless the
      // host is a HomeFragmentHolderActivity.
      toolBarBuilder.build(getHomeFragment(getContext()), useBottomAction);
   }
}
