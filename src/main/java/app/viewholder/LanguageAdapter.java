/*
 * RecyclerView adapter that turns a list of wrapped components into LanguageViewHolder rows.
 * onCreateViewHolder inflates each row and attaches the one shared click listener.
 * onBindViewHolder passes the wrapper, its position and the shared ImpressionInfo to the holder,
 * which sets the tags the listener reads later.
 */
package app.viewholder;

import com.flipkart.shopsy.R;
import app.ui.BaseComponent;

import wrapper.ValueWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageViewHolder> {

    private List<ValueWrapper<BaseComponent>> items;
    private View.OnClickListener clickListener;
    private ImpressionInfo impressionInfo;

    public LanguageAdapter(List<ValueWrapper<BaseComponent>> items, View.OnClickListener clickListener,
        ImpressionInfo impressionInfo) {
        this.items = items;
        this.clickListener = clickListener;
        this.impressionInfo = impressionInfo;
    }

    @NonNull @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false);
        view.setOnClickListener(clickListener);
        return new LanguageViewHolder(view);
    }

    @Override public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        ValueWrapper<BaseComponent> wrapper = items.get(position);
        holder.bindData(wrapper, position, impressionInfo);
    }

    /**
     * A null list is treated as empty, so the adapter shows zero rows instead of failing.
     */
    @Override public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }
}
