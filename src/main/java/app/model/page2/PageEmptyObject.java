package app.model.page2;

import java.io.Serializable;

/**
 * Model read and written by PageEmptyObjectTypeAdapter.
 */
public class PageEmptyObject implements Serializable {
}
