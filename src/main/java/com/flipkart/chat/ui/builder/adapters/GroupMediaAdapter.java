/*
 * Shows a conversation's messages in a RecyclerView by reusing the chat view generators. Each
 * row's "type" column picks a generator, which creates and binds the holder. The adapter also acts
 * as its own MessageDataProvider, reporting that no row has a transfer in progress. An optional
 * limit caps the list at 15 rows.
 */
package com.flipkart.chat.ui.builder.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.flipkart.chat.callback.Progress;
import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.ui.builder.callbacks.MessageActionListener;
import com.flipkart.chat.ui.builder.callbacks.MessageDataProvider;
import com.flipkart.chat.ui.builder.ui.input.ChatViewHolder;
import com.flipkart.chat.ui.builder.ui.input.ViewGenerator;
import com.flipkart.chat.ui.builder.util.ChatUtils;
import com.flipkart.chat.ui.builder.util.ConversationUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class GroupMediaAdapter extends CursorRecyclerViewAdapter implements MessageDataProvider {

    private final Context context;
    private SparseArray<Integer> positions = new SparseArray<>();
    private Map<String, ViewGenerator> viewGenerators = new HashMap<>();
    private MessageActionListener actionListener;

    /**
     * When true, the list shows at most the first 15 cursor rows.
     */
    private boolean isNoOfItemsFixed;

    public GroupMediaAdapter(Context context, Cursor c, boolean fixNoOfItems, MessageActionListener actionListener) {
        super(context, c);
        this.context = context;
        isNoOfItemsFixed = fixNoOfItems;
        this.actionListener = actionListener;
        populateViewGenerators();
    }

    private void populateViewGenerators() {
        // The generators get their own new MultiSelector, so selection here is kept apart from any
        // other list.
        viewGenerators = ConversationUtils.createViewGenerators(new MultiSelector());
    }

    @Override
    public int getItemCount() {
        // With the limit on, 40 rows show as 15 and 8 rows show as 8. Without it, every row is
        // shown.
        return isNoOfItemsFixed ? Math.min(15, getCursor().getCount()) : getCursor().getCount();
    }

    @Override
    public int getItemViewType(int position) {
        final Cursor cursor = getCursor();
        cursor.moveToPosition(position);
        String type = cursor.getString(cursor.getColumnIndex("type"));
        // The view type is the generator's type number matching the row's "type" column, and
        // onCreateViewHolder relies on this mapping.
        return ConversationUtils.getViewGeneratorType(viewGenerators, type, null);
    }

    @Override
    public Progress getTransferProgress(int position) {
        // Rows in this list report no transfer progress and never report an active transfer.
        return null;
    }

    @Override
    public boolean isTransferActive(int position) {
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        MessageAndContact messageAndContact = new MessageAndContact(CommManager.getSerializer(), cursor);
        // Only holders made by a generator are bound. The holder's own generator does the binding,
        // with this adapter supplying message data.
        if (holder instanceof ChatViewHolder) {
            ((ChatViewHolder) holder).inputViewGenerator.onBindViewHolder(context, holder, null, messageAndContact, false, actionListener, this);
            // The cast assumes the holder sits directly in a RecyclerView. A 12dp margin is then
            // applied on all four sides of every bound item.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            int margin = ChatUtils.dpToPx(12, context);
            layoutParams.setMargins(margin, margin, margin, margin);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewGenerator viewGenerator = null;
        final Collection<ViewGenerator> generators = viewGenerators.values();
        // The scan does not stop at the first match, so if two generators share a type, the last
        // one iterated wins.
        for (ViewGenerator g : generators) {
            if (g.getType() == viewType) {
                viewGenerator = g;
            }
        }
        // A view type with no matching generator fails fast rather than producing an empty row.
        if (viewGenerator == null) {
            throw new IllegalArgumentException("View generator for type " + viewType + " is unknown.");
        }
        return viewGenerator.createViewHolder(parent, 1, false);
    }
}
