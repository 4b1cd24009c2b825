/*
 * Bottom sheet that shows a single widget inside a NestedScrollView and acts as that widget's
 * callback and host. The widget and its model come from newInstance or reloadData and are bound
 * once the scroll container exists. A dispatch goes to a parent fragment or activity callback
 * found in onAttach; without one, the sheet runs a WidgetDispatchTask and passes the result to
 * bottomSheetCallback, and it dismisses itself either way. Between onStart and onStop it turns off
 * the viewability tracker's global scroll.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.database.WidgetDetails;
import app.image.request.ImageRequestBuilder;
import app.log.Logger2;
import app.cart.model.NavigationData;
import com.flipkart.youtubeview.listener.PlayerListener;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.fragments.BaseBottomSheetFragment;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.ui.WidgetDispatchTask;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.permissions.PermissionResolverFragment;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.viewabilitytracker.ViewabilityTracker;
import com.flipkart.youtubeview.YouTubePlayerView;

public class WidgetBottomSheetFragment extends BaseBottomSheetFragment implements MultiWidgetCallback, WidgetHost {
    /**
     * Held only in fields, not in the arguments bundle; bindWidget logs an error when either one
     * is null.
     */
    private WidgetDetails widgetModel;
    private Widget widgetInterface;
    private NestedScrollView scrollContainer;
    private MultiWidgetCallback parentListener;

    private void attachWidgetView(Widget widgetInterface) {
        // Before onCreateView there is no container, so nothing is attached; bindWidget still
        // binds the data, and onCreateView attaches the view later.
        if (scrollContainer == null) {
            return;
        }
        // Clears the previous widget, so the sheet holds only one widget view at a time.
        scrollContainer.removeAllViews();
        scrollContainer.addView(widgetInterface.createView(scrollContainer));
    }

    private void bindWidget() {
        if (widgetInterface != null && widgetModel != null) {
            // The callback is set before the view is created and bound, so widget events reach
            // this fragment.
            widgetInterface.setWidgetInterfaceCallback(this);
            attachWidgetView(widgetInterface);
            bindWidgetData(widgetModel);
        } else {
            Logger2.error("WidgetBottomSheetDialogFragment", "Error widgetInterface " + widgetInterface + " " +
                    "widgetModel" + widgetModel);
        }
    }

    private void fetchAndDispatch(NavigationData navigationData, WidgetPageContext2 widgetPageContext) {
        // The extras map is changed in place; an existing marketplace entry is kept, and only a
        // missing one is filled from this sheet's arguments.
        if (!navigationData.extras.containsKey("marketplace")) {
            navigationData.extras.put("marketplace", getMarketplace());
        }
        // The widget position is -1 when there is no page info.
        WidgetDispatchTask widgetDispatchTask = new WidgetDispatchTask(getContext(), widgetPageContext.pageType,
                widgetPageContext.widgetPageInfo != null ? widgetPageContext.widgetPageInfo.getWidgetPosition() : -1,
                widgetPageContext.contextManager, widgetPageContext.widgetInfo, null, null) {
            @Override
            protected void onPostExecute(RenderableAction renderableAction) {
                super.onPostExecute(renderableAction);
                // The result is used only if the fragment is resumed when the task finishes.
                if (!isResumed())
                    return;
                // A position of -1 or less becomes null in the ModuleAction; position 3 stays 3.
                if (bottomSheetCallback != null && renderableAction != null) {
                    bottomSheetCallback.bottomSheetDispatch(navigationData, new ModuleAction(renderableAction, pageType,
                            widgetPosition > -1 ? widgetPosition : null));
                }
            }
        };
        widgetDispatchTask.execute(navigationData);
    }

    private void bindWidgetData(WidgetDetails widgetModel) {
        if (widgetInterface != null) {
            // The widget is bound at position 0 with an otherwise empty WidgetPageInfo.
            widgetInterface.bindData(widgetModel, new WidgetPageInfo(null, 0, null), this);
        }
    }

    /**
     * Shows another widget in the open sheet, in place of the current one.
     */
    public void reloadData(WidgetDetails widgetModel, Widget widgetInterface) {
        this.widgetModel = widgetModel;
        this.widgetInterface = widgetInterface;
        bindWidget();
    }

    public static WidgetBottomSheetFragment newInstance(WidgetDetails widgetModel, Widget widgetInterface) {
        return newInstance(widgetModel, widgetInterface, null);
    }

    /**
     * Stored in the arguments; null or empty later reads back as "FLIPKART" through
     * getMarketplace.
     */
    public static WidgetBottomSheetFragment newInstance(WidgetDetails widgetModel, Widget widgetInterface, String marketplace) {
        WidgetBottomSheetFragment bottomSheetDialogFragment = new WidgetBottomSheetFragment();
        bottomSheetDialogFragment.widgetModel = widgetModel;
        bottomSheetDialogFragment.widgetInterface = widgetInterface;
        Bundle bundle = new Bundle();
        bundle.putString("marketplace", marketplace);
        bottomSheetDialogFragment.setArguments(bundle);
        return bottomSheetDialogFragment;
    }

    @Override
    public void dispatch(NavigationData navigationData, WidgetPageContext2 widgetPageContext) {
        if (parentListener != null) {
            parentListener.dispatch(navigationData, widgetPageContext);
        } else {
            fetchAndDispatch(navigationData, widgetPageContext);
        }
        // Dismisses after either path, whether or not a parent listener exists.
        dismiss();

    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public FlipkartBaseFragment.PageDetails getPageDetails() {
        return null;
    }

    @Override
    public String getCurrentMarketplace() {
        return getMarketplace();
    }

    @Override
    public VideoPlayerCallbacks getOverLayListener() {
        return null;
    }

    /**
     * Permission requests from the widget get no dialog in this sheet.
     */
    @Override
    public void showPermissionDialog(PermissionResolverFragment.PermissionRequestBuilder permissionRequestBuilder) {

    }

    public String getMarketplace() {
        String type = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("marketplace");
        }
        // For example, a missing or empty "marketplace" argument returns "FLIPKART", and "GROCERY"
        // is returned as is.
        return TextUtils.isEmpty(type) ? "FLIPKART" : type;
    }

    @Override
    public ImageRequestBuilder getSatyabhamaBuilder() {
        // Falls back to the application context when the fragment has no context.
        if (getContext() != null) {
            return SatyabhamaProvider.getSatyabhama(getContext()).with(this);
        }
        return SatyabhamaProvider.getSatyabhama(FlipkartApplication.getAppContext()).with(this);
    }

    @Override
    public void initYoutubePlayer(YouTubePlayerView playerView, String accesibilityText, String widgetKey, String videoId, String thumbnailUrl, int playerHeight, Boolean isAutoPlay, PlayerListener playerListener) {
        playerView.initPlayer(accesibilityText, widgetKey, videoId, thumbnailUrl, playerHeight, isAutoPlay, playerListener, this);
    }

    @Override
    public void removeWidget(long viewType, long widgetViewType, boolean delay) {
        // Without a parent listener, widget removal, page refresh and counter requests are
        // dropped.
        if (parentListener != null) {
            parentListener.removeWidget(viewType, widgetViewType, delay);
        }
    }

    @Override
    public void refreshPage(boolean showProgress) {
        if (parentListener != null) {
            parentListener.refreshPage(showProgress);
        }
    }

    @Override
    public void showCounter(int isVisible) {
        if (parentListener != null) {
            parentListener.showCounter(isVisible);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        // A parent fragment that implements the callback takes priority over the activity.
        if (parentFragment instanceof MultiWidgetCallback) {
            parentListener = (MultiWidgetCallback) parentFragment;
        } else if (context instanceof MultiWidgetCallback) {
            parentListener = (MultiWidgetCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.widget_bottom_sheet_multi_widget_fragment, container, false);
        scrollContainer = rootView.findViewById(R.id.scroll_container);
        // Binding here makes sure the scroll container exists for attachWidgetView.
        bindWidget();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        ViewabilityTracker viewabilityTracker = ((FlipkartApplication) getContext().getApplicationContext()).getViewabilityTracker(getContext());
        if (viewabilityTracker != null) {
            // Global scroll tracking is off while the sheet is started; onStop turns it back on if
            // it is off.
            if (viewabilityTracker.isGlobalScrollEnabled()) {
                viewabilityTracker.disableGlobalScroll();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ViewabilityTracker viewabilityTracker = ((FlipkartApplication) getContext().getApplicationContext()).getViewabilityTracker(getContext());
        if (viewabilityTracker != null) {
            // Turns global scroll back on whenever it is off at stop, whatever its state was
            // before onStart.
            if (!viewabilityTracker.isGlobalScrollEnabled()) {
                viewabilityTracker.enableGlobalScroll();
            }
        }
    }
}
