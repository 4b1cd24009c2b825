/*
 * PageContext request with the same three JSON keys as ProductQuestionPayload, exposed through
 * getters and setters instead of a constructor. Unlike that class it does not override
 * processBeforeSending, so empty strings are kept as they are.
 */
package app.product.widget;

import com.flipkart.mapi.model.models.PageContext;

import com.google.gson.annotations.SerializedName;

public class ProductQuestionRequest extends PageContext {

    @SerializedName("productId")
    public String productId;
    @SerializedName("questionId")
    public String questionId;
    @SerializedName("source")
    public String source;

    public String getProductId() {
        return productId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getSource() {
        return source;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
