package enummodels;

import java.io.Serializable;

/**
 * Model read and written by LambdaModelAdapter.
 */
public class LambdaModel implements Serializable {
}
