/*
 * Shows stories in a horizontal RecycleView driven by a StoryAdapter. createView builds the
 * adapter and list. bindData applies layout and title, then passes the story items, the widget and
 * screen ids and any saved Story state to the adapter. Without a data envelope the root is hidden.
 * Item clicks go through the widget's own click handling and then a tracking event with the item
 * position.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model4.WidgetHeader;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.RecycleView;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;

import app.cart.model.ProductPageData;

import java.util.List;

import app.analytics2.OmnitureTracker;
import app.widget.story.StoryAdapter;
import app.database.WidgetDetails;
import wrapper.ValueWrapper;
import app.event.ResponseDataEvent;
import app.model8.BaseEntity;
import app.sections.WidgetSection;
import app.model17.PageWrapperModel;
import app.model3.Story;

/**
 * Horizontal list of stories bound through StoryAdapter.
 */
public class StoriesWidget extends BaseWidget {

    /**
     * Created in createView, and bindStories uses it, so a bind must come after view creation.
     */
    private StoryAdapter storiesAdapter;

    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost widgetContext) {
        super.bindData(widgetModel, widgetPageInfo, widgetContext);
        applyLayoutDetailsToWidget(widgetModel.getLayout_details());
        bindDataToTitle(widgetModel.getWidget_header(), widgetModel.getWidget_attributes(), widgetContext);
        ResponseDataEvent widgetDataEnvelope = widgetModel.getData_();
        // Transient state, when present, is a Story whose counts become the adapter's transient
        // indices.
        Story localState = (Story) widgetModel.getTransient_state();
        final long widgetId = widgetModel.get_id();
        final long screenId = widgetModel.getScreen_id();
        if (widgetDataEnvelope != null && widgetDataEnvelope.data != null) {
            // Layout details are applied a second time whenever data is present.
            applyLayoutDetailsToWidget(widgetModel.getLayout_details());
            // The cast relies on validateData accepting only WidgetSection.
            WidgetSection data = (WidgetSection) widgetDataEnvelope.data;
            bindStories(data.items, localState, widgetId, screenId);
        } else {
            // Missing data hides the root.
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_stories, parent, false);
        RecycleView storiesListView = view.findViewById(R.id.stories_list_view);
        // Each item click passes the view and position to onStoryItemClicked. The widget itself is
        // also passed to the adapter.
        storiesAdapter = new StoryAdapter(parent.getContext(), (itemView, position) -> {
            onStoryItemClicked(itemView, position);
        }, this);
        storiesListView.setAdapter(storiesAdapter);
        // Horizontal and not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false);
        storiesListView.setLayoutManager(layoutManager);
        rootView = view;
        setUpTitle(view);
        // The root and title are set first, and the returned view is whatever the base class
        // returns.
        return super.createView(parent);
    }

    /**
     * Sets the ids and the list before the transient indices, then refreshes the whole adapter
     * once.
     */
    private void bindStories(List<ValueWrapper<PageWrapperModel>> stories, Story localState, long widgetId, long screenId) {
        storiesAdapter.setWidgetId(widgetId);
        storiesAdapter.setScreenId(screenId);
        storiesAdapter.setStories(stories);
        if (localState != null) storiesAdapter.setTransientIndices(localState.counts);
        storiesAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData attrs) {
        return data instanceof WidgetSection;
    }

    private void onStoryItemClicked(View view, int position) {
        onClick(view);
        // The base click handling runs before the tracking event.
        OmnitureTracker.sendStoryClickEvent(position);
    }

    /**
     * Same view-and-position shape as the lambda in createView.
     */
    public interface StoryClickListener {
        void storyClicked(View view, int position);
    }
}
