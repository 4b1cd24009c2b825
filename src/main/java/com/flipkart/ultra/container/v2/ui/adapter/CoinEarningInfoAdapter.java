/*
 * Shows a list of strings in a RecyclerView. Each row is inflated from coin_earning_info, and its
 * infoText view is filled with the string at that row's position.
 */
package com.flipkart.ultra.container.v2.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.ultra.container.v2.R;

import java.util.List;

public class CoinEarningInfoAdapter extends RecyclerView.Adapter<CoinEarningInfoAdapter.ViewHolder> {

    /**
     * Kept by reference: the count and items are read from this list on each call, so outside
     * changes appear only after the adapter is notified.
     */
    private final List<String> infos;

    public CoinEarningInfoAdapter(List<String> infos) {
        this.infos = infos;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Get element from your dataset at this position
        // Replace the contents of the view with that element
        holder.setData(infos.get(position));
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coin_earning_info, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Looks up infoText once per inflated row, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView infoText;

        ViewHolder(View view) {
            super(view);
            infoText = view.findViewById(R.id.infoText);
        }

        public void setData(String info) {
            infoText.setText(info);
        }
    }
}
