/*
 * Shows one row per wrapped model in a RecyclerView, inflating each row and handing binding to
 * LanguageItemViewHolder along with the shared impression info. Every row gets the same click
 * listener, so the listener must tell rows apart by the tags set during binding.
 */
package app.language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;

import java.util.List;

import app.model4.BaseModel;
import wrapper.ValueWrapper;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageItemViewHolder> {
    private List<ValueWrapper<BaseModel>> items;
    private View.OnClickListener clickListener;
    private ImpressionInfo impressionInfo;

    public LanguageAdapter(List<ValueWrapper<BaseModel>> items, View.OnClickListener clickListener, ImpressionInfo impressionInfo) {
        this.items = items;
        this.clickListener = clickListener;
        this.impressionInfo = impressionInfo;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(LanguageItemViewHolder holder, int position) {
        holder.bindData(items.get(position), position, impressionInfo);
    }

    @Override
    public LanguageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.multiwidget_item_donation_details, parent, false);
        view.setOnClickListener(clickListener);
        return new LanguageItemViewHolder(view);
    }
}
