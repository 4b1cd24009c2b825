/*
 * Flattens groups into RecyclerView rows: each group takes one row, followed by one row per child
 * while its index is in the expanded set. Row positions are not stored; groupRow and locate
 * recompute them by walking the groups from the first. Subclasses create and bind both holder
 * kinds. Each group bind gets this adapter as its click listener, and its onGroupClick toggles the
 * group and reports the rows that changed.
 */
package expandable;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * RecyclerView adapter over groups that open to show their children below them. All groups
 * start closed; tapping a group row (through the GroupClickListener handed to its bind) opens or
 * closes it.
 */
public abstract class ExpandableAdapterBase<G extends GroupViewHolderBase, C extends ChildViewHolderBase, T>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GroupClickListener {

    /**
     * Row kinds set by getItemViewType; onCreateViewHolder uses them to pick the group or child
     * factory.
     */
    private static final int GROUP = 0;
    private static final int CHILD = 1;

    private ItemSource<T> source;
    /**
     * Indices of open groups in the current source, so they no longer match their groups once the
     * source is replaced.
     */
    private final Set<Integer> expanded = new HashSet<>();
    private RecyclerView recyclerView;

    public ExpandableAdapterBase(ItemSource<T> source) {
        this.source = source;
    }

    public abstract G onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract C onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(G holder, int groupPosition, T item, GroupClickListener groupClickListener);

    public abstract void onBindChildViewHolder(C holder, int groupPosition, T parent, int childPosition);

    /** Replaces the groups; every group is closed again. */
    public void update(ItemSource<T> source) {
        this.source = source;
        expanded.clear();
        notifyDataSetChanged();
    }

    public boolean isExpanded(int group) {
        return expanded.contains(group);
    }

    /** The adapter position of a group's row. */
    private int groupRow(int group) {
        int row = 0;
        // Adds one row per earlier group, plus that group's children when it is open; with sizes
        // [2,3,1] and group 0 open, groupRow(2) is 3 + 1 = 4.
        for (int g = 0; g < group; g++) {
            row += 1 + (expanded.contains(g) ? source.getGroupSize(g) : 0);
        }
        return row;
    }

    /** {group, child} of an adapter position; child is -1 for a group row. */
    private int[] locate(int position) {
        int row = 0;
        for (int g = 0; g < source.size(); g++) {
            if (position == row) return new int[]{g, -1};
            int children = expanded.contains(g) ? source.getGroupSize(g) : 0;
            // Positions after a group row, up to that row plus its child count, map to its
            // children; with group 0 open over 2 children, position 2 gives {0, 1}.
            if (position <= row + children) return new int[]{g, position - row - 1};
            row += 1 + children;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        return source == null ? 0 : groupRow(source.size());
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP : CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindGroupViewHolder((G) holder, at[0], source.get(at[0]), this);
        } else {
            onBindChildViewHolder((C) holder, at[0], source.get(at[0]), at[1]);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public void onGroupClick(int index) {
        if (index < 0 || index >= source.size()) return;
        int row = groupRow(index);
        int children = source.getGroupSize(index);
        // The holder is looked up before the notify calls; it is null when the row is off screen
        // or the list is detached, and then only the inserted or removed range is reported.
        RecyclerView.ViewHolder holder = recyclerView != null ? recyclerView.findViewHolderForAdapterPosition(row) : null;
        // remove returns true only if the group was open, so this one call both tests the group
        // and closes it.
        if (expanded.remove(index)) {
            notifyItemRangeRemoved(row + 1, children);
            if (holder instanceof GroupViewHolderBase) ((GroupViewHolderBase) holder).collapse();
        } else {
            expanded.add(index);
            notifyItemRangeInserted(row + 1, children);
            if (holder instanceof GroupViewHolderBase) ((GroupViewHolderBase) holder).expand();
        }
    }
}
