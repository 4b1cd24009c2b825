/*
 * RecyclerView adapter that shows each string of a fixed array as a tappable quick-reply tab.
 * onCreateViewHolder inflates the tab layout, attaches the one shared click listener and wraps the
 * view in a text holder. onBindViewHolder then writes the string at the bound position into that
 * holder's TextView.
 */
package com.flipkart.chat.ui.builder.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.ui.builder.R;

public class QuickRepliesAdapter extends RecyclerView.Adapter<QuickRepliesAdapter.QuickRepliesViewHolder> {

    /**
     * Must be non-null, since its length is the item count and it is read by position on each
     * bind.
     */
    String[] dataset;
    View.OnClickListener onClickListener;

    public QuickRepliesAdapter(String[] dataset, View.OnClickListener onClickListener) {
        this.dataset = dataset;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return dataset.length;
    }

    @Override
    public void onBindViewHolder(QuickRepliesViewHolder holder, int position) {
        if (holder instanceof QuickRepliesTextViewHolder) {
            ((QuickRepliesTextViewHolder) holder).text.setText(dataset[position]);
        }
    }

    @Override
    public QuickRepliesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quick_reply_tab, parent, false);
        // The same listener serves every tab and receives the tapped view, not a position.
        v.setOnClickListener(onClickListener);
        return new QuickRepliesTextViewHolder(v);
    }


    public abstract class QuickRepliesViewHolder extends RecyclerView.ViewHolder {
        public QuickRepliesViewHolder (View view) {
            super(view);
        }

    }

    public class QuickRepliesTextViewHolder extends QuickRepliesViewHolder {
        TextView text;
        public QuickRepliesTextViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.quick_reply_text);
        }
    }

}
