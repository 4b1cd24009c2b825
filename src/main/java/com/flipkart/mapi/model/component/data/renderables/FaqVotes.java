/*
 * Holds one FAQ entry's id and text plus up-vote, down-vote and report-abuse widgets, and exposes
 * their state through accessors that check for a missing widget first. Getters return null, false
 * or -1 when the widget is absent. Setters do nothing in that case, so a caller cannot tell from
 * the call alone whether a write took effect.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;
import com.flipkart.mapi.model.component.data.WidgetItem;

public class FaqVotes extends BaseModel {

  public String faqId;
  public String faqText;
  public WidgetItem<FaqVoteData> upVote;
  public WidgetItem<FaqVoteData> downVote;
  public WidgetItem<FaqVoteData> reportAbuse;

  public RenderableAction getDownVoteAction() {
    return downVote != null ? downVote.getAction() : null;
  }

  // -1 when there is no down vote data
  public int getDownVoteCount() {
    return downVote != null ? downVote.getValue().getCount() : -1;
  }

  public RenderableAction getReportAbuseAction() {
    return reportAbuse != null ? reportAbuse.getAction() : null;
  }

  public RenderableAction getUpVoteAction() {
    return upVote != null ? upVote.getAction() : null;
  }

  // -1 when there is no up vote data
  public int getUpVoteCount() {
    return upVote != null ? upVote.getValue().getCount() : -1;
  }

  public boolean isDownVoted() {
    return downVote != null && downVote.getValue().isSelected();
  }

  public boolean isUpVoted() {
    return upVote != null && upVote.getValue().isSelected();
  }

  /**
   * The count lives in the down-vote widget's value object, so this change is what
   * getDownVoteCount later reads back.
   */
  public void setDownVoteCount(int downVoteCount) {
    if (downVote != null) {
      downVote.getValue().setCount(downVoteCount);
    }
  }

  public void setDownVoted(boolean downVoted) {
    if (downVote != null) {
      downVote.getValue().setSelected(downVoted);
    }
  }

  public void setUpVoteCount(int upVoteCount) {
    if (upVote != null) {
      upVote.getValue().setCount(upVoteCount);
    }
  }

  public void setUpVoted(boolean upVoted) {
    if (upVote != null) {
      upVote.getValue().setSelected(upVoted);
    }
  }
}
