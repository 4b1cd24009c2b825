package qnamodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyQnaAdapter.
 */
public class QnaEmpty implements Serializable {
}
