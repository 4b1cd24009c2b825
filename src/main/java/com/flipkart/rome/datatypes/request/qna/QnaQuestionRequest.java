package com.flipkart.rome.datatypes.request.qna;

import java.io.Serializable;

/**
 * Model read and written by QnaQuestionRequestAdapter. The server sends it as an object whose keys the app does not read.
 */
public class QnaQuestionRequest implements Serializable {
}
