package expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ContentItem;
import wrapper.ValueWrapper;

/**
 * Row of a child item of an open group.
 */
public abstract class ChildViewHolderBase extends RecyclerView.ViewHolder {

    public ChildViewHolderBase(View itemView) {
        super(itemView);
    }

    public abstract void bind(ValueWrapper<ContentItem> item, int index, boolean showDivider, Integer limit);
}
