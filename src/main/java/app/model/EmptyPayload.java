package app.model;

/**
 * Type with no fields or methods; its instances carry no data.
 */
public class EmptyPayload {
}
