package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetItem;

import app.model12.TextNode;
import app.ui.BaseComponent;

import java.util.List;

/**
 * A review model whose vote state lives inside optional WidgetItem wrappers. The vote accessors
 * therefore guard against a missing wrapper.
 */
public class ProductReview extends BaseComponent {

    public int totalCount;
    public ReviewTag[] tags;
    /**
     * Same as the default. This value also stays in place when "hasLogged" is absent from the
     * JSON.
     */
    public boolean hasLogged = false;
    public String text;
    public WidgetItem<ReviewVoteData> upVote;
    public WidgetItem<ReviewVoteData> reportAbuse;
    public List<WidgetItem<TextNode>> images;
    public int helpfulCount;
    public String title;
    public boolean firstToReview;
    public String author;
    /**
     * Boxed so that a missing rating (null) can be told apart from a rating of 0.
     */
    public Double rating;
    public String created;
    public WidgetItem<ReviewVoteData> downVote;
    public String id;
    public boolean certifiedBuyer;

    /**
     * @return the author
     */
    public String getAuthor() {
        return author;
    }

    /**
     * @return the created
     */
    public String getCreated() {
        return created;
    }

    public RenderableAction getDownVoteAction() {
        // Null when the review carries no downvote item.
        return downVote != null ? downVote.getAction() : null;
    }

    public int getDownVoteCount() {
        // -1 means there is no downvote item, which is distinct from a real count of 0.
        return downVote != null ? downVote.getValue().getCount() : -1;
    }

    public boolean getHasLogged() {
        return hasLogged;
    }

    /**
     * @return the helpfulCount
     */
    public int getHelpfulCount() {
        return helpfulCount;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @return the rating
     */
    public Double getRating() {
        return rating;
    }

    public RenderableAction getReportAbuseAction() {
        return reportAbuse != null ? reportAbuse.getAction() : null;
    }

    /**
     * @return the tags
     */
    public ReviewTag[] getTags() {
        return tags;
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the totalCount
     */
    public int getTotalCount() {
        return totalCount;
    }

    public RenderableAction getUpVoteAction() {
        return upVote != null ? upVote.getAction() : null;
    }

    public int getUpVoteCount() {
        // -1 means there is no upvote item, which is distinct from a real count of 0.
        return upVote != null ? upVote.getValue().getCount() : -1;
    }

    /**
     * @return the certifiedBuyer
     */
    public boolean isCertifiedBuyer() {
        return certifiedBuyer;
    }

    public boolean isDownVoted() {
        // False when the review has no downvote item.
        return downVote != null && downVote.getValue().isSelected();
    }

    /**
     * @return the firstToReview
     */
    public boolean isFirstToReview() {
        return firstToReview;
    }

    public boolean isUpVoted() {
        return upVote != null && upVote.getValue().isSelected();
    }

    /**
     * @param author
     *            the author to set
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * @param certifiedBuyer
     *            the certifiedBuyer to set
     */
    public void setCertifiedBuyer(boolean certifiedBuyer) {
        this.certifiedBuyer = certifiedBuyer;
    }

    /**
     * @param created
     *            the created to set
     */

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * @param downVoteCount
     *            the downVoteCount to set
     */
    public void setDownVoteCount(int downVoteCount) {
        // Has no effect when downVote is null, because the count is stored only inside the
        // wrapper. A call made before the wrapper exists loses the value.
        if (downVote != null)
            downVote.getValue().setCount(downVoteCount);
    }

    /**
     * Has no effect when downVote is null.
     */
    public void setDownVoted(boolean downVoted) {
        if (downVote != null)
            downVote.getValue().setSelected(downVoted);
    }

    /**
     * @param firstToReview
     *            the firstToReview to set
     */
    public void setFirstToReview(boolean firstToReview) {
        this.firstToReview = firstToReview;
    }

    /**
     * @param hasLogged
     *            the hasLogged to set
     */
    public void setHasLogged(boolean hasLogged) {
        this.hasLogged = hasLogged;
    }

    /**
     * @param helpfulCount
     *            the helpfulCount to set
     */
    public void setHelpfulCount(int helpfulCount) {
        this.helpfulCount = helpfulCount;
    }

    /**
     * @param id
     *            the id to set
     */

    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param rating
     *            the rating to set
     */
    public void setRating(Double rating) {
        this.rating = rating;
    }

    /**
     * @param tags
     *            the tags to set
     */
    public void setTags(ReviewTag[] tags) {
        this.tags = tags;
    }

    /**
     * @param text
     *            the text to set
     */

    public void setText(String text) {
        this.text = text;
    }

    /**
     * @param title
     *            the title to set
     */

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param totalCount
     *            the totalCount to set
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * @param upVoteCount
     *            the upVoteCount to set
     */
    public void setUpVoteCount(int upVoteCount) {
        // Has no effect when upVote is null. The count is not kept anywhere else.
        if (upVote != null)
            upVote.getValue().setCount(upVoteCount);
    }

    public void setUpVoted(boolean upVoted) {
        if (upVote != null)
            upVote.getValue().setSelected(upVoted);
    }
}
