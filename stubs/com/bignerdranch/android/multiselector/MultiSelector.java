// Stands in for bignerdranch recyclerview-multiselect 0.2: its served AAR is built on the old support
// RecyclerView, which is not on this class path; the members the app calls, on androidx RecyclerView.
package com.bignerdranch.android.multiselector;

import android.util.SparseBooleanArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps which adapter positions are selected and whether the list is in selection mode, and
 * shows both on the holders created with it.
 */
public class MultiSelector {

    private final SparseBooleanArray selections = new SparseBooleanArray();
    private final List<WeakReference<SelectableHolder>> holders = new ArrayList<>();
    private boolean selectable;

    void track(SelectableHolder holder) {
        holders.add(new WeakReference<>(holder));
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        refreshHolders();
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelected(SelectableHolder holder, boolean selected) {
        selections.put(holder.getAdapterPosition(), selected);
        holder.setActivated(selected);
    }

    /** In selection mode a tap toggles the holder's selection and is consumed (true). */
    public boolean tapSelection(SelectableHolder holder) {
        if (!selectable) {
            return false;
        }
        setSelected(holder, !selections.get(holder.getAdapterPosition()));
        return true;
    }

    public void clearSelections() {
        selections.clear();
        refreshHolders();
    }

    public List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < selections.size(); i++) {
            if (selections.valueAt(i)) {
                positions.add(selections.keyAt(i));
            }
        }
        return positions;
    }

    private void refreshHolders() {
        for (WeakReference<SelectableHolder> reference : holders) {
            SelectableHolder holder = reference.get();
            if (holder != null) {
                holder.setSelectable(selectable);
                holder.setActivated(selections.get(holder.getAdapterPosition()));
            }
        }
    }
}
