/*
 * Holds one FAQ entry with its text, its id and three vote-style widget items, and offers helpers
 * that read or change the count and selected state inside the up and down vote data. Each helper
 * checks its widget item for null first: getters fall back to null, -1 or false, and setters do
 * nothing.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetItem;
import app.ui.BaseComponent;

public class FaqItem extends BaseComponent {
    public  String text;

    public  String id;

    public WidgetItem<FaqVoteData> upVote;

    public  WidgetItem<FaqVoteData> downVote;

    public  WidgetItem<FaqVoteData> abuse;

    public RenderableAction getDownVoteAction() {
        return null == downVote ? null : downVote.getAction();
    }

    /**
     * Returns -1 when downVote is null and otherwise the count stored in its FaqVoteData, so 0
     * means an item is present but holds no votes.
     */
    public int getDownVoteCount() {
        return null == downVote ? -1 : downVote.getValue().getCount();
    }

    public RenderableAction getReportAbuseAction() {
        return null == abuse ? null : abuse.getAction();
    }

    public RenderableAction getUpVoteAction() {
        return null == upVote ? null : upVote.getAction();
    }

    public int getUpVoteCount() {
        return null == upVote ? -1 : upVote.getValue().getCount();
    }

    public boolean isDownVoted() {
        return null != downVote && downVote.getValue().isSelected();
    }

    public boolean isUpVoted() {
        return null != upVote && upVote.getValue().isSelected();
    }

    public void setDownVoteCount(int newCount) {
        if (null != downVote)
            downVote.getValue().setCount(newCount);
    }

    public void setDownVoted(boolean downVoted) {
        if (null != downVote)
            downVote.getValue().setSelected(downVoted);
    }

    public void setUpVoteCount(int newCount) {
        if (null != upVote)
            upVote.getValue().setCount(newCount);
    }

    public void setUpVoted(boolean upVoted) {
        if (null != upVote)
            upVote.getValue().setSelected(upVoted);
    }
}
