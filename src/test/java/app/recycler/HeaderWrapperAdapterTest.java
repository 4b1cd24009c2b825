/*
 * Wraps a one-row inner adapter in HeaderWrapperAdapter, creates a holder for the view type at
 * position 0 and one for position 1, then detaches both through the wrapper. The inner adapter
 * records every detach it receives, and only the row's holder may appear in that record.
 */
package app.recycler;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stickyheader.HeaderAdapter;

/** The inner adapter sees only the holders it created, never the header's. */
@RunWith(RobolectricTestRunner.class)
public class HeaderWrapperAdapterTest {

    @Test
    public void detachingTheHeaderRowLeavesTheInnerAdapterAlone() {
        Context context = RuntimeEnvironment.getApplication();
        List<RowHolder> detached = new ArrayList<>();
        // The inner adapter is typed to RowHolder, so a header holder passed to its
        // onViewDetachedFromWindow would fail the cast to RowHolder.
        RecyclerView.Adapter<RowHolder> inner = new RecyclerView.Adapter<RowHolder>() {
            @Override public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) { return new RowHolder(new View(context)); }
            @Override public void onBindViewHolder(RowHolder holder, int position) {}
            @Override public int getItemCount() { return 1; }
            @Override public void onViewDetachedFromWindow(RowHolder holder) { detached.add(holder); }
        };
        HeaderWrapperAdapter adapter = new HeaderWrapperAdapter(inner, new HeaderAdapter() {
            @Override public View createHeaderView() { return new View(context); }
            @Override public void updateHeaderView(View header) {}
        });
        FrameLayout parent = new FrameLayout(context);
        // Position 0 is the header's view type; position 1 is the inner adapter's single row.
        RecyclerView.ViewHolder header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));

        // The header is detached first, so if it leaked through it would appear in the list ahead
        // of the row.
        adapter.onViewDetachedFromWindow(header);
        adapter.onViewDetachedFromWindow(row);

        assertEquals(Collections.singletonList(row), detached);
    }

    /**
     * RecyclerView.ViewHolder is abstract, so a minimal subclass is needed to create holders.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
