package app.model8;

import app.page.CartSummary;

/**
 * Adds no members to CartSummary, so only the type name differs from the parent.
 */
public class Decoration extends CartSummary {

}
