/*
 * Empty class without fields or methods, so instances hold no data.
 */
package app.stub;

public class ListingStub {
}
