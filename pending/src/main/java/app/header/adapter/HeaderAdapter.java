/*
 * Wraps another RecyclerView adapter and, when a header provider is given, shows one extra header
 * row at position 0 ahead of the wrapped rows. Every position passed to the wrapped adapter is
 * shifted back by headerCount(), and every change the wrapped adapter reports is shifted forward
 * by the same amount through an observer registered in the constructor. The header row uses view
 * type -1, so it is built by the provider's createHeaderView and refreshed by its
 * updateHeaderView. Whether the header exists depends only on whether the provider is null, and
 * that is fixed at construction.
 */
package app.header.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import provider.HeaderProvider;

/**
 * An Adapter that can be used to prepend a header inside a recycler view. It also exposes api that allows header view to be rebound.
 */
public class HeaderAdapter extends RecyclerView.Adapter
{
    /**
     * The adapter whose rows follow the header; its positions equal this adapter's positions minus
     * headerCount().
     */
    private RecyclerView.Adapter wrapped;

    /**
     * When null there is no header row and positions pass through unchanged; otherwise exactly one
     * header row occupies position 0.
     */
    private HeaderProvider headerProvider;

    /**
     * Re-emits each change of the wrapped adapter from this adapter with positions moved up by
     * headerCount(), so views observing this adapter stay aligned; e.g. with a header, an insert
     * at wrapped position 2 is reported at position 3.
     */
    final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver()
                                               {
                                                   @Override
                                                   public void onChanged()
                                                   {
                                                       super.onChanged();
                                                       // A full change of the wrapped data is reported as a
                                                       // full change here, which also rebinds the header.
                                                       notifyDataSetChanged();
                                                   }

                                                   @Override
                                                   public void onItemRangeChanged(int positionStart, int itemCount)
                                                   {
                                                       super.onItemRangeChanged(headerCount() + positionStart, itemCount);
                                                       notifyItemRangeChanged(positionStart + headerCount(), itemCount);
                                                   }

                                                   @Override
                                                   public void onItemRangeInserted(int positionStart, int itemCount)
                                                   {
                                                       super.onItemRangeInserted(headerCount() + positionStart, itemCount);
                                                       notifyItemRangeInserted(positionStart + headerCount(), itemCount);
                                                   }

                                                   @Override
                                                   public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
                                                   {
                                                       super.onItemRangeMoved(headerCount() + fromPosition, headerCount() + toPosition, itemCount);
                                                       // Both ends of the move are shifted by the header
                                                       // offset before reporting.
                                                       notifyItemMoved(fromPosition + headerCount(), toPosition + headerCount());
                                                   }

                                                   @Override
                                                   public void onItemRangeRemoved(int positionStart, int itemCount)
                                                   {
                                                       super.onItemRangeRemoved(headerCount() + positionStart, itemCount);
                                                       notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
                                                   }
                                               };

    /**
     * Registering the observer here ties this adapter to every later change notification of the
     * wrapped adapter.
     */
    public HeaderAdapter(final RecyclerView.Adapter recyclerAdapter, final HeaderProvider headerProvider)
    {
        this.wrapped = recyclerAdapter;
        this.wrapped.registerAdapterDataObserver(dataObserver);

        this.headerProvider = headerProvider;
    }

    /**
     * Gives the offset between outer and wrapped positions: 1 with a provider, 0 without.
     */
    private int headerCount()
    {
        return headerProvider == null ? 0 : 1;
    }

    @Override
    public int getItemCount()
    {
        // E.g. 5 wrapped rows with a provider gives 6, without one gives 5.
        return headerProvider == null ? wrapped.getItemCount() : wrapped.getItemCount() + 1;
    }

    @Override
    public long getItemId(int position)
    {
        return wrapped.getItemId(headerProvider != null ? position - 1 : position);
    }

    @Override
    public int getItemViewType(int position)
    {
        // -1 tags the header row so onCreateViewHolder sends it to the provider instead of the
        // wrapped adapter.
        if(headerProvider != null && position == 0)
            return -1;

        return wrapped.getItemViewType((headerProvider != null) ? position - 1 : position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Header holders are rebound in place through updateHeaderView, which is how the header
        // content is refreshed; other rows are shifted back by one before delegating.
        if(holder instanceof HeaderViewHolder)
            headerProvider.updateHeaderView(holder.itemView);
        else
            wrapped.onBindViewHolder(holder, (headerProvider != null) ? position - 1 : position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // getItemViewType returns -1 only for position 0 when a provider is present.
        if(viewType == -1)
            return new HeaderViewHolder(headerProvider.createHeaderView());
        else
            return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
    {
        // Header holders are created here, so the wrapped adapter is told only about detaching its
        // own holders.
        if(!(holder instanceof HeaderViewHolder))
            wrapped.onViewDetachedFromWindow(holder);
    }

    /**
     * RecyclerView.ViewHolder implementation for  a header View
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder
    {

        /**
         * Holds the provider's header view; the instanceof checks on this type are what mark
         * header rows when binding and detaching.
         */
        public HeaderViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
