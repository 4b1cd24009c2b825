/*
 * Lays out a question's options as item views inside a QuestionnaireLayoutManager and turns clicks
 * on them into selection changes. bindData clears the container, creates one holder per option
 * through the ViewHolderFactory, tags each item view with its index and registers this object as
 * its click listener. onClick reads the holder, option and index back from the view tags. It then
 * takes either the single-select path, which keeps one selected holder in selectedHolder, or the
 * multi-select toggle path. Both report changes to the optional OptionListener.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire;

import android.view.View;
import android.view.ViewGroup;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.layoutmanager.QuestionnaireLayoutManager;
import app.log.Logger2;
import app.model.page4.RequestParams;
import wrapper.ValueWrapper;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders.AbstractOptionViewHolder;

import java.util.List;

class OptionsBinder implements QuestionnaireWidget, View.OnClickListener {
    private QuestionnaireLayoutManager container;
    private ViewHolderFactory holderFactory;
    private OptionListener listener;
    /**
     * Holder currently shown as selected in single-select mode; only compared by identity, and
     * null until an option is selected or a preselected one is bound.
     */
    private AbstractOptionViewHolder selectedHolder;
    private boolean multiSelect;

    OptionsBinder(ViewHolderFactory holderFactory, QuestionnaireLayoutManager container, boolean multiSelect)
    {
        this.container = container;
        this.holderFactory = holderFactory;
        this.multiSelect = multiSelect;
    }

    public void setListener(OptionListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean bindData(List<ValueWrapper<RequestParams>> options)
    {
        // An empty list binds nothing and leaves the container's current views untouched, because
        // clean() is never reached.
        if(options.isEmpty())
        {
            Logger2.error("QuestionnaireWidget", "There are no options data for binding.");
            return false;
        }
        container.clean();

        // The view count is set to the full list size before any view is added, so an early false
        // return below leaves fewer views than announced.
        container.setViewCount(options.size());

        int idx = 0;
        for(ValueWrapper<RequestParams> c_: options)
        {
            // A null option stops binding and returns false, with the views for earlier options
            // already added.
            if(c_.value == null) return false;

            AbstractOptionViewHolder holder = holderFactory.createViewHolder(container.getLayoutRoot());

            // In single-select the last selected option becomes the selection, so clicking it again
            // does nothing.
            if(c_.value.selected && !multiSelect)
                selectedHolder = holder;

            if(!holder.bindData(c_.value)){
                return false;
            }

            View itemView = holder.getView();
            // The index is stored under tag -10 so onClick can report the option's position
            // without searching the container.
            itemView.setTag(-10, idx);
            itemView.setOnClickListener(this);
            container.addView(itemView, idx);
            idx++;
        }

        return true;
    }

    @Override
    public void destroy()
    {
        // After destroy the container is null, so getRootView and bindData must not be called
        // again on this instance.
        this.listener = null;
        this.container =null;
        this.holderFactory = null;
        this.selectedHolder = null;
    }

    @Override
    public View getRootView()
    {
        return container.getLayoutRoot();
    }

    private void singleSelect(int position, RequestParams option, AbstractOptionViewHolder holder)
    {
        // Clicking the holder that is already selected neither changes the UI nor notifies the
        // listener.
        if(holder == selectedHolder) return;

        if(selectedHolder != null)
            selectedHolder.unSelect();

        holder.select();
        selectedHolder = holder;

        notifySelected(position, option);
    }

    private void dispatchSelection(int position, RequestParams option, AbstractOptionViewHolder holder)
    {
        // Toggles based on the option's selected flag as it is at click time.
        if(option.selected)
        {
            holder.unSelect();
            notifyUnselected(position, option);
        }else {
            holder.select();
            notifySelected(position, option);
        }
    }

    @Override
    public void onClick(View v) {
        // Tags -1 and -2 are not set in this class, so they must already hold the holder and its
        // option on every clicked item view, or the casts fail or yield null.
        AbstractOptionViewHolder holder = (AbstractOptionViewHolder) v.getTag(-1);
        RequestParams option = (RequestParams) v.getTag(-2);
        int position = (int) v.getTag(-10);

        if(!multiSelect)
            singleSelect(position, option, holder);
        else
            dispatchSelection(position, option, holder);

    }

    private void notifySelected(int position,RequestParams option)
    {
        if(listener != null)
            listener.onOptionSelected(position, option);
    }

    private void notifyUnselected(int position, RequestParams option)
    {
        if(listener != null)
            listener.onOptionUnSelected(position, option);
    }

    /**
     * Receives the option's index in the bound list together with its data.
     */
    interface OptionListener
    {
        void onOptionUnSelected(int position,  RequestParams selected);

        void onOptionSelected(int position,  RequestParams selected);
    }

    interface ViewHolderFactory
    {
        AbstractOptionViewHolder createViewHolder(ViewGroup parent);
    }
}
