/*
 * PageContext for a question and answer page, holding product id, question id and source under
 * those JSON keys.
 */
package app.page.model;

import com.google.gson.annotations.SerializedName;

import com.flipkart.mapi.model.models.PageContext;

public class QuestionAnswerContext extends PageContext {

    public QuestionAnswerContext() { }

    @SerializedName("productId")
    public String productId;

    @SerializedName("questionId")
    public String questionId;

    @SerializedName("source")
    public String source;

    @Override
    public void processBeforeSending() {
        // Each empty string becomes null before sending: source "" is cleared, while null or
        // non-empty values pass through.
        if(productId!= null && productId.isEmpty())
            productId = null;
        if(questionId!= null && questionId.isEmpty())
            questionId= null;
        if(source!= null && source.isEmpty())
            source = null;
    }

    public QuestionAnswerContext(String productId, String questionId, String source) {
        this.productId = productId;
        this.questionId = questionId;
        this.source = source;
    }
}
