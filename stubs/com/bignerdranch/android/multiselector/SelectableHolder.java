// Stands in for bignerdranch recyclerview-multiselect 0.2: its served AAR is built on the old support
// RecyclerView, which is not on this class path; the members the app calls, on androidx RecyclerView.
package com.bignerdranch.android.multiselector;

public interface SelectableHolder {

    void setSelectable(boolean selectable);

    void setActivated(boolean activated);

    int getAdapterPosition();
}
