/*
 * Makes another RecyclerView adapter show an optional header at position 0, with every inner item
 * moved down by one. Each position-based call checks whether a header provider exists. When one
 * does, the call subtracts one from the position and delegates to the inner adapter. The header
 * gets view type -1, is created and refreshed through the provider, and is recognised later by its
 * private holder class. An observer registered on the inner adapter re-announces that adapter's
 * change notifications, shifted by the same header count.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import stickyheader.HeaderAdapter;

/**
 * Wraps an adapter and, when a header provider is set, shows its header as the first item.
 */
public class HeaderWrapperAdapter extends RecyclerView.Adapter {

    private HeaderAdapter headerProvider;
    private RecyclerView.Adapter innerAdapter;

    /**
     * Field initialisers run before this body, so dataObserver is already non-null when it is
     * registered here.
     */
    public HeaderWrapperAdapter(RecyclerView.Adapter innerAdapter, HeaderAdapter headerProvider) {
        this.innerAdapter = innerAdapter;
        this.innerAdapter.registerAdapterDataObserver(dataObserver);
        this.headerProvider = headerProvider;
    }
    private int getHeaderCount() {
        return headerProvider == null ? 0 : 1;
    }
    @Override
    public int getItemCount() {
        // Example: with a header and 5 inner items the list shows 6 rows, and wrapper position 3
        // maps to inner position 2.
        return headerProvider == null ? innerAdapter.getItemCount() : innerAdapter.getItemCount() + 1;
    }

    @Override
    public long getItemId(int position) {
        return innerAdapter.getItemId(headerProvider != null ? position - 1 : position);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (headerProvider != null && position == 0) {
            // -1 is reserved for the header. If the inner adapter used -1 as one of its own view
            // types, its rows would be created as headers.
            viewType = -1;
        } else {
            viewType = innerAdapter.getItemViewType(headerProvider != null ? position - 1 : position);

        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are told apart by holder class, not by position.
        if (holder instanceof HeaderViewHolder) {
            headerProvider.updateHeaderView(holder.itemView);
        } else {
            innerAdapter.onBindViewHolder(holder, headerProvider != null ? position - 1 : position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType != -1)
            return innerAdapter.onCreateViewHolder(parent, viewType);
        else {
            return new HeaderViewHolder(headerProvider.createHeaderView());
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Header holders were not created by the inner adapter, so their detach events are not
        // passed to it.
        if (!(holder instanceof HeaderViewHolder)) {
            innerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    // Forwards the inner adapter's changes, shifted past the header.
    final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            // Example: three rows inserted at inner position 0 are announced at wrapper positions
            // 1 to 3 when a header is shown.
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }


        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount(), itemCount);
            notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }
    };

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
