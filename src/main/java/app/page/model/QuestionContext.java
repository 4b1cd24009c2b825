/*
 * PageContext holding product id, question id and source, serialized by Gson under those same keys
 * and exposed by getters and setters. It adds no processing of its own before sending.
 */
package app.page.model;

import com.google.gson.annotations.SerializedName;

import com.flipkart.mapi.model.models.PageContext;

public class QuestionContext extends PageContext {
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
