/*
 * Question and answer texts with their ids and a campaign; id and responseTimeInMilliSecs are
 * boxed Longs, null when unset.
 */
package app.model4;

public class QuestionAnswerValue extends BaseModel {
    public Long id;
    public String question;
    public String answer;
    public String hint;
    public String footer;

    public String questionId;
    public String answerId;
    public String answerText;
    public String campaignId;
    public Long responseTimeInMilliSecs;
}
