package app.catalog;

import app.model4.Action;

/**
 * Fixes the Wrapper type parameter to Action and adds no fields.
 */
public class OfferWrapper extends Wrapper<Action> {
    // All concrete fields are defined in the parent type
}
