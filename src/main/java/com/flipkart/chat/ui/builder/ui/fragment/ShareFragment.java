package com.flipkart.chat.ui.builder.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.adapters.ShareAdapter;
import com.flipkart.chat.ui.builder.callbacks.ShareCallback;
import com.flipkart.chat.ui.builder.callbacks.ShareContentProvider;
import stickyheader.StickyHeaderSource;
import com.flipkart.scrollableheaderlibrary.view.ScrollObservableRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

/**
 * A fragment that displays a list of icons representing the applications on user's phone
 * to share text content. The item click listeners have been added to this fragment.
 */
public class ShareFragment extends BaseShareContentFragment {

    AlertDialog dialog;
    Activity parentActivity;
    ScrollObservableRecyclerView recyclerView;
    StickyHeaderSource scrollableHeaderProvider;
    //Intent to query the applications which can handle ACTION_SEND with
    // type text/plain.
    Intent sharingIntent;
    ComponentName selectedComponent;
    CharSequence selectedLabel;
    //the callback that is used to get the click event of the item in the grid.
    final ShareCallback shareCallback = new ShareCallback() {
        @Override
        public void onItemSelected(ResolveInfo item) {
            ActivityInfo activity = item.activityInfo;
            // Kept so shareContent targets exactly this activity.
            selectedComponent = new ComponentName(activity.applicationInfo.packageName, activity.name);
            //get the package manager to get the label of the icon of application.
            PackageManager pm = parentActivity.getPackageManager();
            //get the CharSequence to the selected item.
            selectedLabel = item.loadLabel(pm);
            if (getCurrentContentStatus() != ShareContentProvider.ShareContentStatus.LOADING) {
                shareContent();
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
            dialog = builder.setCancelable(true).setMessage(R.string.generating_link).show();
        }
    };
    /**
     * An async task to get the applications sorted alphabetically and also
     * move the apps of the custom order to the front.
     *
     */
    final AsyncTask<Void, Void, List<ResolveInfo>> fetchAndApplyApplicableApps =
            new AsyncTask<Void, Void, List<ResolveInfo>>() {
                // The order matters. Sorting alphabetically first means apps missing from the
                // custom list keep their alphabetical order after the listed apps are moved to the
                // front.
                @Override
                protected List<ResolveInfo> doInBackground(Void... params) {
                    //Get the package manager of the application to query the packages.
                    final PackageManager pm = parentActivity.getPackageManager();
                    //Query the packages.
                    List<ResolveInfo> activities = pm.queryIntentActivities(sharingIntent, 0);
                    //sort the packages.
                    Collections.sort(activities, new ResolveInfo.DisplayNameComparator(pm));
                    //remove the own package from the list.
                    removeOurOwnApp(activities);
                    //Set the custom order of the package.
                    ArrayList<String> apps = new ArrayList<>();
                    initializeCustomOrder(apps);
                    // currentPosition is both the insert slot and where the search starts, so apps
                    // already placed never move again. Matching is case-insensitive on the
                    // displayed label, and only the first match per name moves. Example: sorted
                    // [Hike, Messenger, Skype, Whatsapp] becomes [Whatsapp, Messenger, Hike,
                    // Skype]. Listed names that are not installed are skipped.
                    int currentPosition = 0;
                    //Set the custom order.
                    for (int i = 0; i < apps.size(); i++) {
                        String temp = apps.get(i);
                        for (int j = currentPosition; j < activities.size(); j++) {
                            if (temp.equalsIgnoreCase(String.valueOf(activities.get(j).loadLabel(pm)))) {
                                activities.add(currentPosition, activities.remove(j));
                                currentPosition++;
                                break;
                            }
                        }
                    }
                    return activities;
                }

                @Override
                protected void onPostExecute(List<ResolveInfo> resolveInfos) {
                    super.onPostExecute(resolveInfos);
                    // The grid has no adapter until this point, after the background query
                    // finishes.
                    ShareAdapter adapter = new ShareAdapter(parentActivity, resolveInfos, shareCallback, scrollableHeaderProvider);
                    recyclerView.setAdapter(adapter);
                }
            };

    private void initializeViews(View view) {
        recyclerView = (ScrollObservableRecyclerView) view.findViewById(R.id.rv_share_text);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(parentActivity, getAppropriateColumns());
        // Position 0 spans the whole row; every other item takes one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) return getAppropriateColumns();
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        fetchAndApplyApplicableApps.execute();
    }

    public static Fragment newInstance() {
        return new ShareFragment();
    }

    /**
     * Returns the number of columns to be used in the recycler view based on the screen width.
     * @return the number of columns to be used in the recycler view based on the screen width.
     */
    int getAppropriateColumns() {
        // Screen width divided by the minimum item width, truncated, so each column is at least
        // the minimum. Example: 1080 px width and a 300 px minimum give 3.6, so 3 columns.
        final Display display = parentActivity.getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        final int screenWidth = size.x;
        final float minItemWidth = getResources().getDimension(R.dimen.item_share_min_width);
        return (int) ((float) screenWidth / minItemWidth);
    }

    /**
     * Sets the custom order for the first apps
     * @param orderOfApps the custom order to be used.
     */
    void initializeCustomOrder(ArrayList<String> orderOfApps) {
        //Add the order ot orderOfApps.
        String[] apps = {"Whatsapp", "Messenger", "Hike", "Hangouts"
                , "Viber", "WeChat", "Skype", "Google+", "Line"};
        // The array order is the priority order applied in the background task.
        orderOfApps.addAll(Arrays.asList(apps));
    }

    /**
     * The header provider is the parent fragment when nested, otherwise the activity, and it must
     * implement StickyHeaderSource.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        parentActivity = activity;
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            try {
                scrollableHeaderProvider = (StickyHeaderSource) fragment;
            } catch (ClassCastException e) {
                throw new ClassCastException(fragment.getClass().getName() + " must implement " + StickyHeaderSource.class.getName());
            }
        } else {
            try {
                scrollableHeaderProvider = (StickyHeaderSource) parentActivity;
            } catch (ClassCastException e) {
                throw new ClassCastException(parentActivity.getClass().getName() + " must implement " + StickyHeaderSource.class.getName());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Sets the intent to get the apps which can handle ACTION_SEND with type text/plain.
        sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_share_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews(view);
    }

    /**
     * Removes your app from the list of apps.
     * @param resolveInfoList the list of apps from which the own app has to be removed.
     */
    void removeOurOwnApp(List<ResolveInfo> resolveInfoList) {

        PackageManager pm = parentActivity.getPackageManager();
        // Returns straight after removing an entry. Only the first entry whose package name
        // contains this app's package is removed, and the loop never continues over the changed
        // list.
        for (ResolveInfo activity : resolveInfoList) {
            ActivityInfo temp = activity.activityInfo;
            if (new ComponentName(temp.applicationInfo.packageName, temp.name).
                    getPackageName().contains(parentActivity.getApplicationContext().getPackageName())) {
                resolveInfoList.remove(activity);
                return;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // recyclerView is null if the hint arrives before the view exists. The adapter is null
        // until the app list has loaded. onLoaded fires only once apps are shown.
        if (isVisibleToUser) {
            if (recyclerView != null && recyclerView.getAdapter() != null) recyclerView.onLoaded();

        }
    }

    void shareContent() {
        sendChatActionTracking(60, "OtherApps_" + selectedLabel);
        //Get the intent to share that particular application
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getShareTitle());
        shareIntent.putExtra(Intent.EXTRA_TEXT, getShareText());
        // The explicit component sends the intent straight to the chosen app with no chooser.
        shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        shareIntent.setComponent(selectedComponent);
        startActivity(shareIntent);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Acts only while a share is pending. Clearing dialog before sharing makes the share run
        // once even if more updates arrive.
        if (dialog != null && getCurrentContentStatus() != ShareContentProvider.ShareContentStatus.LOADING) {
            dialog.dismiss();
            dialog = null;
            shareContent();
        }
    }
}
