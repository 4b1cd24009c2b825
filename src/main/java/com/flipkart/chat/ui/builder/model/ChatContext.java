/*
 * Holds six strings describing a chat's subject: type, id, issue type, sub-issue type, image URL
 * and display name.
 */
package com.flipkart.chat.ui.builder.model;

public class ChatContext
{
    private String type;
    private String id;
    private String issueType;
    private String subIssueType;
    private String imageUrl;
    private String displayName;

    /**
     * All six values are fixed here, and none of them is checked for null.
     */
    public ChatContext(String type, String id, String issueType, String subIssueType, String imageUrl, String displayName)
    {
        this.type = type;
        this.id = id;
        this.issueType = issueType;
        this.subIssueType = subIssueType;
        this.imageUrl = imageUrl;
        this.displayName = displayName;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getId()
    {
        return id;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getIssueType()
    {
        return issueType;
    }

    public String getSubIssueType()
    {
        return subIssueType;
    }

    public String getType()
    {
        return type;
    }

    /**
     * The display name is the only field with a setter, so it alone can change after construction.
     */
    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }
}
