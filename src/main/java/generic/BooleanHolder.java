package generic;

/*
 * Booleano, representado como un objeto en vez de tipo primitivo.
 */
public class BooleanHolder extends Holder<Boolean> {
}
