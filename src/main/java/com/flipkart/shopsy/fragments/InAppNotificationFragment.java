/*
 * Shows the notifications returned by the server as a vertical list of text rows inside a scroll
 * view. onCreateView builds the empty list and onViewCreated calls refreshView. The fetch's
 * success callback hands the response to showNotifications, which saves the unread count and
 * rebuilds the rows. The list layout is the only view state these steps share, so a response that
 * arrives before the view exists, or after the fragment has left its activity, is dropped. Tapping
 * a row routes that notification's action with the in-app notification page as its source.
 */
package com.flipkart.shopsy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.init.FlipkartApplication;

import app.network3.ResultCallback2;
import notification.model.Notification2;
import notification.model.NotificationResponse;

/**
 * The in-app notification inbox: the user's latest notifications from the server, each showing
 * its title and text; a tap performs the notification's action. The unread count is stored as
 * the server reports it.
 */
public class InAppNotificationFragment extends FlipkartBaseFragment {

    /**
     * Passed as the size argument of each fetch, next to the current time in milliseconds.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Null until onCreateView runs; showNotifications checks it before touching any rows.
     */
    private LinearLayout notificationList;

    /**
     * Keeps the entry details in the argument bundle under the keys shown, so they survive
     * re-creation of the fragment.
     */
    public static InAppNotificationFragment newInstacnce(boolean fromInAppBell, ImpressionInfo impressionInfo, String findingMethod) {
        InAppNotificationFragment fragment = new InAppNotificationFragment();
        Bundle args = new Bundle();
        args.putString("TAG", "InAppNotificationFragment");
        args.putBoolean("fromInAppBell", fromInAppBell);
        args.putParcelable("impressionInfo", impressionInfo);
        args.putString("findingMethod", findingMethod);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ScrollView scrollView = new ScrollView(inflater.getContext());
        notificationList = new LinearLayout(inflater.getContext());
        notificationList.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes a single direct child, so every row goes into this LinearLayout
        // rather than into the scroll view.
        scrollView.addView(notificationList);
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows are not saved with the view, so each new view fetches the list again.
        refreshView();
    }

    /**
     * Fetches the latest notifications again and shows them.
     */
    public void refreshView() {
        FlipkartApplication.getMAPIHttpService().fetchInAppNotification(PAGE_SIZE, System.currentTimeMillis())
                .enqueue(new ResultCallback2<NotificationResponse, Object>() {
                    @Override
                    public void onSuccess(NotificationResponse response) {
                        showNotifications(response);
                    }
                });
    }

    private void showNotifications(NotificationResponse response) {
        // A null notification list leaves both the rows and the stored unread count as they were.
        // A missing activity means the fragment has left it, so the rows would not be shown.
        if (notificationList == null || response == null || response.getNotifications() == null || getActivity() == null) {
            return;
        }
        AppPreferences.instance().edit().saveInAppUnreadCount(response.getUnreadCount()).apply();
        // Cleared first so that a second refresh replaces the rows instead of appending to them;
        // for example, 20 rows followed by a response of 5 leaves 5.
        notificationList.removeAllViews();
        for (final Notification2 notification : response.getNotifications()) {
            TextView item = new TextView(notificationList.getContext());
            // With title "Sale" and text "Ends today" the row reads Sale, a line break, then Ends
            // today; with no title, only the text shows.
            item.setText(notification.title != null ? notification.title + "\n" + notification.text : notification.text);
            // The activity is looked up when the row is tapped, not when the row is built.
            item.setOnClickListener(v -> ActionRouter.performAction(notification.action, getActivity(), PageTypeUtils.InAppNotificationPage, null));
            notificationList.addView(item);
        }
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        // The Notification page type serves as both the type and the name of this page.
        return new PageDescriptor(PageType.Notification.name(), null, null, null, null);
    }

    @Override
    public PageDetails getPageDetails() {
        return new PageDetails(PageType.Notification.name(), PageType.Notification.name());
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }
}
