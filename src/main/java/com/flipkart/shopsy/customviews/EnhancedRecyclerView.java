/*
 * Extends RecyclerView with swipe-to-dismiss and an undo popup. Each constructor builds the popup
 * and attaches an ItemTouchHelper. A left or right swipe fades the row, asks the DismissCallback
 * for an UndoAction, queues it in pendingUndos and shows the popup near the bottom. The undo
 * button's click listener replays queued actions according to undoStyle, while discardUndo, or a
 * delayed UndoHandler message when persistent is false, discards them and hides the popup. The
 * swiping flag is set during swipes and undo clicks, and callers read it through isSwiping.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class EnhancedRecyclerView extends RecyclerView {
    /**
     * Chooses how pendingUndos is kept and replayed: SINGLE_POPUP keeps at most one action, while
     * the other styles accumulate actions until they are undone or discarded.
     */
    UndoStyle undoStyle = UndoStyle.SINGLE_POPUP;
    List<UndoAction> pendingUndos = new ArrayList<>();
    /**
     * While this is true, which is the default, no timeout is scheduled and the popup stays until
     * an undo or discardUndo.
     */
    boolean persistent = true;
    /**
     * Counter bumped on each dismissal and each touch on the undo button; delayed timeout messages
     * carry its value so that a stale timeout can be told apart.
     */
    int actionCount;
    Handler handler = new UndoHandler();
    /**
     * Delay in milliseconds passed to sendMessageDelayed.
     */
    int undoTimeout = 1;
    PopupWindow popupWindow;
    float density;
    DismissCallback dismissCallback;
    private Button undoButton;
    private TextView messageView;
    private boolean swiping;


    /**
     * Returns early in the layout editor, leaving the popup and its views unset. Otherwise it
     * inflates the undo layout, records screen density for sizing, and wires swipe handling. It
     * runs once from each constructor.
     */
    private void setUpUndoPopup() {
        if (this.isInEditMode()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View undoView = inflater.inflate(R.layout.undo_popup, null);
        undoButton = (Button) undoView.findViewById(R.id.undo_button);
        undoButton.setOnClickListener(new EnhancedRecyclerView.UndoClickListener());
        undoButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the button counts as user activity, so a pending timeout whose
                // message carries the old count is ignored; returning false lets the click still
                // fire.
                actionCount++;
                return false;
            }
        });
        messageView = (TextView) undoView.findViewById(R.id.message_view);
        Resources resources = this.getContext().getResources();
        density = resources.getDisplayMetrics().density;

        popupWindow = new PopupWindow(undoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setAnimationStyle(R.style.AnimatePopups);
        // No drag directions are enabled, and swipes are allowed both ways.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {
                // Reordering is not supported.
                return false;
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    setIsSwiping(true);
                    // The row fades in step with swipe distance: width 1000 and dX -250 give alpha
                    // 0.75, and a full-width swipe gives 0.
                    float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
                    viewHolder.itemView.setAlpha(alpha);
                    viewHolder.itemView.setTranslationX(dX);
                } else {
                    setIsSwiping(false);
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // pendingSwipes is a TreeSet ordered by descending position, so the loop visits
                // higher positions first; it is cleared at the end, so it normally holds only this
                // swipe.
                pendingSwipes.add(new SwipedItem(viewHolder.getAdapterPosition(), viewHolder.itemView));
                setIsSwiping(false);
                for (SwipedItem f : pendingSwipes) {
                    // In SINGLE_POPUP mode earlier undos are discarded before the new one is
                    // queued, so at most one remains.
                    if (undoStyle == UndoStyle.SINGLE_POPUP) {
                        for (UndoAction action : pendingUndos) {
                            action.discard();
                        }
                        pendingUndos.clear();
                    }
                    // The callback removes the item and may return null, meaning nothing can be
                    // undone for it.
                    UndoAction u = dismissCallback.onDismiss(f.position);
                    if (u != null) {
                        pendingUndos.add(u);
                    }
                    actionCount++;
                }
                if (!pendingUndos.isEmpty()) {
                    updateMessageText();
                    updateButtonText();
                    float undoViewBottomMargin = getResources().getDimension(R.dimen.undo_popup_y);
                    // Width is the smaller of 400 dp and 90% of the list: density 2 and width 1080
                    // give min(800, 972) = 800 px.
                    popupWindow.setWidth((int) Math.min(EnhancedRecyclerView.this.density * 400, getWidth() * 0.9f));
                    popupWindow.setHeight(ScreenUtils.dpToPx(getContext(), 40));
                    popupWindow.showAtLocation(EnhancedRecyclerView.this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) undoViewBottomMargin);
                    if (!persistent) {
                        // The message's what field is the current actionCount; UndoHandler
                        // discards only if no later action has changed it.
                        handler.sendMessageDelayed(handler.obtainMessage(actionCount), undoTimeout);
                    }
                }
                pendingSwipes.clear();
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(this);

    }

    /**
     * Shows the undo-all label only when several actions are queued in COLLAPSED_POPUP mode, since
     * only that mode undoes them together.
     */
    void updateButtonText() {
        String undoText;

        if (pendingUndos.size() > 1 && undoStyle == UndoStyle.COLLAPSED_POPUP) {
            undoText = getResources().getString(R.string.undo_all);
        } else {
            undoText = getResources().getString(R.string.undo);
        }
        undoButton.setText(undoText);
    }

    /**
     * Several queued actions get a generic message, one action gets the newest action's title or a
     * fallback, and an empty queue sets null text.
     */
    void updateMessageText() {
        String message = null;

        if (pendingUndos.size() > 1) {
            message = getResources().getString(R.string.multiple_items_deleted);
        } else if (pendingUndos.size() > 0) {
            message = pendingUndos.get(pendingUndos.size() - 1).getTitle();
            if (message == null) {
                message = getResources().getString(R.string.one_item_deleted);
            }
        }
        messageView.setText(message);
    }

    /**
     * Commits every queued action through discard, empties the queue, and hides the popup if it is
     * showing.
     */
    public void discardUndo() {
        for (UndoAction a : pendingUndos) {
            a.discard();
        }
        pendingUndos.clear();
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isSwiping() {
        return swiping;
    }

    /**
     * Returns this so calls can be chained; onSwiped calls the callback on every swipe.
     */
    public EnhancedRecyclerView setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    public void setIsSwiping(boolean swiping) {
        this.swiping = swiping;
    }

    public enum UndoStyle {SINGLE_POPUP, MULTILEVEL_POPUP, COLLAPSED_POPUP}

    public interface DismissCallback {
        UndoAction onDismiss(int position);
    }

    /**
     * One reversible dismissal; by default discard does nothing and getTitle gives no title.
     */
    public abstract static class UndoAction {
        public abstract void undo();

        public void discard() {
        }

        public String getTitle() {
            return null;
        }
    }

    private static class SwipedItem implements Comparable<SwipedItem> {
        public int position;
        public View itemView;

        SwipedItem(int positionIn, View view) {
            this.position = positionIn;
            this.itemView = view;
        }

        @Override
        public int compareTo(@NonNull SwipedItem another) {
            // The reversed subtraction gives descending position order; equal positions compare as
            // 0, so the set keeps only one of them.
            return another.position - this.position;
        }
    }

    SortedSet<EnhancedRecyclerView.SwipedItem> pendingSwipes = new TreeSet<EnhancedRecyclerView.SwipedItem>();

    public EnhancedRecyclerView(Context context) {
        super(context);
        setUpUndoPopup();

    }

    public EnhancedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpUndoPopup();
    }

    public EnhancedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpUndoPopup();

    }

    /**
     * Handles a click on the undo button; the swiping flag set here is cleared only when the queue
     * empties and the popup is dismissed.
     */
    private class UndoClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (!pendingUndos.isEmpty()) {
                setIsSwiping(true);
                switch (undoStyle) {
                    case SINGLE_POPUP:
                        // SINGLE_POPUP holds at most one action, so undoing index 0 covers the
                        // whole queue.
                        pendingUndos.get(0).undo();
                        pendingUndos.clear();
                        break;
                    case COLLAPSED_POPUP:
                        // undo in reverse order
                        Collections.reverse(pendingUndos);
                        for (UndoAction action : pendingUndos) {
                            action.undo();
                        }
                        pendingUndos.clear();
                        break;

                    case MULTILEVEL_POPUP:
                        // MULTILEVEL_POPUP undoes only the newest action, so each click steps back
                        // once, and the popup stays with refreshed text while more remain.
                        pendingUndos.get(pendingUndos.size() - 1).undo();
                        pendingUndos.remove(pendingUndos.size() - 1);
                        break;
                }
            }
            if (pendingUndos.isEmpty()) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    setIsSwiping(false);
                }
            } else {
                updateMessageText();
                updateButtonText();
            }
        }
    }

    /**
     * The no-argument Handler binds to the constructing thread's looper, so delayed timeout
     * messages run there.
     */
    class UndoHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Example: a swipe leaves actionCount at 5 and posts what 5; a touch on the button
            // before delivery makes it 6, so the message does nothing.
            if (msg.what == actionCount) {
                discardUndo();
            }
        }
    }
}
