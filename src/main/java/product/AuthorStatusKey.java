package product;

import java.io.Serializable;

/**
 * Model read and written by AuthorStatusKeyTypeAdapter.
 */
public class AuthorStatusKey implements Serializable {
}
