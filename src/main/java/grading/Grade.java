package grading;

import java.io.Serializable;

/**
 * Value the EmeraldWidgetAdapter, ProductCardData adapters carry under one of its keys.
 */
public class Grade implements Serializable {
}
