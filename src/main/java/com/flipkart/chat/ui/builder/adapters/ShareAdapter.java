/*
 * Shows a list of resolved apps as grid cells and reports the tapped one to a ShareCallback, and
 * serves as a sticky-header source by forwarding to another one. Cells are built in code in
 * onCreateViewHolder and filled per position in onBindViewHolder from the apps list. The header
 * calls pass straight through to the headerSource given at construction, which may be null.
 */
package com.flipkart.chat.ui.builder.adapters;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.ui.builder.callbacks.ShareCallback;

import java.util.List;

import stickyheader.StickyHeaderSource;

/**
 * The grid of apps that can share: each cell shows the app's icon and label, and a tap hands the
 * app to the share callback. The header comes from the host's header source.
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.AppViewHolder> implements StickyHeaderSource {

    /**
     * Supplies the Context for the views built in code and the PackageManager that loads each
     * app's icon and label.
     */
    private final Activity activity;
    private final List<ResolveInfo> apps;
    private final ShareCallback shareCallback;
    private final StickyHeaderSource headerSource;

    public ShareAdapter(Activity activity, List<ResolveInfo> apps, ShareCallback shareCallback, StickyHeaderSource headerSource) {
        this.activity = activity;
        this.apps = apps;
        this.shareCallback = shareCallback;
        this.headerSource = headerSource;
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        AppViewHolder(LinearLayout cell, ImageView icon, TextView label) {
            super(cell);
            this.icon = icon;
            this.label = label;
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No layout file is used: a vertical LinearLayout, centred horizontally, holds the icon
        // above the label, and the holder keeps both so binding needs no view lookups.
        LinearLayout cell = new LinearLayout(activity);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(activity);
        TextView label = new TextView(activity);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.addView(icon);
        cell.addView(label);
        return new AppViewHolder(cell, icon, label);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // Only positions below getItemCount reach here, so a null apps list yields no binds.
        final ResolveInfo app = apps.get(position);
        PackageManager pm = activity.getPackageManager();
        holder.icon.setImageDrawable(app.loadIcon(pm));
        holder.label.setText(app.loadLabel(pm));
        // Each bind sets a new listener over the one left from the holder's previous position, so
        // a recycled cell reports the app it now shows rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCallback.onItemSelected(app);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps != null ? apps.size() : 0;
    }

    @Override
    public View getHeader() {
        // With no header source there is no header, and the height below is 0.
        return headerSource != null ? headerSource.getHeader() : null;
    }

    @Override
    public float getStickyHeaderHeight() {
        return headerSource != null ? headerSource.getStickyHeaderHeight() : 0;
    }
}
