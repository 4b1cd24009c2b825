package qna;

import java.io.Serializable;

/**
 * Value the PageContextAdapter adapter carries under one of its keys.
 */
public class ProductQnaPageContext extends pagecontexts.PageContextBase implements Serializable {
}
