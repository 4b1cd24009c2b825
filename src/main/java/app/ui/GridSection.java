/*
 * Serializable wrapper of a model2.GridBlock with an enabled flag and a label.
 */
package app.ui;

import java.io.Serializable;
import model2.GridBlock;

public class GridSection implements Serializable {
    public boolean enabled;
    public String label;
    public GridBlock grid;
}
