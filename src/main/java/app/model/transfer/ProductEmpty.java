package app.model.transfer;

import java.io.Serializable;

/**
 * Model read and written by ProductEmptyAdapter.
 */
public class ProductEmpty implements Serializable {
}
