package expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a group; told when its group opens or closes.
 */
public abstract class GroupViewHolderBase extends RecyclerView.ViewHolder {

    public GroupViewHolderBase(View itemView) {
        super(itemView);
    }

    public abstract void expand();

    public abstract void collapse();
}
