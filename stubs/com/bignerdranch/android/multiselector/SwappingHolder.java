// Stands in for bignerdranch recyclerview-multiselect 0.2: its served AAR is built on the old support
// RecyclerView, which is not on this class path; the members the app calls, on androidx RecyclerView.
package com.bignerdranch.android.multiselector;

import android.animation.StateListAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that swaps in its selection-mode background while its list is in selection mode and
 * shows its selection as the activated state.
 */
public class SwappingHolder extends RecyclerView.ViewHolder implements SelectableHolder {

    private final Drawable defaultBackground;
    private final StateListAnimator defaultStateListAnimator;
    private Drawable selectionModeBackground;
    private StateListAnimator selectionModeStateListAnimator;

    public SwappingHolder(View itemView, MultiSelector multiSelector) {
        super(itemView);
        defaultBackground = itemView.getBackground();
        defaultStateListAnimator = itemView.getStateListAnimator();
        multiSelector.track(this);
    }

    public void setSelectionModeBackgroundDrawable(Drawable drawable) {
        selectionModeBackground = drawable;
    }

    public void setSelectionModeStateListAnimator(StateListAnimator animator) {
        selectionModeStateListAnimator = animator;
    }

    @Override
    public void setSelectable(boolean selectable) {
        itemView.setBackground(selectable ? selectionModeBackground : defaultBackground);
        itemView.setStateListAnimator(selectable ? selectionModeStateListAnimator : defaultStateListAnimator);
    }

    @Override
    public void setActivated(boolean activated) {
        itemView.setActivated(activated);
    }
}
