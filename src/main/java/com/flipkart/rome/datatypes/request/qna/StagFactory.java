/*
 * Gson type adapter factory that returns a freshly built adapter for four exact raw types, one
 * from this package and three from qnamodel. The checks run in order and the first identity match
 * wins; every other type gets null.
 */
package com.flipkart.rome.datatypes.request.qna;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<?> requestedType = type.getRawType();
    // Identity comparison on the raw class ignores generic arguments, and subclasses don't match.
    if (requestedType == QnaQuestionRequest.class) {
      return (TypeAdapter<T>) new QnaQuestionRequestAdapter(gson);
    }
    if (qnamodel.QnaEmpty.class == type.getRawType()) {
        return (TypeAdapter<T>) new EmptyQnaAdapter(gson);
    }
    if (qnamodel.QnaQuestion.class == type.getRawType()) {
        return (TypeAdapter<T>) new QuestionAdapter(gson);
    }
    if (qnamodel.QnaAnswer.class == type.getRawType()) {
        return (TypeAdapter<T>) new AnswerAdapter(gson);
    }
    return null;
  }
}
