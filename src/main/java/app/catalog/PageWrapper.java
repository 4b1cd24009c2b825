package app.catalog;

import app.model4.Page;

/**
 * Fixes the Wrapper type parameter to Page and adds no fields of its own.
 */
public class PageWrapper extends Wrapper<Page> {
    // All concrete fields are defined in the parent type
}
