package app.cart.model;

/**
 * Class with no fields or methods beyond those of Object; it holds no state.
 */
public class EmptyModelL {
}
