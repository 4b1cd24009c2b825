/*
 * PageContext request naming a product, a question and a source. It can be built in one call with
 * the three-argument constructor or filled later through its public fields.
 */
package app.product.widget;

import com.flipkart.mapi.model.models.PageContext;

import com.google.gson.annotations.SerializedName;

public class ProductQuestionPayload extends PageContext {

    @SerializedName("productId")
    public String productId;
    @SerializedName("questionId")
    public String questionId;
    @SerializedName("source")
    public String source;

    public ProductQuestionPayload(String productId, String questionId, String source) {
        this.productId = productId;
        this.questionId = questionId;
        this.source = source;
    }

    public ProductQuestionPayload() {
    }

    /**
     * Each field holding an empty string is set to null, so "" and an absent value look the same
     * afterward; non-empty values pass through unchanged.
     */
    @Override
    public void processBeforeSending() {
        if (productId != null && productId.isEmpty()) {
            productId = null;
        }
        if (questionId != null && questionId.isEmpty()) {
            questionId = null;
        }
        if (source != null && source.isEmpty()) {
            source = null;
        }
    }
}
