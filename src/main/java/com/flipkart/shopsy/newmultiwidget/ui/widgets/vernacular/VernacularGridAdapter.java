/*
 * Lays out a language picker as one adapter over three regions: the selectable existing languages,
 * a single coming-soon header right after them, and the upcoming languages after the header.
 * existingCount, the size of the existing list, is the header's position, and getItemViewType,
 * getItemCount and the upcoming-item offset all hinge on it. Selecting an existing language
 * updates selectedIndex, tells the listener, and refreshes the old row, the new row and the header
 * so the header text follows the selection. Clicks on either kind of row report a
 * widget-engagement event when their tracking carries an impression id.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.vernacular;

import wrapper.ValueWrapper;

import app.analytics2.OmnitureTracker;
import app.viewholder.ComingSoonViewHolder;
import app.viewholder.LanguageSelectionListener;
import app.viewholder.WidgetViewHolder;
import app.viewholder.WidgetViewHolder2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryWidgetEngagement;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import model.ImageTextItem;
import language.LanguageItemData;
import model.LanguageListData;

import java.util.Map;

public class VernacularGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LanguageListData data;
    private boolean isGrid;
    /**
     * Told the position of each existing language the user taps.
     */
    private LanguageSelectionListener languageListener;
    /**
     * Position of the highlighted existing language, or -1 for none; the header then falls back to
     * initialIndex.
     */
    private int selectedIndex;
    /**
     * Stays 0 when there is no existing-language list. It is also the header's position, so every
     * view-type and offset calculation depends on it.
     */
    private int existingCount = 0;
    private int initialIndex;
    private WidgetHost widget;


    VernacularGridAdapter(WidgetHost widget, boolean isGrid, LanguageListData data, int selectedIndex, int initialIndex, LanguageSelectionListener languageSelectionListener) {
        this.widget = widget;
        this.isGrid = isGrid;
        this.data = data;
        this.languageListener = languageSelectionListener;
        this.selectedIndex = selectedIndex;
        this.initialIndex = initialIndex;
        if (data.renderableComponents != null) {
            this.existingCount = data.renderableComponents.size();
        }
    }

    /**
     * The header shows the separator text of the selected language, or of initialIndex while
     * nothing is selected; that index must lie within renderableComponents.
     */
    private void bindComingSoonText(ComingSoonViewHolder holder) {
        if(data.renderableComponents == null)
            return;
        int selected = selectedIndex == -1 ? initialIndex : selectedIndex;
        ValueWrapper<LanguageItemData> selectedValue = data.renderableComponents.get(selected);
        if (selectedValue.value != null) {
            String comingSoonText = selectedValue.value.separatorText;
            holder.setComingSoonText(comingSoonText);
        }
    }

    private void bindUpcomingLanguage(RecyclerView.ViewHolder holder, int position) {
        // Upcoming items start one past the header, so with 3 existing languages position 4 maps
        // to coming-soon index 0.
        ValueWrapper<ImageTextItem> valueWrapper = data.comingSoonRenderableComponents != null ? data.comingSoonRenderableComponents.get(position - (existingCount + 1)) : null;
        if(valueWrapper != null) {
            ((WidgetViewHolder) holder).bindData(widget, isGrid, valueWrapper);
            // The click handler captures this row's wrapper and is replaced on each bind.
            holder.itemView.setOnClickListener(view -> {
                this.onUpcomingLanguageClick(valueWrapper, holder, view);
            });
        }
    }

    private void bindExistingLanguage(RecyclerView.ViewHolder holder, int position) {
        ValueWrapper<LanguageItemData> item = data.renderableComponents != null ? data.renderableComponents.get(position) : null;
        if(item != null) {
            ((WidgetViewHolder2) holder).bindData(widget, isGrid, item, selectedIndex, position);
            holder.itemView.setOnClickListener(view -> {
                this.onLanguageClick(position, holder, item, view);
            });
        }
    }

    private void onUpcomingLanguageClick(ValueWrapper<ImageTextItem> value, RecyclerView.ViewHolder holder, View view) {
        // A snackbar with the item's message appears only when the host is the language-selection
        // WidgetHost type; tracking runs regardless.
        if(widget instanceof app.viewholder.WidgetHost) {
            app.viewholder.WidgetHost host = (app.viewholder.WidgetHost) widget;
            if(value.value != null) {
                host.showSnackBar(value.value.message);
            }
        }
        trackEngagement(holder.itemView.getContext(), value.tracking);
        if (value.tracking != null) {
            String locale = value.tracking.get("locale");
            // The Omniture event name is the fixed prefix followed by the locale entry from
            // tracking.
            OmnitureTracker.sendUpcomingLanguageClicked("upcoming_language_clicked_" + locale);
        }
    }

    /**
     * The listener is told first; then the previous highlight, if any, and the new one are
     * redrawn.
     */
    private void onLanguageClick(int position, RecyclerView.ViewHolder holder, ValueWrapper<LanguageItemData> value, View view) {
        if(languageListener != null) {
            languageListener.onLanguageSelected(position);
        }
        int prevIndex = selectedIndex;
        selectedIndex = position;
        if(prevIndex >= 0) {
            notifyItemChanged(prevIndex);
        }
        notifyItemChanged(position);
        if (existingCount != -1) {
            // Redraws the header at existingCount so its coming-soon text reflects the new
            // selection.
            notifyItemChanged(existingCount);
        }
        trackEngagement(holder.itemView.getContext(), value.tracking);
    }

    private void trackEngagement(Context context, Map<String, String> trackingInfo) {
        // track engagement
        if (context instanceof NavigationStateHolder && trackingInfo != null) {
            GlobalContextInfo globalContextInfo = ((NavigationStateHolder) context).getNavigationState();
            if (globalContextInfo != null) {
                String impressionId = trackingInfo.get("impressionId");
                String widgetKey = trackingInfo.get("widgetKey");
                if (!TextUtils.isEmpty(impressionId)) {
                    ImpressionInfo impressionInfo = new ImpressionInfo(impressionId, null, null);
                    DGEventsController.getInstance().ingestEvent(globalContextInfo.getCurrentNavigationContext(), new DiscoveryWidgetEngagement(1, impressionInfo, null, widgetKey, 4));
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // The header counts only when the upcoming list is non-empty: 3 existing and 2 upcoming
        // give 6 (0–2 existing, 3 header, 4–5 upcoming), while no upcoming items give just 3.
        int size = 0;
        if(data.renderableComponents != null) {
            size += data.renderableComponents.size();
        }
        if(data.comingSoonRenderableComponents != null && !data.comingSoonRenderableComponents.isEmpty()) {
            size++; //this is for header coming soon
            size += data.comingSoonRenderableComponents.size();
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions before existingCount are existing languages, the one at existingCount is the
        // header, and later ones are upcoming; with an empty existing list the header is position
        // 0.
        if (position < existingCount) {
            return ViewType.EXISTING_LANGUAGE.ordinal();
        } else if (position > existingCount) {
            return ViewType.UPCOMING_LANGUAGE.ordinal();
        } else {
            return ViewType.UPCOMING_HEADER.ordinal();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, matching the class onCreateViewHolder creates for each view
        // type.
        if (holder instanceof ComingSoonViewHolder) {
            bindComingSoonText((ComingSoonViewHolder) holder);
        } else if (holder instanceof WidgetViewHolder2) {
            bindExistingLanguage(holder, position);
        } else if (holder instanceof WidgetViewHolder) {
            bindUpcomingLanguage(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.EXISTING_LANGUAGE.ordinal()) {
            return new WidgetViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_language_item, parent, false));
        } else if (viewType == ViewType.UPCOMING_LANGUAGE.ordinal()) {
            return new WidgetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_upcoming_language_item, parent, false));
        } else {
            return new ComingSoonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.coming_soon_view_holder, parent, false));
        }
    }

    /**
     * Adapter view types are the constants' ordinal() values, so their declaration order fixes the
     * ids 0, 1 and 2; the constructor argument is not stored.
     */
    public enum ViewType {

        EXISTING_LANGUAGE(0),
        UPCOMING_HEADER(1),
        UPCOMING_LANGUAGE(2);

        ViewType(int value) {}
    }
}
