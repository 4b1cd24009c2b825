package app.model14;

import java.io.Serializable;

/**
 * Model read and written by VulcanEmptyAdapter.
 */
public class VulcanEmpty implements Serializable {
}
