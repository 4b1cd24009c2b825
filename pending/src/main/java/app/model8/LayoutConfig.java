package app.model8;

import app.page.CartSummary;

/**
 * Adds no members to CartSummary, so only its type differs from the parent.
 */
public class LayoutConfig extends CartSummary {

}
